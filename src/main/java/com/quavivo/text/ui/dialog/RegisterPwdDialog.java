/*
 * Runs the final phone registration step. It collects a password and its confirmation, validates
 * both, and posts the account to AppApi.USER_ADD with the number, SMS code and session id passed
 * in from PhoneRegisterDialog. The constructor builds and shows the dialog and registers it in
 * LoginActivity's mDialogList. When the response carries data, it creates the token, stores the
 * credentials locally, saves the account, reports success through OnLoginListener and finishes the
 * activity. Otherwise it shows the server message, if there is one.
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

import java.util.regex.Pattern;

public class RegisterPwdDialog extends BaseDlg implements View.OnClickListener {

    private ImageView im_rigister_back;
    private ImageView iv_rigister_close;
    //短信sessionid
    private String sessionId;
    private String phone;
    private String authCode;
    private Activity mActivity;
    private EditText et_phone_password;
    private EditText et_password_comfirm;
    private Button btn_complete;
    private OnLoginListener mOnLoginListener;

    /**
     * smsCode and sessionId come from the previous step and are sent unchanged, and phone also
     * serves as the username.
     */
    public RegisterPwdDialog(Activity activity, String phone, String smsCode, String sessionId, OnLoginListener onLoginListener) {
        mActivity = activity;
        this.phone = phone;
        this.authCode = smsCode;
        this.sessionId = sessionId;
        mOnLoginListener = onLoginListener;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rigister_password, null, false);
        initView(view);
        mDialog = new Dialog(activity, R.style.Comm_Dlg);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false); //外部点击取消

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.show();
        LoginActivity.getInstance().mDialogList.add(this);
    }

    /**
     * 完成注册
     */
    private void register() {
        final String password = et_phone_password.getText().toString().trim();
        // The whole trimmed input must be 6 to 12 ASCII letters or digits. "abc123" passes, while
        // "abc12" (too short) and "abc_123" (underscore) fail.
        Pattern pt0 = Pattern.compile("([a-zA-Z0-9]{6,12})");
        if (!pt0.matcher(password).matches()) {
            T.s(mActivity, "密码只能由6至12位英文或数字组成");
            return;
        }
        String passwordComfirm = et_password_comfirm.getText().toString().trim();
        // Both fields are trimmed before comparing, so leading or trailing spaces alone do not
        // cause a mismatch.
        if (!password.equals(passwordComfirm)) {
            T.s(mActivity, "确认密码和输入密码不一致");
            return;
        }

        HttpParams params = AppApi.getHttpParams(false);
        params.put("type", 1);  //注册类型：手机号码
        // The same encoded phone value is sent as both username and mobile. The password is also
        // encoded, while smscode and sessionid are sent as given.
        params.put("username", AuthCodeUtil.authcodeEncode(phone, AppApi.appkey));
        params.put("mobile", AuthCodeUtil.authcodeEncode(phone, AppApi.appkey));
        params.put("smscode", authCode);
        params.put("sessionid", sessionId);
        params.put("password", AuthCodeUtil.authcodeEncode(password, AppApi.appkey));
        params.put("deviceid", "");   //设备id
        NetRequest.request(this)
                .setParams(params)
                .showDialog(false)
                .post(AppApi.USER_ADD, new HttpJsonCallBackDialog<UserBean>() {

                    @Override
                    public void onDataSuccess(UserBean data) {
                        // A non-null data payload means the account was created. The token and
                        // stored login are set before the callback runs and the activity finishes.
                        if (data.getData() != null) {
                            AppLoginControl.createHsToken(data);
                            UserLoginInfodao dao = UserLoginInfodao.getInstance(mActivity);
                            // Stores the phone and the password as typed, not the encoded form
                            // sent to the server.
                            dao.saveUserLoginInfo(phone, password);
                            T.s(mActivity, "欢迎" + phone + "回来!");
                            AppLoginControl.saveAccount(phone);
                            // Reports success with a fixed tag and the wd number taken from the
                            // response.
                            mOnLoginListener.loginCallBack(true, "LOGIN_PSN_FRAGMENT", data.getData().getWdNumber());
                            mDialog.dismiss();
                            mActivity.finish();
                        } else if (!TextUtils.isEmpty(data.getMsg())) {
                            T.s(mActivity, data.getMsg());
                        }
                    }

                });
    }


    private void initView(View view) {
        im_rigister_back = (ImageView) view.findViewById(R.id.im_rigister_back);
        iv_rigister_close = (ImageView) view.findViewById(R.id.iv_rigister_close);
        et_phone_password = (EditText) view.findViewById(R.id.et_phone_password);
        et_password_comfirm = (EditText) view.findViewById(R.id.et_password_comfirm);
        btn_complete = (Button) view.findViewById(R.id.btn_complete);
        btn_complete.setOnClickListener(this);
        im_rigister_back.setOnClickListener(this);
        iv_rigister_close.setOnClickListener(this);
    }

    /**
     * Back closes only this dialog, leaving the phone step that created it open underneath, while
     * close finishes the activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //完成
            case R.id.btn_complete:
                register();
                break;
            //返回
            case R.id.im_rigister_back:
                mDialog.dismiss();
                break;
            //关闭
            case R.id.iv_rigister_close:
                mActivity.finish();
                break;
        }
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }
}
