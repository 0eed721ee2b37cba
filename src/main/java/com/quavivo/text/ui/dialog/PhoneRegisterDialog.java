/*
 * Runs the first step of phone registration: the user enters a mobile number, requests an SMS
 * code, and enters the 4-character code before moving on to RegisterPwdDialog. The constructor
 * builds and shows the dialog and registers it in LoginActivity's mDialogList, so the
 * LoginActivity instance must already exist. getAuthCode() posts the encoded number to
 * AppApi.SMSCODE_SEND, stores the returned session id and starts a 60-second countdown on the send
 * button. gotoRegister() refuses to go on until that session id exists. Other taps open the
 * username registration dialog, dismiss this dialog or finish the activity.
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
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.ValidateCodeBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.AuthCodeUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseTextUtil;

/**
 * Extends BaseDlg, which supplies the mDialog field assigned in the constructor, and overrides
 * dismiss() to close that dialog.
 */
public class PhoneRegisterDialog extends BaseDlg implements View.OnClickListener {

    private ImageView imRigisterBack;
    private ImageView iv_rigister_close;
    private EditText et_phone;
    private EditText et_auth_code;
    private Button btn_getCode;
    private Button btn_rigister_next;
    private TextView tv_username_rigister;
    private Activity mActivity;
    //短信sessionid
    private String sessionId;
    /**
     * Forwarded unchanged to the next dialogs, so the final registration step can report the login
     * through it.
     */
    private OnLoginListener mOnLoginListener;

    public PhoneRegisterDialog(Activity activity, OnLoginListener onLoginListener) {
        mOnLoginListener = onLoginListener;
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_rigister, null, false);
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
        // getInstance() is dereferenced directly, so it must return a live LoginActivity when this
        // dialog is built.
        LoginActivity.getInstance().mDialogList.add(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //注册下一步
            case R.id.btn_rigister_next:
                gotoRegister();
                break;
            //获取验证码
            case R.id.btn_getCode:
                getAuthCode();
                break;
            //用户名 注册
            case R.id.tv_username_rigister:
                // This dialog is not dismissed first, so it remains beneath the newly created one.
                new UserNRegisterDialog(mActivity, mOnLoginListener);
                break;
            //登录弹窗
            case R.id.im_rigister_back:
                mDialog.dismiss();
                break;
            //右上角关闭
            case R.id.iv_rigister_close:
                // Finishes the host activity rather than closing only this dialog.
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 点击注册
     */
    private void gotoRegister() {
        String mobile = et_phone.getText().toString().trim();
        String smsCode = et_auth_code.getText().toString().trim();
        // Checked first, so a number and code typed before any successful send request are
        // rejected.
        if (TextUtils.isEmpty(sessionId)) {
            T.s(mActivity, "请先获取验证码！");
            return;
        }

        if (!BaseTextUtil.isMobileNumber(mobile)) {
            T.s(mActivity, "手机号有误");
            return;
        }

        // Only emptiness and length are checked. Any 4 characters pass, while 3 or 5 are rejected.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() != 4) {
            T.s(mActivity, "请输入4位的短信验证码");
            return;
        }

        // Hands the number, code and session id to the password step. Nothing is sent to the
        // server here.
        new RegisterPwdDialog(mActivity, mobile, smsCode, sessionId, mOnLoginListener);
    }

    /**
     * 获取短信验证码
     */
    private void getAuthCode() {
        String mobile = et_phone.getText().toString().trim();
        if (!BaseTextUtil.isMobileNumber(mobile)) {
            T.s(mActivity, "手机号有误");
            return;
        }

        HttpParams params = AppApi.getHttpParams(false);
        params.put("type", 1);
        // The number is encoded with AuthCodeUtil and AppApi.appkey before it is sent, not sent as
        // typed.
        params.put("mobile", AuthCodeUtil.authcodeEncode(mobile, AppApi.appkey));
        NetRequest.request(this)
                .setParams(params)
                .showDialog(true)
                .post(AppApi.SMSCODE_SEND, new HttpJsonCallBackDialog<ValidateCodeBean>() {
                    @Override
                    public void onDataSuccess(ValidateCodeBean data) {
                        // When the response has a data payload, the session id is saved and the
                        // 60-second countdown starts. Otherwise a non-empty server message is
                        // shown, and a null response does nothing.
                        if (data != null && data.getData() != null) {
                            sessionId = data.getData().getSessionid();
                            changeCodeBtn(60);
                        } else if (data != null && !TextUtils.isEmpty(data.getMsg())) {
                            T.s(mActivity, data.getMsg());
                        }
                    }
                });
    }

    /**
     * 验证码按钮状态：大于0时显示秒数并禁用，否则可重新发送
     *
     * @param delayTime 剩余秒数
     */
    private void changeCodeBtn(final int delayTime) {
        btn_getCode.setTag(delayTime);
        if (delayTime <= 0) {
            btn_getCode.setEnabled(true);
            btn_getCode.setText("重新发送");
        } else {
            btn_getCode.setText("" + delayTime);
            btn_getCode.setEnabled(false);
            // 一秒后减一，直到可重新发送
            btn_getCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeCodeBtn(delayTime - 1);
                }
            }, 1000);
        }
    }



    /**
     * Binds all five clickable views to this object's onClick, which dispatches on view id.
     */
    private void initView(View view) {
        imRigisterBack = (ImageView) view.findViewById(R.id.im_rigister_back);
        iv_rigister_close = (ImageView) view.findViewById(R.id.iv_rigister_close);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_auth_code = (EditText) view.findViewById(R.id.et_auth_code);
        btn_getCode = (Button) view.findViewById(R.id.btn_getCode);
        btn_rigister_next = (Button) view.findViewById(R.id.btn_rigister_next);
        tv_username_rigister = (TextView) view.findViewById(R.id.tv_username_rigister);
        imRigisterBack.setOnClickListener(this);
        iv_rigister_close.setOnClickListener(this);
        btn_getCode.setOnClickListener(this);
        btn_rigister_next.setOnClickListener(this);
        tv_username_rigister.setOnClickListener(this);
    }

    /**
     * Closes only this dialog and leaves the activity open.
     */
    @Override
    public void dismiss() {
        mDialog.dismiss();
    }
}
