/*
 * Settings page whose rows open the feature guide, run a version check, show the about dialog or
 * log the account out. The page also acts as the listener for the version check and shows any
 * message a cancelled check returns.
 */
package com.quavivo.text.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.control.LoginControl;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.ui.dialog.GuidePageDialog;
import com.quavivo.text.update.VersionUpdateManager;
import com.quavivo.text.util.AppLoginControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧版设置页：功能介绍、检查更新、关于我们、退出登录
 */
public class SettingActivity extends BaseAct implements VersionUpdateManager.VersionUpdateListener {
    ImageView ivReturn;
    TextView tvTitleName;
    LinearLayout lltGongneng;
    LinearLayout lltCheckVersion;
    LinearLayout lltAboutMy;
    LinearLayout lltExit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getPage() {
        return null;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.llt_gongneng:
                new GuidePageDialog(this);
                break;
            case R.id.llt_check_version:
                // The page is both the context and the VersionUpdateListener, so gotoDown and
                // cancel below receive the outcome.
                new VersionUpdateManager().checkVersionUpdate(this, this);
                break;
            case R.id.llt_about_my:
                // The about text is the app name, a space and the version name.
                new AccountDescriptionDlg(this, R.string.older_about_us,
                        getString(R.string.app_name) + " " + BaseAppUtil.getAppVersionName());
                break;
            case R.id.llt_exit:
                exitAccount();
                break;
        }
    }

    private void exitAccount() {
        // The server must confirm logout before anything local is cleared, so a failed request
        // keeps the user logged in.
        NetRequest.request(this).setParams(AppApi.getHttpParams(true)).post(AppApi.EXIT_ACCOUNT, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    // Success is judged by the code field inside the JSON body, 200 here, not by
                    // the callback's code parameter.
                    if (new JSONObject(data).getInt("code") == 200) {
                        LoginControl.clearLogin();
                        // The token and auv id are overwritten with empty strings rather than
                        // removed.
                        AppLoginControl.saveHsToken("");
                        AppLoginControl.saveAuvId("");
                        finish();
                    } else {
                        Toast.makeText(SettingActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged; no message is shown and the
                    // page stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                Toast.makeText(SettingActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void gotoDown() {
    }

    /**
     * A null message ends the check silently.
     */
    @Override
    public void cancel(String msg) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
