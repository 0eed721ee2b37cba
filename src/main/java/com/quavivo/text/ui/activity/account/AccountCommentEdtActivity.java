/*
 * Lets a user write a comment, optionally with a star rating, and posts it to one of three server
 * endpoints. Launch extras pick the target account or game, the character limit and the comment
 * type. setupUI reads these extras once, wires the back and confirm buttons, and installs a text
 * watcher when a limit is set. The watcher keeps mIsCommitable in step with the text length.
 * submit checks that flag and the trimmed text, then either hands off to submitGameComment or
 * posts to the rent-account or official-account endpoint; a matching login callback reruns submit.
 */
package com.quavivo.text.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.act.BasePortraitActivity;
import com.quavivo.text.view.StarBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号评论编辑
 */

public class AccountCommentEdtActivity extends BasePortraitActivity implements OnLoginListener {

    public static final int REQUEST_CODE = 49383;

    public static final String LOGIN_COMMEDT_FRAGMENT = "LOGIN_COMMEDT_FRAGMENT";

    public static final String ACCOUNT_ID = "account_id";

    public static final String TEXT_NUMBER_LIMIT = "text_number_limit";
    /**
     * 官方账号评论时随请求提交的类型，默认为 1
     */
    public static final String TYPE = "type";

    public static final int TYPE_DEFUALT = 0;

    public static final int TYPE_OFFICIAL_ACCOUNT = 1;

    public static final int TYPE_AUV_ACCOUNT = 2;

    public static final int TYPE_PLAYER_ACCOUNT = 3;

    public static final String ADD_COMMENT_TYPE = "add_comment_type";

    public static final String GAME_ID = "game_id";

    /**
     * Default for the limit extra: when it is absent or equals -1, no counter is shown and the
     * length never blocks submitting.
     */
    public static final int TEXT_NUMBER_NOLIMIT = -1;

