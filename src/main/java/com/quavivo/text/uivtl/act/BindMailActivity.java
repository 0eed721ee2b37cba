/*
 * Lets the user bind an email address to the account, or unbind it when the screen is started with
 * a non-empty "mail" extra, after a code is sent to that address. initEvent picks the mode and
 * fills in the address. The send-code button checks the format, starts the CountDownUtil timer on
 * the button and posts the encoded address. The confirm button goes through submit to UnbindMail
 * or bindMail. The session id returned by the send-code call is kept in mSessionId and in the
 * static HsApplication.SEND_MAIL_CODE_SESSIONID, so a later visit to this screen starts with the
 * last id. The result goes back to the caller through setResult with a "mail" extra.
 */
package com.quavivo.text.uivtl.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnRetryListener;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.ui.dialog.TipDlg;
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
 * 绑定邮箱界面
 */
public class BindMailActivity extends BasePortraitActivity implements View.OnClickListener, OnRetryListener {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.bind_mail_et)
    EditText mBindMailEt;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.send_yzm_btn)
    TextView mSendYzmBtn;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    /*获取验证码用到的sessionid*/
    private String mSessionId = "";
    /**
     * Reward dialog created after a successful bind whose reply has a non-empty wdNumber; the
     * activity finishes from this dialog's cancel callback instead of at once.
     */
    private AccountDescriptionDlg mDlg;
    /**
     * Address from the "mail" extra, read once in initEvent and never reassigned; a non-null,
     * non-empty value means unbind mode for every later branch.
     */
    private String mMail;
    /**
     * Timer from the most recent send-code call; each send replaces it, and it stays null until
     * the first send, which is why UnbindMail checks it before dismissing.
     */
    private CountDownUtil mCountDownUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_mail;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Restores the id from the last send-code call, even one made by an earlier instance of
        // this screen, so bind and unbind requests still carry it without a new code being sent.
        mSessionId = HsApplication.SEND_MAIL_CODE_SESSIONID;
        mBindMailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after each edit, including the prefill below;
                // setSelection moves only the cursor and does not change the text, so the watcher
                // does not fire again.
                if (s.length() > 0) {
                    mBindMailEt.setSelection(s.length());
                }
            }
        });
        // getStringExtra returns null when the extra is absent, so both a null and an empty value
        // leave the screen in bind mode.
        mMail = getIntent().getStringExtra("mail");
        if (mMail != null && !mMail.equals("")) {
            mTitleTv.setText(R.string.unbind_mail);
            mBindMailEt.setText(mMail);
            mBtnConfirm.setText(R.string.remove_bind);
        }
    }

    @Override
    protected String getPage() {
        // Returns an empty page key; unlike the phone screen, this class does not override
        // loginCallBack.
        return "";
    }

    /**
     * The binding class routes clicks on these three ids here; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.back_iv, R.id.send_yzm_btn, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.send_yzm_btn://发送验证码
                // The address format is checked only before a code is sent; submit checks only
                // that the fields are not empty.
                if (!checkMailFormat(mBindMailEt.getText().toString())) {
                    Toast.makeText(this, R.string.error_mail_format_msg, Toast.LENGTH_SHORT).show();
                } else {
                    sendMailCode();
                }
                break;
            case R.id.btn_confirm://绑定或者解绑
                submit();
                break;
        }
    }

    /**
     * 发送邮箱验证码
     */
    private void sendMailCode() {
        HttpParams mParams = AppApi.getHttpParams(true);
        String email = mBindMailEt.getText().toString();
        mParams.put("email", AuthCodeUtil.authcodeEncode(email, AppApi.appkey));
        // In unbind mode the code request also carries the unbind flag, which matches what
        // UnbindMail sends later.
        if (mMail != null && !mMail.equals("")) {
            mParams.put("unbind", "unbind");
        }
        // The timer starts before the request is posted, so it runs whatever the server answers,
        // and each send replaces the previous CountDownUtil reference.
        mCountDownUtil = new CountDownUtil();
        mCountDownUtil.btnTxtCountDownTimer(mSendYzmBtn, 60);//60秒后才能再次获取验证码
        NetRequest
                .request(BindMailActivity.this)
                .setParams(mParams)
                .post(AppApi.SEND_EMAIL_CODE, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int t, String strMsg, String strJson) {
                        try {
                            JSONObject object = new JSONObject(strJson);
                            /* 服务端返回码为 410 时保存sessionid*/
                            if (object.getInt("code") == 410) {
                                JSONObject data = object.getJSONObject("data");
                                // A 410 reply without a sessionid keeps the previous id. If data
                                // is missing, getJSONObject throws, and the catch also skips the
                                // message toast below.
                                if (data.opt("sessionid") != null) {
                                    mSessionId = data.optString("sessionid");
                                    HsApplication.SEND_MAIL_CODE_SESSIONID = mSessionId;
                                }
                            }
                            // Reached for every code that parses, so a failure shows the server's
                            // own message.
                            Toast.makeText(BindMailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        Toast.makeText(BindMailActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 提交邮箱
     */
    private void submit() {
        // The code field is checked before the address, so with both empty only the code prompt
        // appears. The mode fixed in initEvent then decides which request runs.
        if (mEtYzm.getText().toString().equals("")) {
            Toast.makeText(BindMailActivity.this, R.string.input_yzm_hint, Toast.LENGTH_SHORT).show();
        } else if (mBindMailEt.getText().toString().equals("")) {
            Toast.makeText(BindMailActivity.this, R.string.input_mail_number, Toast.LENGTH_SHORT).show();
        } else {
            if (mMail != null && !mMail.equals("")) {
                UnbindMail();
            } else {
                bindMail();
            }
        }
    }

    /**
     * 校验邮箱格式是否正确
     */
    private boolean checkMailFormat(String emailStr) {
        Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
        Matcher emailMatcher = emailPattern.matcher(emailStr);
        return emailMatcher.matches();
    }

    /*
     * 解绑邮箱
     */
    private void UnbindMail() {
        // Unlike the send-code call, this uses getHttpParams(false) plus the login parameters from
        // AuthCodeUtil, then adds the typed address, the unbind flag, the entered code and the
        // stored session id.
        HttpParams mParams = AppApi.getHttpParams(false);
        AuthCodeUtil.loginParam(mParams);
        String email = mBindMailEt.getText().toString();
        mParams.put("email", AuthCodeUtil.authcodeEncode(email, AppApi.appkey));
        mParams.put("unbind", "unbind");
        mParams.put("emailcode", mEtYzm.getText().toString());
        mParams.put("sessionid", mSessionId);
        NetRequest
                .request(BindMailActivity.this)
                .setParams(mParams)
                .post(AppApi.BIND_EMAIL,
                        new HttpJsonCallBackDialog() {
                            @Override
                            public void onJsonSuccess(int t, String strMsg, String strJson) {
                                try {
                                    JSONObject object = new JSONObject(strJson);
                                    /**服务端返回码为410,解绑成功*/
                                    if (object.getInt("code") == 410) {
                                        // The timer is stopped and the form is set back to bind
                                        // labels before finishing. The caller gets RESULT_OK with
                                        // an empty "mail" extra.
                                        if (mCountDownUtil != null) {
                                            mCountDownUtil.dismiss();
                                        }
                                        mTitleTv.setText(R.string.bind_mail);
                                        mBindMailEt.setText("");
                                        mEtYzm.setText("");
                                        mSendYzmBtn.setText(R.string.send_yzm);
                                        mSendYzmBtn.setBackgroundResource(R.drawable.circle_cornal_tv_bg_selector1);
                                        mBtnConfirm.setText(R.string.bind);
                                        Toast.makeText(BindMailActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent();
                                        intent.putExtra("mail", "");
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        // Any other code keeps the screen open so the user can try
                                        // again.
                                        Toast.makeText(BindMailActivity.this, "解绑失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                                // On a network or server failure a TipDlg is built with this
                                // activity as its retry listener, and the failure message is shown
                                // as well.
                                new TipDlg(BindMailActivity.this, R.string.bind_mail, R.string.bind_mail_fail, R.string.retry, R.layout.dialog_retry, BindMailActivity.this);
                                Toast.makeText(BindMailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * 绑定邮箱
     */
    private void bindMail() {
        // Built like the unbind request but without the unbind flag, and sent to the same
        // BIND_EMAIL endpoint.
        HttpParams mParams = AppApi.getHttpParams(false);
        AuthCodeUtil.loginParam(mParams);
        String email = mBindMailEt.getText().toString();
        mParams.put("email", AuthCodeUtil.authcodeEncode(email, AppApi.appkey));
        mParams.put("emailcode", mEtYzm.getText().toString());
        mParams.put("sessionid", mSessionId);
        NetRequest
                .request(BindMailActivity.this)
                .setParams(mParams)
                .post(AppApi.BIND_EMAIL,
                        new HttpJsonCallBackDialog() {
                            @Override
                            public void onJsonSuccess(int t, String strMsg, String strJson) {
                                try {
                                    JSONObject object = new JSONObject(strJson);
                                    /*服务端返回码为200或者410均为正常情况，表示绑定成功*/
                                    if (object.getInt("code") == 200 || object.getInt("code") == 410) {
                                        // When data is present, RESULT_OK carries the typed
                                        // address. Without data the screen closes with no result
                                        // set, which Android reports to the caller as
                                        // RESULT_CANCELED.
                                        if (object.opt("data") != null) {
                                            Intent intent = new Intent();
                                            intent.putExtra("mail", mBindMailEt.getText().toString());
                                            setResult(RESULT_OK, intent);
                                            Toast.makeText(BindMailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                                            // A non-empty wdNumber delays finish until the reward
                                            // dialog's cancel callback; for example wdNumber "5"
                                            // puts 5 into the dialog text. Otherwise the screen
                                            // closes straight away.
                                            if (object.opt("wdNumber") != null && !object.optString("wdNumber").equals("")) {
                                                mDlg = new AccountDescriptionDlg(BindMailActivity.this, R.string.wd_ward, "获得" + object.optString("wdNumber") + " V豆");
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
                                            Toast.makeText(BindMailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    } else {
                                        // Codes other than 200 and 410 only show the server
                                        // message and leave the screen open.
                                        Toast.makeText(BindMailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                                Toast.makeText(BindMailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    @Override
    public void retry() {
    }
}
