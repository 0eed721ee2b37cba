/*
 * Takes the current password and a new one entered twice, checks them locally and posts them to
 * the server. onClick checks in order that the original, new and confirm fields are non-empty, and
 * then that new and confirm match. Only the first failing check shows a toast. When all checks
 * pass, changePwd encodes the original and new values with AuthCodeUtil using AppApi.appkey and
 * posts them, and the confirm value is not sent.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.util.AuthCodeUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends BasePortraitActivity implements View.OnClickListener {

    @BindView(R.id.origPwdEdt)
    EditText origPwdEdt;
    @BindView(R.id.newPwdEdt)
    EditText newPwdEdt;
    @BindView(R.id.confirmPwdEdt)
    EditText confirmPwdEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @OnClick({R.id.back_iv, R.id.btnSubmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btnSubmit:
                // Fields are compared with "" without trimming, so a password made only of spaces
                // passes these checks.
                if(origPwdEdt.getText().toString().equals("")){
                    Toast.makeText(this,"请输入原密码",Toast.LENGTH_SHORT).show();
                }else if(newPwdEdt.getText().toString().equals("")){
                    Toast.makeText(this,"请输入新密码",Toast.LENGTH_SHORT).show();
                }else if(confirmPwdEdt.getText().toString().equals("")){
                    Toast.makeText(this,"请输入确认密码",Toast.LENGTH_SHORT).show();
                }else if(!newPwdEdt.getText().toString().equals(confirmPwdEdt.getText().toString())){
                    Toast.makeText(this,"两次密码不一致，请重新输入",Toast.LENGTH_SHORT).show();
                }else{
                    changePwd();
                }
                break;
        }
    }

    public void changePwd() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("old_pwd", AuthCodeUtil.authcodeEncode(origPwdEdt.getText().toString(), AppApi.appkey));
        httpParams.put("new_pwd", AuthCodeUtil.authcodeEncode(newPwdEdt.getText().toString(), AppApi.appkey));
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.UPDATE_PASSWORD, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            // Success is decided by the code inside the data string. A value of
                            // 410 shows the callback msg and finishes the activity. Any other
                            // value shows the same msg and leaves the form filled for another try.
                            // Unparseable data is only logged.
                            JSONObject jsonObject = new JSONObject(data);
                            int code2 = jsonObject.getInt("code");
                            if (code2 == 410) {
                                Toast.makeText(UpdatePwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                                UpdatePwdActivity.this.finish();
                            } else {
                                Toast.makeText(UpdatePwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        // A request failure shows the generic net_server_err string and keeps the
                        // screen open.
                        Toast.makeText(UpdatePwdActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
                    }
                });


    }
}
