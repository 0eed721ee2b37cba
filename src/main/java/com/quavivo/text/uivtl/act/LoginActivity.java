/*
 * Runs the account-and-password login screen and reports the outcome to one statically registered
 * OnLoginListener. A login tap checks both fields, posts them encoded with AuthCodeUtil to
 * AppApi.USER_LOGIN, and on a usable reply stores the token and credentials before loginSuccess
 * finishes the page. The close icon and the back key both go through cancelLogin. A registration
 * started from here that returns success also counts as a login. The listener and page tag are
 * read only when the page finishes, so the last registration wins.
 */
package com.quavivo.text.uivtl.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.quavivo.text.R;
import com.quavivo.text.bean.UserBean;
import com.quavivo.text.db.UserLoginInfodao;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.ui.dialog.BaseDlg;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.AuthCodeUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录：账号密码登录，或去注册；结果通过setOnLoginListener登记的监听返回（取消为false）
 */
public class LoginActivity extends BasePortraitActivity implements View.OnClickListener {
    /**
     * Set in initUI and cleared in onDestroy only while it still points at this page, so
     * destroying an older page cannot wipe a newer one's reference.
     */
    private static LoginActivity instance;
    /**
     * Never cleared here, so a listener keeps receiving results from later login pages until it is
     * replaced.
     */
    private static OnLoginListener sOnLoginListener;
    private static String sPage;
    /** 注册对话框，登录页关闭时一并关闭 */
    public List<BaseDlg> mDialogList = new ArrayList<>();
    private EditText mUsernameEt;
    private EditText mPasswordEt;

    public static LoginActivity getInstance() {
        return instance;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** 登记登录结果的监听，page原样回传，用来区分页面 */
    public static void setOnLoginListener(OnLoginListener listener, String page) {
        sOnLoginListener = listener;
        sPage = page;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void initUI() {
        instance = this;
        mUsernameEt = (EditText) findViewById(R.id.login_username_et);
        mPasswordEt = (EditText) findViewById(R.id.login_password_et);
        // Prefills the account last stored by saveUserLoginInfo in login's success path; with
        // nothing saved both fields stay empty.
        UserLoginInfodao.UserLoginInfo last = UserLoginInfodao.getInstance(this).getUserInfoLast();
        if (last != null) {
            mUsernameEt.setText(last.username);
            mPasswordEt.setText(last.password);
        }
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_register_tv).setOnClickListener(this);
        findViewById(R.id.login_close_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // The username is trimmed but the password is sent as typed, so " bob " logs in as
                // "bob" while spaces in a password are kept.
                login(mUsernameEt.getText().toString().trim(), mPasswordEt.getText().toString());
                break;
            case R.id.login_register_tv:
                // Started for a result so onActivityResult can treat a finished registration as a
                // login.
                startActivityForResult(new Intent(this, RegisterPhoneActivity.class),
                        RegisterPhoneActivity.PHONE_REGIST_REQUEST_CODE);
                break;
            case R.id.login_close_iv:
                cancelLogin();
                break;
        }
    }

    private void login(final String username, final String password) {
        // The username is checked first, so with both fields empty only the account prompt shows
        // and no request is sent.
        if (TextUtils.isEmpty(username)) {
            T.s(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            T.s(this, "请输入密码");
            return;
        }
        HttpParams params = AppApi.getHttpParams(false);
        // Only the request carries the encoded values; the plain ones are what gets saved locally
        // on success.
        params.put("username", AuthCodeUtil.authcodeEncode(username, AppApi.appkey));
        params.put("password", AuthCodeUtil.authcodeEncode(password, AppApi.appkey));
        NetRequest.request(this).setParams(params).showDialog(true).post(AppApi.USER_LOGIN, new HttpJsonCallBackDialog<UserBean>() {
            @Override
            public void onDataSuccess(UserBean data) {
                // Success needs both a reply and its data object; a reply without data shows its
                // msg if there is one, and otherwise the page stays open with no message.
                if (data != null && data.getData() != null) {
                    AppLoginControl.createHsToken(data);
                    UserLoginInfodao.getInstance(LoginActivity.this).saveUserLoginInfo(username, password);
                    AppLoginControl.saveAccount(username);
                    loginSuccess(data.getData().getWdNumber());
                } else if (data != null && !TextUtils.isEmpty(data.getMsg())) {
                    T.s(LoginActivity.this, data.getMsg());
                }
            }
        });
    }

    private void loginSuccess(String wdNumber) {
        if (sOnLoginListener != null) {
            // A missing wdNumber reaches the listener as an empty string, never as null.
            sOnLoginListener.loginCallBack(true, sPage, wdNumber == null ? "" : wdNumber);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void cancelLogin() {
        if (sOnLoginListener != null) {
            sOnLoginListener.loginCallBack(false, sPage, "");
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to cancelLogin, so the listener hears false and the
        // caller gets RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 注册成功即已登录
        if (requestCode == RegisterPhoneActivity.PHONE_REGIST_REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null && data.getBooleanExtra("state", false)) {
            // Needs both RESULT_OK and a true state extra; a missing extra reads as false and the
            // page stays open.
            loginSuccess(data.getStringExtra("wdNumber"));
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy, and the list is emptied so it holds no
        // references afterwards.
        for (BaseDlg dlg : mDialogList) {
            dlg.dismiss();
        }
        mDialogList.clear();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
