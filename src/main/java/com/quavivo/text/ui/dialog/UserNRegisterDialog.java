/*
 * Shows a fullscreen username-and-password sign-up dialog over an activity and registers the
 * account with the server once the input passes local checks. The constructor inflates and shows
 * the dialog, then adds it to LoginActivity's dialog list. onClick routes the three controls: back
 * closes only this dialog, close finishes the host activity, and complete runs gotoRegister. A
 * successful reply stores the token and credentials, reports the login through the
 * OnLoginListener, and finishes the activity.
 */
package com.quavivo.text.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavivo.text.R;
import com.quavivo.text.bean.UserBean;
import com.quavivo.text.db.UserLoginInfodao;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.AuthCodeUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserNRegisterDialog extends BaseDlg implements View.OnClickListener {

    private ImageView imRigisterBack, iv_rigister_close;
    private EditText et_username, et_password, et_password_comfirm;
    private Button btn_complete;
    private Activity mActivity;
    /**
     * Called on a successful sign-up with true, the tag LOGIN_PSN_FRAGMENT and the user's wd
     * number.
     */
    private OnLoginListener mOnLoginListener;

    public UserNRegisterDialog(Activity activity, OnLoginListener onLoginListener) {
        mActivity = activity;
        mOnLoginListener = onLoginListener;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_register_by_username, null, false);
        initView(view);


        mDialog = new Dialog(activity, R.style.Comm_Dlg);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);

        final Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.FILL_PARENT;
        params.height = LinearLayout.LayoutParams.FILL_PARENT;
        mDialog.show();

        // Added after show. LoginActivity.getInstance() is dereferenced directly, so it must not
        // be null when this dialog is built.
        LoginActivity.getInstance().mDialogList.add(this);

    }

    private void initView(View view) {
        imRigisterBack = (ImageView) view.findViewById(R.id.im_rigister_back);
        iv_rigister_close = (ImageView) view.findViewById(R.id.iv_rigister_close);

        et_username = (EditText) view.findViewById(R.id.et_username);
        et_password = (EditText) view.findViewById(R.id.et_password);
        et_password_comfirm = (EditText) view.findViewById(R.id.et_password_comfirm);


        btn_complete = (Button) view.findViewById(R.id.btn_complete);
        imRigisterBack.setOnClickListener(this);
        iv_rigister_close.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_rigister_back:
                mDialog.dismiss();
                break;
            case R.id.iv_rigister_close:
                // Closes the whole host activity rather than just this dialog.
                mActivity.finish();
                break;
            case R.id.btn_complete:
                gotoRegister();
                break;
        }
    }

    // 前往注册
    private void gotoRegister() {
        // Inputs are trimmed first, so leading or trailing spaces neither fail the checks nor
        // reach the server.
        final String userName = et_username.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        String repeatUspsd = et_password_comfirm.getText().toString().trim();

        // matches() requires the whole string to fit, so only 6 to 15 ASCII letters or digits
        // pass. For example, "abc12" is too short and "abc_123" fails on the underscore. The same
        // rule covers both username and password.
        String regEx = "([a-zA-Z0-9]{6,15})";
        Pattern p = Pattern.compile(regEx);
        Matcher usernameMatcher = p.matcher(userName);
        Matcher passwordMatcher = p.matcher(password);

        if (!usernameMatcher.matches()) {
            T.s(mActivity, "账号只能由6至15位英文或数字组成");
            return;
        }
        if (!passwordMatcher.matches()) {
            T.s(mActivity, "密码只能由6至15位英文或数字组成");
            return;
        }
        // Compared after trimming, so a confirmation that differs only in outer spaces still
        // matches.
        if (!password.equals(repeatUspsd)) {
            T.s(mActivity, "两次输入密码必须一致");
            return;
        }

        HttpParams httpParams = AppApi.getHttpParams(false);
        // Both credentials are sent encoded by AuthCodeUtil.authcodeEncode with AppApi.appkey. The
        // login info saved below keeps the values as typed.
        httpParams.put("type", 2);
        httpParams.put("username", AuthCodeUtil.authcodeEncode(userName, AppApi.appkey));
        httpParams.put("password", AuthCodeUtil.authcodeEncode(password, AppApi.appkey));
        NetRequest.request(this)
                .setParams(httpParams)

                .showDialog(false)

                .post(AppApi.USER_ADD,
                        new HttpJsonCallBackDialog<UserBean>() {

                            @Override
                            public void onDataSuccess(UserBean bean) {
                                // Non-null data marks success. Otherwise the server message is
                                // shown if present, and the dialog stays open.
                                if (bean.getData() != null) {
                                    // The token, saved login and account are stored before
                                    // loginCallBack runs, so they are in place when the listener
                                    // is told.
                                    AppLoginControl.createHsToken(bean);

                                    UserLoginInfodao dao = UserLoginInfodao.getInstance(mActivity);
                                    dao.saveUserLoginInfo(userName, password);
                                    T.s(mActivity, "欢迎" + userName + "回来!");

                                    //保存账号
                                    AppLoginControl.saveAccount(userName);

                                    mOnLoginListener.loginCallBack(true, "LOGIN_PSN_FRAGMENT", bean.getData().getWdNumber());

                                    mDialog.dismiss();
                                    mActivity.finish();
                                } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                    T.s(mActivity, bean.getMsg());
                                }
                            }
                        });
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }
}
