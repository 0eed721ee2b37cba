/*
 * Drives a screen that binds a phone number to the account or unbinds it after an SMS code check.
 * The mode comes from mPhone: a non-empty number means unbind, an empty one means bind. The number
 * arrives either in the fragment arguments or from a server lookup in getPhone, which jumps
 * straight to BindFragment when a phone is already on file. sendPhoneCode stores the session id
 * that bindPhone and UnbindPhone require. Both of those post to the same BIND_PHONE endpoint, and
 * a failed request offers a retry dialog that calls back into retry().
 */
package com.quavivo.text.ui.fragment.account_info;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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

/**
 * 绑定手机[绑定/解绑]
 */

public class BindPhoneFragment extends AutoLazyFragment implements OnRetryListener {

    /**
     * Returned by getPage and compared in loginCallBack, so a login finished for this page resumes
     * binding.
     */
    public static final String BIND_PHONE_FG_CODE = "BIND_PHONE_FG_CODE";

    @BindView(R.id.bindLL)
    LinearLayout bindLL;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.btnSendYZM)
    Button btnSendYZM;
    @BindView(R.id.titleTxtV)
    TextView titleTxtV;
    @BindView(R.id.errBindTxtV)
    TextView errBindTxtV;

    /**
     * Session id from the SMS send response. While it is empty, bindPhone and UnbindPhone refuse
     * to submit with a toast. It is mirrored in HsApplication.SEND_PHONE_CODE_SESSIONID so it
     * outlives this view.
     */
    private String sessionId = "";
    /**
     * Null until the first successful send. It is replaced on each later send and dismissed after
     * a bind or unbind succeeds or when the view is destroyed.
     */
    private CountDownUtil mCountDownUtil;

    //绑定手机号码
    private String mPhone = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Reuses the mail-binding layout; setupUI relabels its title, hints and buttons for phone
        // numbers.
        setContentView(R.layout.fragment_bind_mail);
        setupUI();
    }

    /**
     * Defaults to bind labels, then picks the mode and wires both buttons. It finally reloads
     * sessionId from the application-wide copy, so a code requested before the view was recreated
     * can still be submitted.
     */
    private void setupUI() {
        // Keeps the form hidden until it is known whether the account already has a phone.
        bindLL.setVisibility(View.GONE);
        //默认文字
        titleTxtV.setText(R.string.bind_phone);
        errBindTxtV.setText(R.string.error_bind_phone);
        editText1.setHint(R.string.input_phone_hint);
        editText2.setHint(R.string.msg_yzm_hint);
        btnSendYZM.setText(R.string.send_msg_yzm);
        btnSubmit.setText(R.string.confirm_bind);

        //传过来的手机号
        Bundle bundle = getArguments();
        // Arguments mean the caller supplied the current number, so the screen starts in unbind
        // mode with it prefilled. If the "phone" entry is null or empty, the form stays hidden and
        // no server lookup is made.
        if (bundle != null) {
            titleTxtV.setText(R.string.unbind_phone);
            mPhone = bundle.getString("phone");
            if (mPhone != null && !mPhone.equals("")) {
                editText1.setText(mPhone);
                bindLL.setVisibility(View.VISIBLE);
            }
        } else {
            // Without arguments the server is asked for the bound number, and the form is shown or
            // skipped from its answer.
            getPhone();
        }


        btnSendYZM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                if (editText1.getText().toString().equals("")) {
                    Toast.makeText(getContext(), R.string.input_phone_hint, Toast.LENGTH_SHORT).show();
                } else {
                    sendPhoneCode();
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText1.getText().toString().equals("")) {
                    Toast.makeText(getContext(), R.string.input_phone_hint, Toast.LENGTH_SHORT).show();
                } else {
                    // Same mode test as retry(): a known number unbinds, otherwise binds.
                    if (mPhone != null && !mPhone.equals("")) {
                        UnbindPhone();
                    } else {
                        bindPhone();
                    }
                }
            }
        });

        //发送验证码session
        sessionId = HsApplication.SEND_PHONE_CODE_SESSIONID;

    }

    /**
     * Shows a non-cancelable loading dialog and posts the login parameters to GET_PHONE. A code of
     * 200 or 410 with a non-empty data.phone goes to the success page. Any other code, an empty
     * phone or a network failure reveals the form instead. The dialog is dismissed before parsing,
     * so a JSONException leaves it closed with the form still hidden.
     */
    private void getPhone() {
        final Dialog progressDialog = new Dialog(mContext, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loading);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(R.string.loading);
        progressDialog.show();
        //获取手机号码接口
        final HttpParams params = AppApi.getHttpParams(false);
        AuthCodeUtil.loginParam(params);
        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.GET_PHONE, new HttpJsonCallBackDialog() {

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String object) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(object);
                            if (jsonObject.getInt("code") == 410 || jsonObject.getInt("code") == 200) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // opt is null for an absent key and optString is "" for a missing
                                // or empty one; both count as no bound phone.
                                if (dataObject.opt("phone") == null || dataObject.optString("phone").equals("")) {
                                    bindLL.setVisibility(View.VISIBLE);
                                } else {
                                    bindSuccessPage(dataObject.optString("phone"));
                                }
                            } else {
                                bindLL.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onFailure(int errorNo, String strMsg, String object) {
                        progressDialog.dismiss();
                        bindLL.setVisibility(View.VISIBLE);

                    }
                });
    }

    //发送手机验证码
    private void sendPhoneCode() {
        HttpParams params = AppApi.getHttpParams(true);
        String dstStr = editText1.getText().toString();//加密
        // The typed number is encoded with the app key before it is sent; "type" goes out
        // unencoded.
        dstStr = AuthCodeUtil.authcodeEncode(dstStr, AppApi.appkey);
        params.put("mobile", dstStr);
        params.put("type", 8);
        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.SMSCODE_SEND, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String object) {
                        try {
                            JSONObject jsonObject = new JSONObject(object);
                            // 200 and 410 both mean sent. A missing sessionid is stored as "",
                            // which still blocks submitting. Code 201 means a code was already
                            // sent and leaves sessionId as it was.
                            if (jsonObject.getInt("code") == 410 || jsonObject.getInt("code") == 200) {
                                mCountDownUtil = new CountDownUtil();
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                sessionId = dataObject.opt("sessionid") == null ? "" : dataObject.optString("sessionid").toString();
                                HsApplication.SEND_PHONE_CODE_SESSIONID = sessionId;
                                Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                            } else if (jsonObject.getInt("code") == 201) {
                                Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), "发送失败,请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String object) {
                        Toast.makeText(getContext(), R.string.net_server_err, Toast.LENGTH_SHORT).show();
                    }


                });


    }

    //解绑手机
    private void UnbindPhone() {
        if (sessionId.equals("")) {
            Toast.makeText(getContext(), "请先获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams params = AppApi.getHttpParams(true);
        String dstStr = editText1.getText().toString();//加密
        dstStr = AuthCodeUtil.authcodeEncode(dstStr, AppApi.appkey);
        params.put("mobile", dstStr);
        // This marker is what separates an unbind from a bind, since both hit BIND_PHONE with
        // otherwise identical fields.
        params.put("unbind", "unbind");
        params.put("smscode", editText2.getText().toString());
        params.put("sessionid", Integer.parseInt(sessionId));

        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.BIND_PHONE, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String object) {
                        // Decides on the errorNo passed to the callback rather than on the parsed
                        // body. On success it switches back to bind mode: clearing mPhone makes
                        // the next submit or retry call bindPhone, and the fields and labels are
                        // reset.
                        if (errorNo == 410 || errorNo == 200) {
                            mPhone = "";
                            if (mCountDownUtil != null)
                                mCountDownUtil.dismiss();
                            titleTxtV.setText(R.string.bind_phone);
                            editText1.setText("");
                            editText2.setText("");
                            btnSendYZM.setText(R.string.send_yzm);
                            btnSendYZM.setBackgroundResource(R.drawable.circle_cornal_tv_bg_selector1);
                            btnSubmit.setText(R.string.bind);
                        } else {
                            Toast.makeText(getContext(), R.string.bind_fail, Toast.LENGTH_SHORT).show();
                        }

                    }


                    @Override
                    public void onFailure(int errorNo, String strMsg, String object) {
                        // Passing this fragment as the OnRetryListener makes the dialog's retry
                        // button call retry(), which reruns whichever request matches mPhone.
                        new TipDlg(getContext(), R.string.bind_phone, R.string.err_bind, R.string.retry, R.layout.dialog_retry, BindPhoneFragment.this);
                        Log.e("解绑手机err", errorNo + "");
                    }


                });


    }

    /**
     * Same request as UnbindPhone but without the "unbind" marker, so the server treats it as a
     * new binding.
     */
    private void bindPhone() {
        if (sessionId.equals("")) {
            Toast.makeText(getContext(), "请先获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpParams params = AppApi.getHttpParams(true);
        String dstStr = editText1.getText().toString();//加密
        dstStr = AuthCodeUtil.authcodeEncode(dstStr, AppApi.appkey);
        params.put("mobile", dstStr);
        params.put("smscode", editText2.getText().toString());
        params.put("sessionid", Integer.parseInt(sessionId));

        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.BIND_PHONE, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String object) {
                        try {
                            JSONObject jsonObject = new JSONObject(object);
                            // Only 410 counts as success here, while getPhone and sendPhoneCode
                            // also accept 200.
                            if (jsonObject.getInt("code") == 410) {
                                if (mCountDownUtil != null)
                                    mCountDownUtil.dismiss();
                                // The success page opens only when the response carries data. A
                                // wdNumber of "5" first shows a reward dialog reading "获得5 V豆".
                                if (jsonObject.opt("data") != null) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    if (dataObject.opt("wdNumber") != null && !dataObject.optString("wdNumber").equals("")) {
                                        new AccountDescriptionDlg(getContext(), R.string.wd_ward, "获得" + dataObject.optString("wdNumber") + " V豆");
                                    }

                                    //切换到绑定成功页面
                                    bindSuccessPage(editText1.getText().toString());
                                }
                            } else {
                                Toast.makeText(getContext(), R.string.bind_fail, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String object) {
                        new TipDlg(getContext(), R.string.bind_phone, R.string.err_bind, R.string.retry, R.layout.dialog_retry, BindPhoneFragment.this);
                        Log.e("绑定手机err", errorNo + "");
                    }


                });


    }

    //切换到绑定成功页面
    private void bindSuccessPage(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        BindFragment bindFragment = new BindFragment();
        bindFragment.setArguments(bundle);
        // The bundle is set on BindFragment and also handed to startOtherFragment with the same
        // phone.
        Comm.startOtherFragment(BindPhoneFragment.this, bindFragment, bundle, R.id.commLayout, true);

    }

    /**
     * 验证手机号码是否正确
     *
     * @param mobiles 手机号码
     * @return true/false
     */
    public static boolean isMobileNO(String mobiles) {
        // Matches an 11-character string beginning with a 13, 15 or 18 prefix. For example,
        // "13812345678" matches "138" then eight digits, giving true, while "12345678901" gives
        // false.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    /**
     * Called from the retry dialog shown when a bind or unbind request fails; it repeats the
     * request that matches the current mode.
     */
    @Override
    public void retry() {
        // Uses the same mode test as the submit button, so a retry repeats the request that
        // failed.
        if (mPhone != null && !mPhone.equals("")) {
            UnbindPhone();
        } else {
            bindPhone();
        }
    }

    @Override
    protected String getPage() {
        return BIND_PHONE_FG_CODE;
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        super.loginCallBack(isLogin, param, wd);
        // On a login for this page, binding is resubmitted with the current fields. A failed login
        // or one for another page sends the user to the personal center.
        if (isLogin && param.equals(BIND_PHONE_FG_CODE)) {
            bindPhone();
        } else {
            Comm.startOtherFragment(BindPhoneFragment.this, new PsnCenterFragment(), null, R.id.commLayout, true);
        }
    }

    @Override

    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the countdown created by sendPhoneCode along with the view.
        if (mCountDownUtil != null)
            mCountDownUtil.dismiss();
    }

}