    /**
     * submit checks for this type before building any account request and sends the comment to the
     * game-comment endpoint instead.
     */
    public static final int TYPE_GAME_DETAIL = 0x1000;

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.commentContentEdt)
    EditText mCommentContentEdt;
    @BindView(R.id.text_watcher_tv)
    TextView mTextWatcherTv;
    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.review_bar_ll)
    LinearLayout mReviewBarLl;

    /**
     * Filled from the "accountClass" extra; when present, its id takes precedence over mAccountId
     * in submit.
     */
    private LeaseAccountBean.LeaseAccount mAccount;
    private String mAccountId = "";

    /**
     * This is the first gate in submit: it starts false, is set by setupTextLimit, and is
     * recomputed on every text change.
     */
    private boolean mIsCommitable;
    private int mTextNumberLimit;
    /**
     * 评论类型 0 为租号详情
     */
    private int mCommentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupUI runs, because setupUI dereferences them; called in
        // the other order, every bound field would still be null.
        ButterKnife.bind(this);
        setupUI();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_comment_edt;
    }

    @Override
    protected String getPage() {
        return LOGIN_COMMEDT_FRAGMENT;
    }

    @Override
    protected void initData() {
        // Read as a raw string; submit uses it only when no accountClass extra was passed.
        mAccountId = getIntent().getStringExtra(ACCOUNT_ID);
    }

    private void setupUI() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            mAccount = (LeaseAccountBean.LeaseAccount) intent.getSerializableExtra("accountClass");
            // A missing extra yields TEXT_NUMBER_NOLIMIT, so no counter is installed.
            mTextNumberLimit = intent.getIntExtra(TEXT_NUMBER_LIMIT, TEXT_NUMBER_NOLIMIT);
            mCommentType = intent.getIntExtra(ADD_COMMENT_TYPE, TYPE_DEFUALT);
            setupTextLimit();
        }
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mConfirmBtn.setVisibility(View.VISIBLE);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        starBar.setIntegerMark(true);
        // The star row is hidden for official-account comments; submit sends a fixed five stars
        // for that type instead of the bar's value.
        if (mCommentType == TYPE_OFFICIAL_ACCOUNT) {
            mReviewBarLl.setVisibility(View.GONE);
        }
    }

    private void setupTextLimit() {
        if (mTextNumberLimit != TEXT_NUMBER_NOLIMIT) {
            mTextWatcherTv.setVisibility(View.VISIBLE);
            int length = mCommentContentEdt.getText().length();
            // The counter and flag start from the text already in the field, before any edit fires
            // the watcher.
            if (length < mTextNumberLimit) {
                mIsCommitable = true;
            }
            mTextWatcherTv.setText("(" + length + "/" + mTextNumberLimit + ")");
            // Both the before and on-change hooks call updataWatcher; onTextChanged runs later
            // with the edited text, so the counter and flag end up matching the new content.
            mCommentContentEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    updataWatcher(s);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updataWatcher(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            mIsCommitable = true;
        }
    }

    private void updataWatcher(CharSequence s) {
        int length = s.length();
        mTextWatcherTv.setText("(" + length + "/" + mTextNumberLimit + ")");
        // A length equal to the limit is allowed: with a limit of 140, 140 characters shows
        // (140/140) in gray and permits submit, while 141 turns the counter red and blocks it.
        if (length > mTextNumberLimit) {
            mTextWatcherTv.setTextColor(0xFFFF0000);
            mIsCommitable = false;
        } else {
            mTextWatcherTv.setTextColor(getResources().getColor(R.color.text_tip_gray));
            mIsCommitable = true;
        }
    }

    public void submit() {
        // The length check comes first, so an over-limit comment reports the limit message even if
        // it is blank.
        if (!mIsCommitable) {
            T.s(mContext, "字数受限");
            return;
        }
        // The trimmed text is both the emptiness test and the value sent, so whitespace-only input
        // is rejected.
        String trim = mCommentContentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            T.s(mContext, "评论不能为空");
            return;
        }
        if (mCommentType == TYPE_GAME_DETAIL) {
            submitGameComment();
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(this);
        HttpParams httpParams = AppApi.getHttpParams(true);
        if (mAccount != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric id; the fallback
            // branch sends the string unchanged.
            httpParams.put("accountid", Integer.parseInt(mAccount.getAccountId()));
        } else {
            httpParams.put("accountid", mAccountId);
        }
        // The rating is truncated to an int, e.g. 3.5 becomes 3.
        if (mCommentType != TYPE_OFFICIAL_ACCOUNT) {
            httpParams.put("starnum", (int) starBar.getStarMark());
        }
        httpParams.put("comment", trim);
        String path = "";
        // TYPE_AUV_ACCOUNT, TYPE_PLAYER_ACCOUNT and any unknown type fall to default and post to
        // the same endpoint as TYPE_DEFUALT.
        switch (mCommentType) {
            case TYPE_DEFUALT:
                path = AppApi.RENT_ACCOUNT_COMM;
                break;
            case TYPE_OFFICIAL_ACCOUNT:
                path = AppApi.OFFICIAL_SHARE_ACCOUNT_ADD_COMMENT;
                int type = getIntent().getIntExtra(TYPE, 1);
                httpParams.put(TYPE, type);
                // The starnum put above was skipped for this type, so every official comment is
                // sent with five stars.
                httpParams.put("starnum", 5);
                break;
            default:
                path = AppApi.RENT_ACCOUNT_COMM;
                break;
        }
        NetRequest.request(this).setParams(httpParams)
                .post(path, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int i, String s, String t) {
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            // Only a code of 200 counts as success; any other code shows the
                            // server's msg and leaves the screen open.
                            if (jsonObject.opt("code") != null && jsonObject.optInt("code") == 200) {
                                Toast.makeText(AccountCommentEdtActivity.this, R.string.release_success, Toast.LENGTH_SHORT).show();
                                // Result code 410 reaches the launching activity through
                                // onActivityResult.
                                setResult(410);
                                finish();
                            } else {
                                Toast.makeText(mContext, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        Toast.makeText(AccountCommentEdtActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void submitGameComment() {
        // A missing extra reads as 0 and is rejected by the check below.
        long game_id = getIntent().getLongExtra(GAME_ID, 0);
        if (game_id <= 0) {
            sToast("参数异常");
            return;
        }
        float starMark = starBar.getStarMark();
        // Unlike the account path, a game comment needs at least one star.
        if (starMark < 1) {
            sToast("请选择评星");
            return;
        }
        HttpParams params = AppApi.getHttpParams(true);
        params.put("gameid", String.valueOf(game_id));
        params.put("starnum", (int) starMark);
        // The game endpoint takes the text under "content" rather than "comment".
        params.put("content", mCommentContentEdt.getText().toString().trim());
        NetRequest.request(this).setParams(params).post(AppApi.URL_COMMENT_ADD, new HttpJsonCallBackDialog() {

            // Failures are ignored, so a network error leaves the screen open with no message.
            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {

            }

            @Override
            public void onJsonSuccess(int requestId, String url, String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // getString and getInt throw JSONException when msg or code is missing, and
                    // the catch then skips both the toast and finish.
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    sToast(msg);
                    // This endpoint reports success with 201, not the 200 checked in submit; msg
                    // is shown whatever the code.
                    if (code == 201) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // 登录回调
    @Override
    public void loginCallBack(boolean isLogin, String fragmentTag, String where) {
        // Only a successful login from LOGIN_PSN_FRAGMENT retries the submission; any other tag,
        // or a failed login, does nothing.
        if (isLogin && fragmentTag.equals("LOGIN_PSN_FRAGMENT")) {
            submit();
        }
    }
}
