/*
 * Lets the user change a nickname and send it to the server. initEvent registers this activity
 * with a new Comm and asks it for user info, and getUserInfo then stores the nickname in mNickName
 * and fills the input. A text watcher keeps the cursor at the end and shows the clear icon only
 * while there is text. The confirm button runs updateNickName, which checks the input, sends
 * nothing when the value is unchanged, and puts mNickName back into the field when the request
 * fails.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.bean.UserBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnUserInfoListener;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNickNameActivity extends BasePortraitActivity implements View.OnClickListener, OnUserInfoListener {

    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.clean_input_iv)
    ImageView mCleanInputIv;
    /**
     * Last nickname received from user info. It stays null until getUserInfo delivers a non-empty
     * one, and it is used both to skip unchanged submits and to restore the field.
     */
    private String mNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_nick_name;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The listener is set before getUserInfo is called so the result can reach this activity's
        // getUserInfo override.
        Comm comm = new Comm();
        comm.setOnUserInfoListener(this);
        comm.getUserInfo(this);
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from getUserInfo and from the clear
                // icon. Any text moves the cursor to the end and shows the clear icon, and an
                // empty field hides it.
                if (s.toString().length() > 0) {
                    mEtUsername.setSelection(s.length());
                    mCleanInputIv.setVisibility(View.VISIBLE);
                } else {
                    mCleanInputIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected String getPage() {
        return null;
    }

    @OnClick({R.id.back_iv, R.id.clean_input_iv, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.clean_input_iv:
                mEtUsername.setText("");
                break;
            case R.id.btn_confirm:
                updateNickName();
                break;
        }
    }

    private void updateNickName() {
        // Blank means empty after trimming, so a field holding only spaces is rejected and the
        // last known nickname, or empty text, is put back.
        if (mEtUsername.getText().toString().trim().equals("")) {
            T.s(this, "昵称长度不可超过8个字符");
            mEtUsername.setText(mNickName==null?"":mNickName);
            return;
        }
        // The limit counts the untrimmed text, so spaces count: " abcdefgh" has 9 characters and
        // is rejected, while "abcdefgh" has 8 and passes.
        if (mEtUsername.getText().toString().length() > 8) {
            T.s(this, "昵称长度不可超过8个字符");
            return;
        }

        // When mNickName is still null, any non-blank text differs from it and is sent.
        if (!mEtUsername.getText().toString().equals(mNickName)) {
            HttpParams httpParams = AppApi.getHttpParams(true);
            httpParams.put("nickname", mEtUsername.getText().toString());

            NetRequest.request(this)
                    .setParams(httpParams)
                    .post(AppApi.UPDATE_NICK_NAME, new HttpJsonCallBackDialog() {
                        @Override
                        public void onJsonSuccess(int code, String msg, String data) {
                            try {
                                // The outcome is read from the code and msg inside the data
                                // string, not from the callback's code. A value of 410 shows the
                                // callback msg and closes the screen, and any other value shows
                                // the inner msg and keeps it open. Unparseable data is only
                                // logged.
                                JSONObject jsonObject = new JSONObject(data);
                                int code2 = jsonObject.getInt("code");
                                if (code2 == 410) {
                                    Toast.makeText(UpdateNickNameActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    UpdateNickNameActivity.this.finish();
                                } else {
                                    T.s(UpdateNickNameActivity.this, jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            // On failure the field goes back to the last nickname received, or to
                            // empty text if none was received.
                            mEtUsername.setText(mNickName==null?"":mNickName);
                        }
                    });
        }

    }

    @Override
    public void getUserInfo(UserBean.DataBean dataBean) {
        // A null, missing or empty nickname is ignored, so both the field and mNickName keep their
        // current values.
        if(dataBean != null && dataBean.getNickName() != null && !dataBean.getNickName().equals("")){
            mNickName = dataBean.getNickName();
            mEtUsername.setText(dataBean.getNickName());
        }
    }
}
