/*
 * Settings screen that shows the app version and fetches the bound email and phone from the server
 * when it opens. Taps open the nickname, password, bind, help and version-check flows. The raw
 * email and phone are kept in fields, passed to the bind screens and replaced by what those
 * screens return in onActivityResult. Log-out clears the stored login state. The result tells the
 * caller what happened: RESULT_CANCELED after log-out, RESULT_OK on back, and RESULT_OK with state
 * 1 after a login callback.
 */
package com.quavivo.text.uivtl.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.update.VersionUpdateManager;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.control.LoginControl;
import com.liang530.log.L;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BasePortraitActivity implements View.OnClickListener, VersionUpdateManager.VersionUpdateListener {

    /**
     * Page name returned by getPage.
     */
    private static final String BIND_MAIL_PAGE = "BIND_MAIL_PAGE";
    /**
     * Request codes that onActivityResult uses to tell the mail and phone bind screens apart.
     */
    private static final int BIND_MAIL_PAGE_CODE = 1000;
    private static final int BIND_PHONE_PAGE_CODE = 1066;
    private static final int UPDATE_NAME_PAGE_CODE = 1001;
    private static final int UPDATE_NICK_NAME_PAGE_CODE = 10014;

    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.vsn_code_tv)
    TextView mVersionCodeTv;
    @BindView(R.id.bind_mail_tv)
    TextView mBindMailTv;
    @BindView(R.id.bind_phone_tv)
    TextView mBindPhoneTv;
    @BindView(R.id.mail_tv)
    TextView mMailTv;

    /**
     * Raw values from the server or from the bind screens; the labels may show a transformed form
     * while these keep the original.
     */
    private String phone = "";
    private String mail = "";

    VersionUpdateManager manager = new VersionUpdateManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting2;
    }

    @Override
    protected void initEvent() {
        // Prefixing "" turns the version name into a String for setText.
        mVersionCodeTv.setText("" + BaseAppUtil.getAppVersionName());
        // The two requests run independently, and either may update its labels first.
        getMail();
        getPhone();
    }

    @Override
    protected String getPage() {
        return BIND_MAIL_PAGE;
    }

    /**
     * Clicks whose id matches no case below pass through the switch with no effect.
     */
    @OnClick({2131230877, 2131232185, 2131230896, 2131230899, 2131230962, 2131230900, 2131232182, 2131231263, 2131231137})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // RESULT_OK on a plain back lets the caller tell leaving from log-out, which sends
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.update_username_tv:
                Intent intent = new Intent(this, UpdateNickNameActivity.class);
                startActivity(intent);
                break;

            case R.id.update_password_tv:
                Intent intent2 = new Intent(this, UpdatePwdActivity.class);
                startActivity(intent2);
                break;

            case R.id.bind_mail_layout:
                Intent intent_bind_mail = new Intent();
                // While the label still shows the placeholder text, an empty mail is passed so the
                // bind screen starts unbound; otherwise it gets the stored raw address.
                if (mMailTv.getText() == null || mMailTv.getText().toString().equals("绑定邮箱")) {
                    intent_bind_mail.putExtra("mail", "");
                } else {
                    intent_bind_mail.putExtra("mail", mail);
                }
                intent_bind_mail.setClass(this, BindMailActivity.class);
                // The reply arrives in onActivityResult under BIND_MAIL_PAGE_CODE.
                startActivityForResult(intent_bind_mail, BIND_MAIL_PAGE_CODE);
                break;

            case R.id.bind_phone_layout:
                Intent intent_bind_phone = new Intent();
                if (mPhoneTv.getText() == null || mPhoneTv.getText().toString().equals("绑定手机")) {
                    intent_bind_phone.putExtra("phone", "");
                } else {
                    intent_bind_phone.putExtra("phone", phone);
                }
                intent_bind_phone.setClass(this, BindPhoneActivity.class);
                startActivityForResult(intent_bind_phone, BIND_PHONE_PAGE_CODE);
                break;

            case R.id.check_version_layout:
                manager.checkVersionUpdate(this, this);
                break;

            case R.id.exit_tv:
                exitAccount();
                break;


            case R.id.help_service_tv:
                startActivity(new Intent(this, HelpServiceActivity.class));
                break;
        }
    }


    /**
     * Code 410 is the only reply read as carrying an email; any other code, or a failed request,
     * shows the unbound state. A parse error leaves the labels as they were.
     */
    public void getMail() {

        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this).setParams(httpParams).post(AppApi.GET_EMAIL, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.getInt("code") == 410) {
                        JSONObject json = object.getJSONObject("data");
                        // A missing or empty "email" counts as not bound.
                        if (json.opt("email") == null || json.optString("email").toString().equals("")) {
                            mMailTv.setText(R.string.bind_mail);
                            mBindMailTv.setText("");
                        } else {
                            mail = json.optString("email");
                            // The field keeps the raw address, and the label shows it after
                            // Comm.encodeCenterString.
                            mMailTv.setText(Comm.encodeCenterString(mail));
                            mBindMailTv.setText(R.string.binded);
                        }
                    } else {
                        mMailTv.setText(R.string.bind_mail);
                        mBindMailTv.setText("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                mMailTv.setText(R.string.bind_mail);
                mBindMailTv.setText("");
            }
        });
    }


    private void getPhone() {
        // Non-cancelable, so the user waits until the phone request finishes or fails.
        final Dialog progressDialog = new Dialog(mContext, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loading);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(R.string.loading);
        progressDialog.show();
        HttpParams httpParams = AppApi.getHttpParams(true);
        AuthCodeUtil.loginParam(httpParams);

        NetRequest.request(this).setParams(httpParams).post(AppApi.GET_PHONE, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {

                try {
                    // Dismissed before parsing, so even a malformed body cannot leave the dialog
                    // stuck.
                    progressDialog.dismiss();
                    JSONObject object = new JSONObject(data);
                    // Codes 410 and 200 both carry phone data; any other code leaves the labels
                    // unchanged.
                    if (object.getInt("code") == 410 || object.getInt("code") == 200) {
                        JSONObject json = object.getJSONObject("data");
                        if (json.opt("phone") == null || json.optString("phone").equals("")) {
                            mPhoneTv.setText(R.string.bind_phone);
                            mBindPhoneTv.setText("");
                        } else {
                            phone = json.optString("phone");
                            mPhoneTv.setText(Comm.encodeCenterString(phone));
                            mBindPhoneTv.setText(R.string.binded);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                progressDialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies with data are applied; a cancelled bind screen leaves the current
        // values in place.
        if (RESULT_OK == resultCode) {
            if (requestCode == BIND_MAIL_PAGE_CODE) {
                if (data != null) {
                    mail = data.getStringExtra("mail");
                    if (mail != null && !mail.equals("")) {
                        // The returned address is shown as-is, not through encodeCenterString as
                        // in getMail.
                        mMailTv.setText(mail);
                        mBindMailTv.setText(R.string.binded);
                    } else {
                        mMailTv.setText(R.string.bind_mail);
                        mBindMailTv.setText("");
                    }
                }
            } else if (requestCode == BIND_PHONE_PAGE_CODE) {
                if (data != null) {
                    phone = data.getStringExtra("phone");
                    if (phone != null && !phone.equals("")) {
                        mPhoneTv.setText(phone);
                        mBindPhoneTv.setText(R.string.binded);
                    } else {
                        mPhoneTv.setText(R.string.bind_phone);
                        mBindPhoneTv.setText("");
                    }
                }
            }
        }
    }


    /**
     * The local login state is cleared only after the server confirms with code 200; otherwise a
     * toast is shown and the user stays logged in.
     */
    public void exitAccount() {

        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this).setParams(httpParams).post(AppApi.EXIT_ACCOUNT, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {

                try {
                    JSONObject object = new JSONObject(data);
                    if (object.getInt("code") == 200) {
                        LoginControl.clearLogin();
                        // Stored tokens are overwritten with empty strings.
                        AppLoginControl.saveHsToken("");
                        AppLoginControl.saveAuvId("");
                        // RESULT_CANCELED tells the caller the account was logged out.
                        SettingActivity.this.setResult(RESULT_CANCELED);
                        SettingActivity.this.finish();
                    } else {
                        Toast.makeText(SettingActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                Toast.makeText(SettingActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        super.loginCallBack(isLogin, param, wd);
        // After a successful login, the mail is fetched again and the result gains state 1 so the
        // caller can refresh.
        if (isLogin) {
            getMail();
            Intent intent = new Intent();
            intent.putExtra("state", 1);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on key release closes with RESULT_OK, the same result as the back icon.
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void gotoDown() {

    }

    @Override
    public void cancel(String msg) {
        // Called when the version update is cancelled; msg is shown only when non-null.
        L.d(TAG, "用户取消更新");
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
