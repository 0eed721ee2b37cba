/*
 * Changes the signed-in user's password after local checks on three fields. Both passwords are
 * sent encoded, and on code 410 the server message is shown before returning to the personal
 * center. If no user is logged in, LoginActivity is started, and loginCallBack retries the change
 * once a login for this page succeeds.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class ChangePwdFragment extends AutoLazyFragment {
    /**
     * Returned by getPage and compared in loginCallBack to tell whether a login belongs to this
     * page.
     */
    public static final String BIND_CHANG_PWD_FG_CODE = "BIND_CHANG_PWD_FG_CODE";

    @BindView(R.id.origPwdEdt)
    EditText origPwdEdt;
    @BindView(R.id.newPwdEdt)
    EditText newPwdEdt;
    @BindView(R.id.confirmPwdEdt)
    EditText confirmPwdEdt;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_change_pwd_layout);
        setupUI();
        // The form is built first, so the fragment stays behind the login screen ready for
        // loginCallBack.
        if(!AppLoginControl.isLogin()){
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    private void setupUI() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure shows its toast. Only when all three
                // fields are filled and the new and confirmation entries match does changePwd run.
                if (origPwdEdt.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "请输入原密码", Toast.LENGTH_SHORT).show();
                } else if (newPwdEdt.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (confirmPwdEdt.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "请输入确认密码", Toast.LENGTH_SHORT).show();
                } else if (!newPwdEdt.getText().toString().equals(confirmPwdEdt.getText().toString())) {
                    Toast.makeText(getContext(), "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    //修改密码
                    changePwd();
                }
            }
        });
    }

    public void changePwd() {
        HttpParams params = AppApi.getHttpParams(true);
        // Both passwords are encoded with the app key; the confirmation is checked locally and not
        // sent.
        params.put("old_pwd", AuthCodeUtil.authcodeEncode(origPwdEdt.getText().toString(), AppApi.appkey));
        params.put("new_pwd", AuthCodeUtil.authcodeEncode(newPwdEdt.getText().toString(), AppApi.appkey));
        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.UPDATE_PASSWORD, new HttpJsonCallBackDialog() {

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String object) {
                        try {
                            JSONObject jsonObject = new JSONObject(object);
                            // Only code 410 shows the callback's message and navigates away. Any
                            // other code leaves the form as it is with no message.
                            if (jsonObject.getInt("code") == 410 ){
                                Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
                                Comm.startOtherFragment(ChangePwdFragment.this, new PsnCenterFragment(), null, R.id.commLayout, true);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onFailure(int errorNo, String strMsg, String object) {
                        // Shows the numeric error and message together, for example "500 Server
                        // Error".
                        Toast.makeText(getContext(), errorNo + " " + strMsg, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    protected String getPage() {
        return ChangePwdFragment.BIND_CHANG_PWD_FG_CODE;
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        // Resubmits with the fields still on screen after a login for this page. Otherwise it goes
        // to the personal center.
        if (isLogin && param.equals(ChangePwdFragment.BIND_CHANG_PWD_FG_CODE)) {
            changePwd();
        } else {
            Comm.startOtherFragment(ChangePwdFragment.this, new PsnCenterFragment(), null, R.id.commLayout, true);
        }
    }
}
