/*
 * Binds a mailbox to the account or removes the bound one, using a code the server sends by email.
 * When the arguments carry a non-empty mail value, the screen starts in unbind mode; with no
 * arguments, it asks the server for the bound email and shows the bind form if none comes back.
 * The send button checks the address format and requests a code, and the returned session id is
 * stored both in mSessionId and in HsApplication. Submit or retry then posts the address, the code
 * and that session id, and mMail decides whether an unbind or a bind request is sent.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnRetryListener;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.ui.dialog.TipDlg;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.CountDownUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMailFragment extends AutoLazyFragment implements View.OnClickListener, OnRetryListener {
    /**
     * Returned by getPage and compared against the param in loginCallBack to decide whether
     * binding resumes after login.
     */
    public static final String BIND_MAIL_FG_CODE = "BIND_MAIL_FG_CODE";

    /**
     * Set at the end of setupUI; getInstance returns null until some instance has run setupUI.
     */
    private static BindMailFragment instance;

    @BindView(R.id.bindLL)
    LinearLayout bindLL;
    @BindView(R.id.titleTxtV)
    TextView titleTxtV;
    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.btnSendYZM)
    Button btnSendYZM;
    @BindView(R.id.errBindTxtV)
    TextView errBindTxtV;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Created after each code request, and dismissed after a successful unbind and when the view
     * is destroyed.
     */
    private CountDownUtil mCountDownUtil;
    /**
     * Session id returned with the last sent code, which bind and unbind requests send along with
     * the code. setupUI seeds it from HsApplication, so a code sent by an earlier instance can
     * still be used.
     */
    private String mSessionId = "";
    /**
     * The currently bound address; non-empty means unbind mode, and sendMailCode, submit and retry
     * all check this. It becomes null when the bundle lacks the mail key.
     */
    private String mMail = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_bind_mail);
        setupUI();
    }

    public static BindMailFragment getInstance() {
        return instance;
    }

    private void setupUI() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMail = bundle.getString("mail");
            // A missing or empty mail value leaves the default bind texts; with a bundle but no
            // mail, getMail is not called and bindLL keeps its layout visibility.
            if (mMail != null && !mMail.equals("")) {
                titleTxtV.setText(R.string.unbind_mail);
                editText1.setText(mMail);
                btnSubmit.setText(R.string.remove_bind);
            }
        } else {
            getMail();
        }
        instance = this;
        mSessionId = HsApplication.SEND_MAIL_CODE_SESSIONID;
    }

    //请求已绑定邮箱接口
    public void getMail() {
        // The loading dialog is non-cancelable and both callbacks dismiss it, so a back press does
        // not close it before the request ends.
        final Dialog progressDialog = new Dialog(mContext, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loading);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(R.string.loading);
        progressDialog.show();

        HttpParams httpParams = AppApi.getHttpParams(true);

        NetRequest.request(this).setParams(httpParams)
                .post(AppApi.GET_EMAIL, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(data);
                            // Only a body code of 410 with a missing or empty data.email reveals
                            // the bind form; any other code leaves bindLL as it was.
                            if (obj.getInt("code") == 410) {
                                obj = obj.getJSONObject("data");
                                if (obj.opt("email") == null || obj.optString("email").toString().equals("")) {
                                    bindLL.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
                        // On failure the form is shown anyway, so binding is still possible.
                        bindLL.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    @OnClick({R.id.btnSendYZM, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSendYZM:
                if (!checkMailFormat(editText1.getText().toString())) {
                    Toast.makeText(getContext(), R.string.error_mail_format_msg, Toast.LENGTH_SHORT).show();
                } else {
                    sendMailCode();
                }
                break;
            case R.id.changeBtn:
                btnSubmit.setText(R.string.confirm_bind);
            case R.id.btnSubmit:
                submit();
                break;
        }
    }

    //发送邮箱验证码
    private void sendMailCode() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        String mail = editText1.getText().toString();
        httpParams.put("email", AuthCodeUtil.authcodeEncode(mail, AppApi.appkey));

        // In unbind mode the code request carries the unbind flag, the same flag UnbindMail sends.
        if (mMail != null && !mMail.equals("")) {
            httpParams.put("unbind", "unbind");
        }

        NetRequest.request(this).setParams(httpParams).post(AppApi.SEND_EMAIL_CODE, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    if (jsonObj.getInt("code") == 410) {
                        jsonObj = jsonObj.getJSONObject("data");
                        // A new session id replaces both the field and the application-wide copy;
                        // if the body has no sessionid, the old one is kept.
                        if (jsonObj.opt("sessionid") != null) {
                            mSessionId = jsonObj.optString("sessionid");
                            HsApplication.SEND_MAIL_CODE_SESSIONID = mSessionId;
                        }
                    } else {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                Toast.makeText(getContext(), errorNo + strMsg, Toast.LENGTH_SHORT).show();
            }
        });

        // The countdown is created right after the request is posted, before any response arrives,
        // and replaces any earlier one in the field.
        mCountDownUtil = new CountDownUtil();
    }

    //提交绑定或解绑邮箱请求
    private void submit() {
        // The code field is checked before the mail field, so when both are empty only the code
        // hint is shown.
        if (editText2.getText().toString().equals("")) {
            Toast.makeText(getContext(), R.string.input_yzm_hint, Toast.LENGTH_SHORT).show();
        } else if (editText1.getText().toString().equals("")) {
            Toast.makeText(getContext(), R.string.input_mail_number, Toast.LENGTH_SHORT).show();
        } else if (mMail != null && !mMail.equals("")) {
            UnbindMail();
        } else {
            bindMail();
        }
    }

    /**
     * 验证邮箱格式
     *
     * @param string 邮箱地址
     * @return 是否是邮箱格式
     */
    private boolean checkMailFormat(String string) {
        // The part before the @ allows only letters, digits, underscore and hyphen, so a dot there
        // fails. The domain needs at least one dot-separated label after the first one, so a host
        // with no dot also fails.
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * 解除绑定
     */
    private void UnbindMail() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        AuthCodeUtil.loginParam(httpParams);
        String mail = editText1.getText().toString();
        httpParams.put("email", AuthCodeUtil.authcodeEncode(mail, AppApi.appkey));
        httpParams.put("unbind", "unbind");//解绑使用
        httpParams.put("emailcode", editText2.getText().toString());
        // Uses the session id held now, which comes either from this instance's last send or from
        // HsApplication.
        httpParams.put("sessionid", mSessionId);

        NetRequest.request(this).setParams(httpParams).post(AppApi.BIND_EMAIL, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // Success resets the screen to bind mode and clears mMail, so the next submit
                    // or retry calls bindMail.
                    if (obj.getInt("code") == 410) {
                        if (mCountDownUtil != null) {
                            mCountDownUtil.dismiss();
                        }
                        titleTxtV.setText(R.string.bind_mail);
                        editText1.setText("");
                        editText2.setText("");
                        btnSendYZM.setText(R.string.send_yzm);
                        btnSendYZM.setBackgroundResource(R.drawable.circle_cornal_tv_bg_selector1);
                        btnSubmit.setText(R.string.bind);
                        mMail = "";
                        Toast.makeText(getContext(), "解绑成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "解绑失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // The retry dialog listens on this fragment, and retry() repeats the unbind while
                // mMail is set.
                new TipDlg(getContext(), R.string.bind_mail, R.string.bind_mail_fail, R.string.retry, R.layout.dialog_retry, BindMailFragment.this);
                Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 绑定邮箱
     */
    private void bindMail() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        AuthCodeUtil.loginParam(httpParams);
        String mail = editText1.getText().toString();
        httpParams.put("email", AuthCodeUtil.authcodeEncode(mail, AppApi.appkey));
        httpParams.put("emailcode", editText2.getText().toString());
        httpParams.put("sessionid", mSessionId);


        NetRequest.request(this).setParams(httpParams).post(AppApi.BIND_EMAIL, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    JSONObject obj = new JSONObject(data);

                    // Both 200 and 410 count as success here, while UnbindMail accepts only 410. A
                    // non-empty data.wdNumber opens a reward dialog that shows that amount.
                    if (obj.getInt("code") == 200 || obj.getInt("code") == 410) {
                        if (obj.opt("data") != null) {
                            obj = obj.getJSONObject("data");
                            if (obj.opt("wdNumber") != null && !obj.optString("wdNumber").equals("")) {
                                new AccountDescriptionDlg(getContext(), R.string.wd_ward, "获得" + obj.optString("wdNumber") + " V豆");
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                new TipDlg(getContext(), R.string.bind_mail, R.string.bind_mail_fail, R.string.retry, R.layout.dialog_retry, BindMailFragment.this);
                Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void retry() {
        // Chooses the request the same way submit does but skips the empty-field checks, so it
        // resends whatever the fields hold.
        if (mMail != null && !mMail.equals("")) {
            UnbindMail();
        } else {
            bindMail();
        }
    }


    @Override
    protected String getPage() {
        return BIND_MAIL_FG_CODE;
    }

    /**
     * 登录后绑定邮箱
     */
    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        super.loginCallBack(isLogin, param, wd);
        // Binding resumes only after a successful login tagged with this fragment's code; any
        // other result, including a failed login for this code, switches to PsnCenterFragment.
        if (isLogin && param.equals(BIND_MAIL_FG_CODE)) {
            bindMail();
        } else {
            Comm.startOtherFragment(this, new PsnCenterFragment(), null, R.id.commLayout, true);
        }
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dismisses the countdown together with the view.
        if (mCountDownUtil != null) {
            mCountDownUtil.dismiss();
        }
    }
}
