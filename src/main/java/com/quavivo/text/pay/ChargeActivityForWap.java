/*
 * Shows a web charge page for one game inside a WebView. start() passes the url, title and game id
 * as extras. onCreate sets up the page with JavaScript, DOM storage and no cache, adds the huosdk
 * bridge, and loads the url through load(). load() appends the app's request params plus gameid to
 * the query and sends the headers from those params. When the page asks for login through the
 * bridge and the login succeeds, loginCallBack reloads the bridge's url, but only if its host
 * matches the host of the starting url.
 */
package com.quavivo.text.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kymjs.rxvolley.client.HttpParams;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.BasePortraitActivity;
import com.quavivo.text.util.NoAdWebViewClient;

import java.util.Map;

/**
 * The wallet's web charge page for one game, opened with the user's login: the app's request
 * params and the game id go in the query, the login headers with the request.
 */
public class ChargeActivityForWap extends BasePortraitActivity {
    private static final String URL = "URL";
    private static final String TITLE_NAME = "TITLE_NAME";
    private static final String GAME_ID = "GAME_ID";
    private static final String CHARGE_PAGE = "CHARGE_ACTIVITY_FOR_WAP";

    private WebView mWebView;
    private ProgressBar mLoadPrgBr;
    private AndroidJSInterfaceForWeb mJSInterfaceForWeb;
    private String mGameId;

    public static void start(Context context, String url, String title, String gameId) {
        Intent starter = new Intent(context, ChargeActivityForWap.class);
        starter.putExtra(URL, url);
        starter.putExtra(TITLE_NAME, title);
        starter.putExtra(GAME_ID, gameId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getPage() {
        return CHARGE_PAGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = (WebView) findViewById(R.id.webView);
        mLoadPrgBr = (ProgressBar) findViewById(R.id.loadPrgBr);
        ((TextView) findViewById(R.id.tv_titleName)).setText(getIntent().getStringExtra(TITLE_NAME));
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow and the hardware back key both step through the WebView history
                // first, and only leave the screen from its first page.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        mGameId = getIntent().getStringExtra(GAME_ID);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE, each load fetches from the network instead of reusing cached
        // content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mJSInterfaceForWeb = new AndroidJSInterfaceForWeb(this);
        // The name must be huosdk, because that is the object on which pages call login.
        mWebView.addJavascriptInterface(mJSInterfaceForWeb, "huosdk");
        mWebView.setWebViewClient(new NoAdWebViewClient(this));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mLoadPrgBr.setProgress(newProgress);
                // The bar hides at 100 and shows again whenever a new load reports less than 100.
                mLoadPrgBr.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        load(getIntent().getStringExtra(URL));
    }

    private void load(String url) {
        // Built anew for each load, then gameid is added; for a url that already has ?a=1, the
        // params are appended after a=1.
        HttpParams params = AppApi.getHttpParams(true);
        params.put("gameid", mGameId);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.getUrlParams().entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        // The headers from the same params object go with the request itself, not in the url.
        mWebView.loadUrl(builder.build().toString(), params.getHeaders());
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        super.loginCallBack(isLogin, param, wd);
        // getNetLoginCode() becomes 1 only after the page has called huosdk.login, so logins
        // started elsewhere before that do not reload the page.
        if (isLogin && mJSInterfaceForWeb.getNetLoginCode() == 1 && !TextUtils.isEmpty(mJSInterfaceForWeb.getReloadUrl())
                && isSameHost(mJSInterfaceForWeb.getReloadUrl())) {
            load(mJSInterfaceForWeb.getReloadUrl());
        }
    }

    private boolean isSameHost(String url) {
        String host = Uri.parse(url).getHost();
        // The hosts are compared case-insensitively; a url without a host never matches.
        return host != null && host.equalsIgnoreCase(Uri.parse(getIntent().getStringExtra(URL)).getHost());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while there is history, so the activity only closes from the first
        // page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // destroy() frees the WebView's resources when the screen closes.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
