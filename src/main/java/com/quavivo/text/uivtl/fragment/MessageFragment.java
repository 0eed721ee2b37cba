package com.quavivo.text.uivtl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.R;
import com.quavivo.text.adapter.MailAccountShareAdapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.AccountChatMsgBean;
import com.quavivo.text.bean.ActivityPageHintBean;
import com.quavivo.text.bean.CommentReplyBean;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.bean.MailBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnHiddenMsgReadListener;
import com.quavivo.text.listener.OnRefreshListener;
import com.quavivo.text.ui.dialog.AccountDescriptionDlg;
import com.quavivo.text.uivtl.act.ActiveActivity;
import com.quavivo.text.uivtl.act.CommentReplyActivity;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.uivtl.act.PlatformMailActivity;
import com.quavivo.text.util.AppLoginControl;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    private Unbinder unbinder;

    @BindView(R.id.mail_dot_view)
    View mMailDotView;

    @BindView(R.id.mail_time)
    TextView mMailTime;

    @BindView(R.id.mail_title_tv)
    TextView mMailTitleTv;

    @BindView(R.id.acc_comm_dot_view)
    View mAccCommDotView;

    @BindView(R.id.acc_comm_time)
    TextView mAccCommTime;

    @BindView(R.id.acc_comm_title_tv)
    TextView mAccCommTitleTv;

    @BindView(R.id.chat_msg_rv)
    RecyclerView mChatMsgRv;

    @BindView(R.id.platform_mail_ll)
    LinearLayout mPlatformMailLl;

    @BindView(R.id.reply_ll)
    LinearLayout mReplyLl;

    @BindView(R.id.no_data_iv)
    ImageView mEmptyIv;

    @BindView(R.id.activity_dot_view)
    View mActivityDotView;

    @BindView(R.id.activity_time_tv)
    TextView mActivityTimeTv;

    @BindView(R.id.activity_hint_tv)
    TextView mActivityHintTv;

    @BindView(R.id.activity_ll)
    LinearLayout mActivityLl;

    private boolean isTrigger = false;

    private int mPage = 1;
    private MailAccountShareAdapter mMailAccountShareAdapter;
    private MailBean.DataBean mMail;
    private boolean mLoadOver;
    private OnHiddenMsgReadListener mOnHiddenMsgReadListener;

    public void setOnHiddenMsgReadListener(OnHiddenMsgReadListener onHiddenMsgReadListener) {

        mOnHiddenMsgReadListener = onHiddenMsgReadListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message, null, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChatMsgRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMailAccountShareAdapter = new MailAccountShareAdapter();
        mChatMsgRv.setAdapter(mMailAccountShareAdapter);
        mChatMsgRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isTrigger) {
            getData();
            queryAllMsgState();
            requestOfficialMessage();
            requestReplyMessage();
            requestActiveMessage();
        }
    }

    private void requestOfficialMessage() {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("page", 1);
        params.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);

        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.GET_SYSTEM_MAIL, new HttpJsonCallBackDialog<MailBean>() {

                    @Override
                    public void onDataSuccess(MailBean data) {
                        super.onDataSuccess(data);

                        mMail = data.getData();
                        if (mMail.getMail_list() != null && mMail.getMail_list().size() > 0) {
                            MailBean.Mail mail = mMail.getMail_list().get(0);
                            String content = mail.getContent();

                            mMailTitleTv.setText(content);
                            mMailTime.setText(mail.getTime());
                            mMailTime.setVisibility(View.VISIBLE);
                        } else {
                            mMailTime.setVisibility(View.GONE);
                        }

                        mLoadOver = true;
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        mLoadOver = true;
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                        mLoadOver = true;
                        Log.e("消息", completionInfo);
                    }

                });
    }

    private void requestReplyMessage() {
        HttpParams params = AppApi.getHttpParams(true);

        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.MY_ALL_RELEASE_REPLY, new HttpJsonCallBackDialog() {

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {

                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            Gson gson = new Gson();

                            java.lang.reflect.Type type = new TypeToken<List<CommentReplyBean>>() {

                            }.getType();

                            List<CommentReplyBean> list = gson.fromJson(jsonObject.getString("data"), type);
                            if (list != null && list.size() > 0) {
                                CommentReplyBean replyBean = list.get(0);
                                String content = replyBean.getCommentContent();

                                mAccCommTitleTv.setText(replyBean.getGamename() + ":" + content);
                                mAccCommTime.setText(replyBean.getCtime());
                                mAccCommTime.setVisibility(View.VISIBLE);
                            } else {
                                mAccCommTime.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    public void requestActiveMessage() {
        HttpParams params = AppApi.getHttpParams(true);
        NetRequest.request(this).setParams(params).get(AppApi.ACTIVITY_LIST, new HttpJsonCallBackDialog<GameListBean>() {

            @Override
            public void onDataSuccess(GameListBean data) {

                if (data != null) {
                    if (data.getData() != null) {
                        List<GameBean> active_list = data.getData().getActive_list();
                        if (active_list != null && active_list.size() > 0) {
                            GameBean activeBean = active_list.get(0);
                            mActivityHintTv.setText(activeBean.getActive_title());
                            mActivityTimeTv.setText(activeBean.getTime());
                            mActivityTimeTv.setVisibility(View.VISIBLE);
                        } else {
                            mActivityTimeTv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                Log.e("活动消息", completionInfo);
            }
        });
    }

    @Override
    @OnClick({R.id.platform_mail_ll, R.id.reply_ll, R.id.activity_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.platform_mail_ll: // 平台邮件
                if (mLoadOver) {
                    PlatformMailActivity.start(getActivity(), mMail);
                }
                break;

            case R.id.reply_ll: // 回复
                if (mLoadOver) {
                    CommentReplyActivity.start(getActivity());
                }
                break;

            case R.id.activity_ll: // 活动
                if (mLoadOver) {
                    ActiveActivity.start(getActivity());
                }
                break;
        }
    }

    @Override
    protected String getPage() {
        return MessageFragment.MESSAGE_FRAGMENT_PAGE;
    }

    public static final String MESSAGE_FRAGMENT_PAGE = "MESSAGE_FRAGMENT_PAGE";

    public void getData() {
        if
                (AppLoginControl.isLogin()) {
            HttpParams params = AppApi.getHttpParams(true);
            params.put("page", mPage);
            params.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);

            NetRequest.request(this).setParams(params).post(AppApi.GET_ACCOUNT_MESSAGE_LIST, new HttpJsonCallBackDialog<AccountChatMsgBean>() {

                @Override
                public void onDataSuccess(AccountChatMsgBean data) {

                    AccountChatMsgBean.DataBean dataBean = data.getData();
                    List<AccountChatMsgBean.AccountChatMsg> msg_list = dataBean.getMsg_list();
                    mMailAccountShareAdapter.updateDataNotify(msg_list, false);

                    mEmptyIv.setVisibility((dataBean.getMsg_list() != null && dataBean.getMsg_list().size() > 0) ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onJsonSuccess(int code, String msg, String data) {
                    mEmptyIv.setVisibility(View.GONE);
                    Log.e("onJsonSuccess", msg);
                }

                @Override
                public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    mEmptyIv.setVisibility(View.GONE);
                    Log.e("onFailure", completionInfo);
                }
            });
        } else {
            LoginActivity.setOnLoginListener(this, getPage());
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    private void queryAllMsgState() {
        if (AppLoginControl.isLogin()) {
            HttpParams params = AppApi.getHttpParams(true);
            NetRequest.request(this).setParams(params).post(AppApi.QUERY_ALL_MESSGE_NO_READ, new HttpJsonCallBackDialog() {
                @Override
                public void onJsonSuccess(int code, String msg, String data) {

                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject data_jsonObject = jsonObject.getJSONObject("data");
                        int official = data_jsonObject.getInt("ofcl_mail_count");
                        int reply = data_jsonObject.getInt("account_mail_count");
                        int account_chat = data_jsonObject.getInt("account_chat_count");
                        String content = data_jsonObject.getString("chatcont");

                        if (data_jsonObject.opt("wdNumber") != null && data_jsonObject.optInt("wdNumber") != 0) {
                            new AccountDescriptionDlg(getActivity(), R.string.wd_ward, "获得" + data_jsonObject.optInt("wdNumber") + " V豆");
                        }

                        if (mOnHiddenMsgReadListener != null) {
                            if (official == 0 && reply == 0 && account_chat == 0 && data_jsonObject.opt("active_count").toString().equals("null")) {
                                mOnHiddenMsgReadListener.isHidden(false);
                            } else {
                                mOnHiddenMsgReadListener.isHidden(true);
                            }
                        }
                        ActivityPageHintBean activeCount = new Gson().fromJson(data_jsonObject.getString("active_count"), ActivityPageHintBean.class);

                        mMailDotView.setVisibility(official == 0 ? View.INVISIBLE : View.VISIBLE);
                        mAccCommDotView.setVisibility(reply == 0 ? View.INVISIBLE : View.VISIBLE);
                        if (!TextUtils.isEmpty(content)) {
                            mAccCommTitleTv.setText("最新回复：" + content);
                        }

                        if (activeCount != null && activeCount.getId() > 0) {
                            mActivityDotView.setVisibility(View.VISIBLE);
                            mActivityHintTv.setText("最新活动：" + activeCount.getPost_title());
                        } else {
                            mActivityDotView.setVisibility(View.INVISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    Log.e("onFailure", completionInfo);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        mLoadOver = false;
        getData();
        queryAllMsgState();
        requestOfficialMessage();
        requestReplyMessage();
        requestActiveMessage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRefresh();
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        super.loginCallBack(isLogin, param, wd);
        if (isLogin) {

            onRefresh();
            isTrigger = false;
        } else {

            isTrigger = true;
            mMailAccountShareAdapter.updateDataNotify(null, false);
            mEmptyIv.setVisibility(View.VISIBLE);
            mMailDotView.setVisibility(View.INVISIBLE);
            mAccCommDotView.setVisibility(View.INVISIBLE);

            mAccCommTitleTv.setText("");
            mMailTitleTv.setText("");
            mMailTime.setText("");
        }
    }
}
