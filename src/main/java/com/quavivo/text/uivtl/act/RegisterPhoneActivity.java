/*
 * Collects a phone number, an SMS code and a password, asks the server for an SMS code, then posts
 * a type 1 registration. The SMS callback stores sessionId, and register refuses to submit while
 * it is empty, so a code must be requested first. The isSelect agreement toggle also gates
 * submission. The screen can open RegisterUserNameActivity for a result and relays it to its own
 * caller: a successful registration is forwarded with state and wdNumber, and any result other
 * than RESULT_OK closes this screen as cancelled.
 */
package com.quavivo.text.uivtl.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.UserBean;
import com.quavivo.text.bean.ValidateCodeBean;
import com.quavivo.text.db.UserLoginInfodao;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.util.CountDownUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseTextUtil;

import java.util.regex.Pattern;

//手机注册
public class RegisterPhoneActivity extends BasePortraitActivity implements View.OnClickListener {

    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_comfirm)
    EditText mEtPasswordComfirm;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.send_yzm_btn)
    TextView mSendYzmBtn;
    @BindView(R.id.check_iv)
    ImageView mCheckIv;

    /**
     * Request code used when launching RegisterUserNameActivity; onActivityResult here does not
     * check it.
     */
    public static final int PHONE_REGIST_REQUEST_CODE = 456;


    /**
     * Session id from the SMS send response. It stays null until a send callback supplies one, and
     * each later send that returns data replaces it.
     */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_phone;
    }


    @Override
    protected String getPage() {
        return null;
    }


    @OnClick({R.id.back_login_tv, R.id.btn_complete, R.id.send_yzm_btn,
            R.id.user_name_register, R.id.check_iv, R.id.agreement_tv, R.id.agree_tv, R.id.im_rigister_back})
    @Override
    public void onClick(View v) {
        // back_login_tv explicitly cancels, while im_rigister_back finishes without setting a
        // result, which Android reports to the caller as RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.back_login_tv://返回登录
                this.setResult(Activity.RESULT_CANCELED);//设置结果码
                finish();
                break;
            case R.id.send_yzm_btn:
                getAuthCode();
                break;
            case R.id.btn_complete://完成注册
                // The phone field doubles as the username; its untrimmed text is passed here and
                // is later saved as the account name.
                register(mEtUsername.getText().toString());
                break;
            case R.id.check_iv:
            case R.id.agree_tv:
                // check_iv and agree_tv share one toggle, and the image's selected state mirrors
                // isSelect after each tap.
                isSelect = !isSelect;
                mCheckIv.setSelected(isSelect);
                break;
            case R.id.agreement_tv://用户协议
                WebViewActivity.start(this, "AUV游戏平台用户协议", AppApi.AGREMENT_URL);
                break;
            case R.id.user_name_register:
                startActivityForResult(new Intent(this, RegisterUserNameActivity.class),
                        RegisterPhoneActivity.PHONE_REGIST_REQUEST_CODE);
                break;
            case R.id.im_rigister_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in order: sessionId, phone format, code length, password pattern, confirmation,
     * agreement. The first failure reports its reason and returns before any request, e.g. a valid
     * phone with code "123" stops at the length check.
     */
    private void register(final String username) {
        final String phone = mEtUsername.getText().toString().trim();
        final String authCode = mEtYzm.getText().toString().trim();
        if (TextUtils.isEmpty(sessionId)) {
            T.s(this, "请先获取验证码！");
            return;
        }
        if (!BaseTextUtil.isMobileNumber(phone)) {
            T.s(this, "手机号有误");
            return;
        }
        if (TextUtils.isEmpty(authCode) || authCode.length() != 4) {
            T.s(this, "请输入4位的短信验证码");
            return;
        }
        String password = mEtPassword.getText().toString().trim();
        // The pattern must match the whole string, so "abc123" passes while "abc12" (5 chars) and
        // "abc_1234" (underscore) fail.
        Pattern p = Pattern.compile("([a-zA-Z0-9]{6,12})");
        if (!p.matcher(password).matches()) {
            T.s(this, "密码只能由6至12位英文或数字组成");
            return;
        }
        if (!password.equals(mEtPasswordComfirm.getText().toString().trim())) {
            T.s(this, "确认密码和输入密码不一致");
            return;
        }
        if (!isSelect) {
            T.s(this, "请先同意《AUV游戏平台用户协议》");
            return;
        }

        HttpParams params = AppApi.getHttpParams(false);
        params.put("type", 1);
        // Both username and mobile carry the trimmed phone text, encoded with the app key.
        params.put("username", AuthCodeUtil.authcodeEncode(username.trim(), AppApi.appkey));
        params.put("mobile", AuthCodeUtil.authcodeEncode(username.trim(), AppApi.appkey));
        // The SMS code is re-read from the field and sent unencoded, alongside the sessionId from
        // the earlier send.
        params.put("smscode", mEtYzm.getText().toString().trim());
        params.put("sessionid", sessionId);
        params.put("password", AuthCodeUtil.authcodeEncode(password, AppApi.appkey));
        params.put("deviceid","");
        NetRequest.request(this)
                .setParams(params)
                .showDialog(false)
                .post(AppApi.USER_ADD, new HttpJsonCallBackDialog<UserBean>() {

                    @Override
                    public void onDataSuccess(UserBean data) {
                        // A response without a data payload counts as a rejection; only the server
                        // message is shown and the screen stays open.
                        if (data.getData() != null) {
                            AppLoginControl.createHsToken(data);//保存token到本地
                            UserLoginInfodao infodao = UserLoginInfodao.getInstance(RegisterPhoneActivity.this);
                            // The locally saved password is the plain value, not the encoded one
                            // sent to the server.
                            infodao.saveUserLoginInfo(username, password);//保存账号密码到本地
                            T.s(RegisterPhoneActivity.this, "注册成功!");
                            AppLoginControl.saveAccount(username);
                            Intent intent = new Intent();
                            // These extras match what RegisterUserNameActivity returns, so the
                            // caller reads one result format from either screen.
                            intent.putExtra("state", true);
                            intent.putExtra("wdNumber", data.getData().getWdNumber());
                            RegisterPhoneActivity.this.setResult(Activity.RESULT_OK, intent);
                            RegisterPhoneActivity.this.finish();//关闭
                        } else {
                            if (!TextUtils.isEmpty(data.getMsg())) T.s(RegisterPhoneActivity.this, data.getMsg());
                        }
                    }
                });

    }

    /**
     * 获取短信验证码
     */
    private void getAuthCode() {
        final String phone = mEtUsername.getText().toString().trim();
        // Only the phone number is validated before a code is requested.
        if (!BaseTextUtil.isMobileNumber(phone)) {
            T.s(this, "手机号有误");
            return;
        }
        HttpParams params = AppApi.getHttpParams(false);
        params.put("type", 1);
        params.put("mobile", AuthCodeUtil.authcodeEncode(phone, AppApi.appkey));

        // The countdown starts before the request, so the button stays disabled even if sending
        // fails.
        changeCodeBtn(60);
        NetRequest.request(this)
                .setParams(params)
                .showDialog(true)
                .post(AppApi.SMSCODE_SEND, new HttpJsonCallBackDialog<ValidateCodeBean>() {
                    @Override
                    public void onDataSuccess(ValidateCodeBean data) {
                        // A response without data leaves any earlier sessionId in place.
                        if (data != null && data.getData() != null) {
                            RegisterPhoneActivity.this.sessionId = data.getData().getSessionid();
                        }
                        if (data != null && !TextUtils.isEmpty(data.getMsg())) T.s(RegisterPhoneActivity.this, data.getMsg());
                    }
                });
    }

    /**
     * 设置倒计时
     */
    private void changeCodeBtn(int time) {
        // The tag keeps the starting seconds; zero or below re-enables the button for a resend.
        mSendYzmBtn.setTag(time);
        if (time <= 0) {
            mSendYzmBtn.setEnabled(true);
            mSendYzmBtn.setText("重新发送");
            return;
        }
        mSendYzmBtn.setText("" + time);
        mSendYzmBtn.setEnabled(false);
        // The timer runs from 60 seconds, which matches the only call, changeCodeBtn(60).
        CountDownUtil countDown = new CountDownUtil();
        countDown.btnTxtCountDownTimer(mSendYzmBtn, 60);
    }

    /**
     * Agreement flag; it starts false in each new instance, so the user must tick it before
     * registering.
     */
    boolean isSelect = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The state extra defaults to true when absent. A false state means the user chose phone
        // registration on the other screen, so this screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            boolean state = data.getBooleanExtra("state", true);
            if (state) {//注册成功
                String wdNumber = data.getStringExtra("wdNumber");
                Intent intent = new Intent();
                intent.putExtra("state", state);
                intent.putExtra("wdNumber", wdNumber);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {//返回登录界面
            // A cancel from the username screen, such as its back-to-login action, also closes
            // this screen as cancelled, so both screens return to the login caller.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

}
