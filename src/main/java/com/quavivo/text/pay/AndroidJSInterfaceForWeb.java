package com.quavivo.text.pay;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.uivtl.act.LoginActivity;

/**
 * JS bridge added to the app's web pages as "huosdk". A page that needs a logged-in user calls
 * huosdk.login(url): the host screen is made the login listener and the login screen opens; after
 * the login the host reloads url (getNetLoginCode() is then 1).
 */
public class AndroidJSInterfaceForWeb {
    private static final String LOGIN_PAGE = "huosdk";
    private final Activity mActivity;
    private int mNetLoginCode;
    private String mReloadUrl;

    public AndroidJSInterfaceForWeb(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void login(String reloadUrl) {
        mReloadUrl = reloadUrl;
        mNetLoginCode = 1;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof OnLoginListener) {
                    LoginActivity.setOnLoginListener((OnLoginListener) mActivity, LOGIN_PAGE);
                }
                LoginActivity.start(mActivity);
            }
        });
    }

    public int getNetLoginCode() {
        return mNetLoginCode;
    }

    public String getReloadUrl() {
        return mReloadUrl;
    }
}
