/*
 * Registers an account from a username and password (type 2) and reports the outcome through the
 * activity result. RegisterPhoneActivity starts it and reads the state extra: true with wdNumber
 * after a successful registration, false when the user goes back to phone registration.
 * RESULT_CANCELED makes the phone screen close as well. Submission is gated by the same isSelect
 * agreement toggle used on the phone screen.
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
import com.quavivo.text.db.UserLoginInfodao;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.fragment.accountorderdisplace.AccountShareFragment;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.AuthCodeUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.regex.Pattern;

//用户名注册
public class RegisterUserNameActivity extends BasePortraitActivity implements View.OnClickListener {

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_comfirm)
    EditText et_password_comfirm;
    @BindView(R.id.phone_register_tv)
    TextView mPhoneRegisterTv;
    @BindView(R.id.back_login_tv)
    TextView mBackLoginTv;
    @BindView(R.id.im_rigister_back)
    ImageView imRigisterBack;
    @BindView(R.id.check_iv)
    ImageView mCheckIv;
    @BindView(R.id.agreement_tv)
    TextView mAgreementTv;
    @BindView(R.id.btn_complete)
    TextView btn_complete;

    public static final String REGISTER_USER_NAME_ACT = "REGISTER_USER_NAME_ACT";
    /**
     * Assigned only inside getInstance.
     */
    private static RegisterUserNameActivity sInstance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Lazily creates one shared instance, checking sInstance again after taking the lock so that
     * only the first caller constructs it.
     */
    public static RegisterUserNameActivity getInstance() {
        if (sInstance == null) {
            synchronized (AccountShareFragment.class) {
                if (sInstance == null) {
                    sInstance = new RegisterUserNameActivity();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_user_name;
    }


    @Override
    protected String getPage() {
        return null;
    }


    @OnClick({ R.id.back_login_tv, R.id.btn_complete, R.id.phone_register_tv,
            R.id.check_iv,R.id.agreement_tv,R.id.agree_tv,R.id.im_rigister_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // RESULT_OK with state false tells RegisterPhoneActivity to stay open instead of
            // finishing.
            case R.id.phone_register_tv:// 手机注册
                Intent intent= new Intent();
                intent.putExtra("state",false);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.back_login_tv://返回登录
                // RegisterPhoneActivity finishes as cancelled too when it receives this.
                this.setResult(Activity.RESULT_CANCELED);//设置结果码
                finish();
                break;
            case R.id.btn_complete://完成注册
                gotoRegister();
                break;
            // Same agreement toggle as the phone screen; each tap flips isSelect and the image
            // state.
            case R.id.check_iv:
            case R.id.agree_tv:
                isSelect = !isSelect;
                mCheckIv.setSelected(isSelect);
                break;
            case R.id.agreement_tv://用户协议
                WebViewActivity.start(this, "AUV游戏平台用户协议", AppApi.AGREMENT_URL);
                break;
            // The back icon returns to phone registration, exactly like phone_register_tv.
            case R.id.im_rigister_back:
                Intent backIntent= new Intent();
                backIntent.putExtra("state",false);
                setResult(Activity.RESULT_OK,backIntent);
                finish();
                break;
        }
    }

    /**
     * Checks run in order: username, password, confirmation, agreement. The first failure reports
     * its reason and returns without a request.
     */
    private void gotoRegister() {
        final String userName = et_username.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        final String repeatUspsd = et_password_comfirm.getText().toString().trim();
        // One pattern serves both username and password, requiring 6 to 15 letters or digits for
        // the whole string, e.g. "user01" passes and "user-01" fails.
        Pattern p = Pattern.compile("([a-zA-Z0-9]{6,15})");
        if (!p.matcher(userName).matches()) {
            T.s(this, "账号只能由6至15位英文或数字组成");
            return;
        }
        if (!p.matcher(password).matches()) {
            T.s(this, "密码只能由6至15位英文或数字组成");
            return;
        }
        if (!password.equals(repeatUspsd)) {
            T.s(this, "两次输入密码必须一致");
            return;
        }
        if (!isSelect) {
            T.s(this, "请先同意《AUV游戏平台用户协议》");
            return;
        }
        HttpParams params = AppApi.getHttpParams(false);
        // Type 2 sends only the encoded username and password; there is no mobile, smscode or
        // sessionid as in the phone flow.
        params.put("type", 2);
        params.put("username", AuthCodeUtil.authcodeEncode(userName, AppApi.appkey));
        params.put("password", AuthCodeUtil.authcodeEncode(password, AppApi.appkey));

        NetRequest.request(this)
                .setParams(params)
                .showDialog(false)
                .post(AppApi.USER_ADD, new HttpJsonCallBackDialog<UserBean>() {
                    @Override
                    public void onDataSuccess(UserBean data) {
                        // Without a data payload, only the server message is shown and the screen
                        // stays open.
                        if (data.getData() != null) {
                            AppLoginControl.createHsToken(data);//保存token到本地
                            UserLoginInfodao infodao = UserLoginInfodao.getInstance(RegisterUserNameActivity.this);
                            // The saved credentials are the trimmed plain values, not the encoded
                            // ones.
                            infodao.saveUserLoginInfo(userName, password);//保存账号密码到本地
                            T.s(RegisterUserNameActivity.this, "注册成功!");
                            AppLoginControl.saveAccount(userName);
                            Intent intent = new Intent();
                            // state true plus wdNumber is the success signal RegisterPhoneActivity
                            // forwards to its own caller.
                            intent.putExtra("state", true);
                            intent.putExtra("wdNumber", data.getData().getWdNumber());
                            RegisterUserNameActivity.this.setResult(Activity.RESULT_OK, intent);
                            RegisterUserNameActivity.this.finish();//关闭
                        } else {
                            if (!TextUtils.isEmpty(data.getMsg())) T.s(RegisterUserNameActivity.this, data.getMsg());
                        }
                    }
                });
    }

    /**
     * Agreement flag, false in each new instance until the user ticks it.
     */
    boolean isSelect = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled child result is handled here; it is turned into RESULT_OK with state
        // false, so the phone screen stays open rather than closing.
        if (resultCode == Activity.RESULT_CANCELED) {
            Intent intent = new Intent();
            intent.putExtra("state", false);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
