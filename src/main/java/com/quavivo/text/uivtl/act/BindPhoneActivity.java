/*
 * Lets the user bind a phone number, or unbind it when the screen is started with a non-empty
 * "phone" extra, using a code sent by SMS. The send-code button posts the encoded number, starts a
 * 60-second button timer and stores the returned session id in mSessionId and in the static
 * HsApplication.SEND_PHONE_CODE_SESSIONID. Bind and unbind refuse to run until that id is
 * non-empty, and they send it as an integer. Confirm picks UnbindPhone or bindPhone from the mode
 * fixed in initEvent, and loginCallBack makes the same choice after a login for this page key.
 * Results return through setResult with a "phone" extra.
 */
package com.quavivo.text.uivtl.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.util.CountDownUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机界面
 */
public class BindPhoneActivity extends BasePortraitActivity implements View.OnClickListener {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.bind_phone_et)
    EditText mBindPhoneEt;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.send_yzm_btn)
    TextView mSendYzmBtn;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    /**
     * Reward dialog created after a bind whose reply has a non-empty wdNumber; its cancel callback
     * finishes the screen.
     */
    private AccountDescriptionDlg mDlg;
    /*获取验证码用到的sessionid*/
    private String mSessionId = "";
    /**
     * Starts as "" but initEvent overwrites it with getStringExtra, which may return null, so each
     * use checks for both null and empty.
     */
    private String mPhone = "";
    /**
     * Timer from the latest send-code call; it is null until the first send and is dismissed on a
     * successful bind or unbind.
     */
    private CountDownUtil mCountDownUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Moves the cursor to the end after each change, including the prefill below; setSelection
        // does not change the text, so the watcher is not fired again.
        mBindPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBindPhoneEt.setSelection(s.length());
                }
            }
        });
        mPhone = getIntent().getStringExtra("phone");
        if (mPhone != null && !mPhone.equals("")) {
            mTitleTv.setText(R.string.unbind_phone);
            mBindPhoneEt.setText(mPhone);
            mBtnConfirm.setText(R.string.remove_bind);
        }
        // Read after the mode setup; an empty id means bind and unbind ask the user to get a code
        // first.
        mSessionId = HsApplication.SEND_PHONE_CODE_SESSIONID;
    }

    @OnClick({R.id.back_iv, R.id.send_yzm_btn, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.send_yzm_btn://获取验证码
                // Only emptiness of the number is checked, both before sending a code and before
                // confirming; the code field is not checked.
                if (mBindPhoneEt.getText().toString().equals("")) {
                    Toast.makeText(BindPhoneActivity.this, R.string.input_phone_hint, Toast.LENGTH_SHORT).show();
                } else {
                    sendPhoneCode();
                }
                break;
            case R.id.btn_confirm://绑定或者解绑
                if (mBindPhoneEt.getText().toString().equals("")) {
                    Toast.makeText(BindPhoneActivity.this, R.string.input_phone_hint, Toast.LENGTH_SHORT).show();
                } else {
                    if (mPhone != null && !mPhone.equals("")) {
                        UnbindPhone();
                    } else {
                        bindPhone();
                    }
                }
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendPhoneCode() {
        // Uses getHttpParams(true) with the encoded number under "mobile" and a fixed type value.
        HttpParams mParams = AppApi.getHttpParams(true);
        String phone = mBindPhoneEt.getText().toString();
        mParams.put("mobile", AuthCodeUtil.authcodeEncode(phone, AppApi.appkey));
        mParams.put("type", 8);
        // The timer starts before the request, so it runs even when sending fails.
        mCountDownUtil = new CountDownUtil();
        mCountDownUtil.btnTxtCountDownTimer(mSendYzmBtn, 60);//60秒后才能再次获取验证码
        NetRequest
                .request(BindPhoneActivity.this)
                .setParams(mParams)
                .post(AppApi.SMSCODE_SEND, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int t, String strMsg, String strJson) {
                        try {
                            JSONObject object = new JSONObject(strJson);
                            /* 服务端返回码为 410 或 200，证明发送成功*/
                            if (object.getInt("code") == 410 || object.getInt("code") == 200) {
                                JSONObject data = object.getJSONObject("data");
                                // A reply without sessionid stores "", so the next bind or unbind
                                // asks for a new code. For example, data {"sessionid":"123"}
                                // stores "123", which is later sent as 123. A missing data object
                                // throws, and no toast is shown.
                                mSessionId = data.opt("sessionid") == null ? "" : data.optString("sessionid").toString();
                                HsApplication.SEND_PHONE_CODE_SESSIONID = mSessionId;
                                Toast.makeText(BindPhoneActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            } else if (object.getInt("code") == 201) {
                                Toast.makeText(BindPhoneActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BindPhoneActivity.this, "发送失败,请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        Toast.makeText(BindPhoneActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*
     * 解绑手机
     */
    private void UnbindPhone() {
        // Guards only on the session id; an empty code field still goes to the server.
        if (!mSessionId.equals("")) {
            // Unlike the mail screen, no login parameters are added, and getHttpParams(true) is
            // used.
            HttpParams mParams = AppApi.getHttpParams(true);
            String phone = mBindPhoneEt.getText().toString();
            mParams.put("mobile", AuthCodeUtil.authcodeEncode(phone, AppApi.appkey));
            mParams.put("unbind", "unbind");
            mParams.put("smscode", mEtYzm.getText().toString());
            // parseInt throws NumberFormatException for an id that is not plain decimal digits, so
            // the stored id must be numeric text; "123" is sent as 123.
            mParams.put("sessionid", Integer.parseInt(mSessionId));
            NetRequest
                    .request(BindPhoneActivity.this)
                    .setParams(mParams)
                    .post(AppApi.BIND_PHONE,
                            new HttpJsonCallBackDialog() {
                                @Override
                                public void onJsonSuccess(int t, String strMsg, String strJson) {
                                    // Success is decided from the callback's t argument, 410 or
                                    // 200, without parsing strJson.
                                    if (t == 410 || t == 200) {
                                        if (mCountDownUtil != null) {
                                            mCountDownUtil.dismiss();
                                        }
                                        mTitleTv.setText(R.string.bind_phone);
                                        mBindPhoneEt.setText("");
                                        mEtYzm.setText("");
                                        mSendYzmBtn.setText(R.string.send_yzm);
                                        mSendYzmBtn.setBackgroundResource(R.drawable.circle_cornal_tv_bg_selector1);
                                        mBtnConfirm.setText(R.string.bind);
                                        Toast.makeText(BindPhoneActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent();
                                        intent.putExtra("phone", "");
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        // Any other t value keeps the screen open and shows a
                                        // failure message.
                                        Toast.makeText(BindPhoneActivity.this, R.string.bind_fail, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(int errorNo, String strMsg, String completionInfo) {
                                    // A failure is only logged with its error number; nothing is
                                    // shown on screen.
                                    Log.e("解绑手机err", "" + errorNo);
                                }
                            });
        } else {
            Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        // Needs a session id from a send-code call, whether made in this screen or in an earlier
        // one.
        if (!mSessionId.equals("")) {
            HttpParams mParams = AppApi.getHttpParams(true);
            String phone = mBindPhoneEt.getText().toString();
            mParams.put("mobile", AuthCodeUtil.authcodeEncode(phone, AppApi.appkey));
            mParams.put("smscode", mEtYzm.getText().toString());
            // Same numeric requirement as in UnbindPhone: the stored id must parse as an int.
            mParams.put("sessionid", Integer.parseInt(mSessionId));
            NetRequest
                    .request(BindPhoneActivity.this)
                    .setParams(mParams)
                    .post(AppApi.BIND_PHONE,
                            new HttpJsonCallBackDialog() {
                                @Override
                                public void onJsonSuccess(int t, String strMsg, String strJson) {
                                    try {
                                        JSONObject object = new JSONObject(strJson);
                                        /*服务端返回码为410，表示绑定请求成功*/
                                        if (object.getInt("code") == 410) {
                                            // Only a 410 reply stops the timer; other codes leave
                                            // the countdown running.
                                            if (mCountDownUtil != null) {
                                                mCountDownUtil.dismiss();
                                            }
                                            /*返回了data时把绑定的手机号回传*/
                                            if (object.opt("data") != null) {
                                                Intent intent = new Intent();
                                                intent.putExtra("phone", mBindPhoneEt.getText().toString());
                                                setResult(RESULT_OK, intent);
                                                // A non-empty wdNumber keeps the screen open until
                                                // the reward dialog's cancel callback calls finish;
                                                // otherwise it closes at once.
                                                if (object.opt("wdNumber") != null && !object.optString("wdNumber").equals("")) {
                                                    mDlg = new AccountDescriptionDlg(BindPhoneActivity.this, R.string.wd_ward, "获得" + object.optString("wdNumber") + " V豆");
                                                    mDlg.setWdDialogListener(new AccountDescriptionDlg.WdDialogListener() {
                                                        @Override
                                                        public void cancel() {
                                                            finish();
                                                        }
                                                    });
                                                } else {
                                                    finish();
                                                }
                                            } else {
                                                // Without data, the server's msg is shown and the
                                                // screen closes with no result set, which the caller
                                                // sees as RESULT_CANCELED.
                                                Toast.makeText(BindPhoneActivity.this, object.opt("msg").toString(), Toast.LENGTH_SHORT).show();
                                                finish();
                                            }
                                        } else {
                                            // Codes other than 410 show the server's msg and keep
                                            // the screen open for another try.
                                            Toast.makeText(BindPhoneActivity.this, object.opt("msg").toString(), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(int errorNo, String strMsg, String completionInfo) {
                                    // As with unbinding, a failure is only logged.
                                    Log.e("绑定手机err", "" + errorNo);
                                }
                            });
        } else {
            Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts 11-digit numbers that start with 13 and any digit, 15 and any digit except 4, or 18
     * and 0 or 5 to 9. For example "13812345678" passes, while "15412345678" and "18112345678"
     * fail. The result is printed to standard output before it is returned; the second matches()
     * call gives the same answer because it matches the whole input again.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        Pattern p = Pattern.compile(telRegex);//Pattern.compile方法是将正则表达式编译为模式，需要两步：1，编译成模式；2，匹配字符
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    @Override
    protected String getPage() {
        // The same key that loginCallBack compares the page with, so only logins reported for this
        // key retry the request.
        return "BIND_PHONE_FG_CODE";
    }

    @Override
    public void loginCallBack(boolean isLogin, String page, String handleStatus) {
        super.loginCallBack(isLogin, page, handleStatus);
        // After a login for this page, this retries binding or unbinding according to the mode,
        // and still needs a session id.
        if (isLogin && page.equals("BIND_PHONE_FG_CODE")) {
            if (mPhone != null && !mPhone.equals("")) {
                UnbindPhone();
            } else {
                bindPhone();
            }
        }
    }
}
