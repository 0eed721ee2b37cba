/*
 * Fills the rows of a header-aware list with account-share chat summaries and opens the chat
 * screen when a row is tapped. Each row shows an avatar, user name, unread marker, time, last
 * message and a screenshot thumbnail. Images load through Glide into targets kept on the holder,
 * so a recycled row cancels its earlier request before starting a new one. On a tap,
 * AccountShareUtil reports the chat state, and owner, apply and recycle flags are mapped to a
 * request status passed to AccountChatMsgActivity.start.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.AccountChatMsgBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.AccountChatMsgActivity;
import com.quavivo.text.util.AccountShareUtil;
import com.liang530.utils.GlideDisplay;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 消息
 * 账号共享
 */
public class MailAccountShareAdapter extends BaseHeaderAdapter<MailAccountShareAdapter.ViewHolder, AccountChatMsgBean.AccountChatMsg> {


    /**
     * viewType is ignored, so every normal row gets the same holder class.
     */
    @Override
    protected ViewHolder getViewHolderByType(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_mail_account_share;
    }

    @Override
    protected void bindDataOnHolder(final ViewHolder holder, final AccountChatMsgBean.AccountChatMsg bean) {
        final ViewHolder viewHolder = holder;
        String head_img_path = bean.getHeadImgNetUrl();
        // Clearing the previous avatar request stops a slow load for the row's former bean from
        // later overwriting this bean's avatar.
        if (viewHolder.mHeadTarget != null) {
            Glide.clear(viewHolder.mHeadTarget);
        }
        if (!TextUtils.isEmpty(head_img_path)) {
            // Relative paths are made absolute: "/img/a.png" becomes AppApi.BASE + "/img/a.png",
            // while other values are loaded unchanged.
            if (head_img_path.startsWith("/")) {
                head_img_path = AppApi.BASE + head_img_path;
            }
            // The target is kept on the holder so the next bind can clear it; a colour shows while
            // loading and the default head on error.
            viewHolder.mHeadTarget = Glide.with(mContext).load(head_img_path).placeholder(R.color.active_bg).error(R.drawable.default_user_head_img).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    viewHolder.mUserHeadImg.setImageDrawable(resource);
                }
            });
        } else {
            // A null or empty URL starts no request and shows the default head at once.
            viewHolder.mUserHeadImg.setImageResource(R.drawable.default_user_head_img);
        }
        viewHolder.mUserNameTxtV.setText(bean.getUsername());
        // Only whether unread messages exist is shown here; zero or a negative count hides the
        // marker and the count is not written as text.
        if (bean.getMsg_count() > 0) {
            viewHolder.mMsgNumTxtV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mMsgNumTxtV.setVisibility(View.GONE);
        }
        viewHolder.mTimeTxtV.setText(bean.getMsg_time());
        viewHolder.mContentTxtV.setText(bean.getChat_msg());
        // Same reason as the avatar: a recycled row must not receive the previous bean's
        // screenshot.
        if (viewHolder.mAccountImgTarget != null) {
            Glide.clear(viewHolder.mAccountImgTarget);
        }
        // Only the first screenshot is used; a null or empty array falls back to the plain
        // background colour.
        if (bean.getScreenshot() != null && bean.getScreenshot().length > 0) {
            String screen_img = bean.getScreenshot()[0];
            if (screen_img.startsWith("/")) {
                screen_img = AppApi.BASE + screen_img;
            }
            viewHolder.mAccountImgTarget = Glide.with(mContext).load(screen_img).placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    viewHolder.mAccountImg.setImageDrawable(resource);
                }
            });
        } else {
            GlideDisplay.display(viewHolder.mAccountImg, R.color.active_bg);
        }
        // The listener is replaced on every bind so that it captures the current bean, not one
        // from an earlier binding of this recycled row.
        viewHolder.mMailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountShareUtil.checkChatState(bean.getReleaseid(), bean.getUser_id(), new AccountShareUtil.OnChatCheckResult() {
                    @Override
                    public void onResult(boolean isOwner, boolean isApply, int accountRecycle) {
                        //如果是自己的账号
                        String reqStatus = AccountChatMsgActivity.NO_SUBMIT_APPLY;
                        // Mapping for owners: no application gives NO_GET_APPLY; with an
                        // application, recycle value 2 gives OVER and any other value gives
                        // GET_APPLY.
                        if (isOwner) {
                            if (!isApply) {
                                //如果自己账号没有申请
                               /*
                                先判断有没有申请，有申请(正在交易，交易完成)看显示的问题，没有申请，看看真是状态显示问题
                              */
                                reqStatus = AccountChatMsgActivity.NO_GET_APPLY;
                            } else {
                                if (accountRecycle == 2) {
                                    reqStatus = AccountChatMsgActivity.OVER;
                                } else {
                                    reqStatus = AccountChatMsgActivity.GET_APPLY;
                                }
                            }

                        } else {

                            // Mapping for non-owners: no application keeps NO_SUBMIT_APPLY; with
                            // one, recycle 0 or 2 gives OVER and anything else gives SUBMIT_APPLY.
                            if (isApply) {
                                // Unlike the owner branch, recycle value 0 also counts as over
                                // here; for example isApply true with accountRecycle 0 opens with
                                // OVER.
                                if (accountRecycle == 2 || accountRecycle == 0) {
                                    reqStatus = AccountChatMsgActivity.OVER;
                                } else {
                                    reqStatus = AccountChatMsgActivity.SUBMIT_APPLY;
                                }
                            } else {
                                //如果自己没有提交申请
                               /*
                                先判断有没有申请，没有申请，状态一律显示去申请账号
                              */
                                reqStatus = AccountChatMsgActivity.NO_SUBMIT_APPLY;
                            }

                        }
                        // The numeric user and release ids are turned into strings by
                        // concatenation with "".
                        AccountChatMsgActivity.start(mContext, bean.getUser_id() + "", bean.getAccrelease_id() + "",
                                bean.getReserve_id(), reqStatus, bean.getExchange_request(), bean.getExchange_reqtwo(), bean.getExchange_unit());
                    }
                });
            }
        });

    }


    /**
     * Fields are bound by the generated binding class; the two Glide targets are null until the
     * first image request for this row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_headImg)
        RoundedImageView mUserHeadImg;
        @BindView(R.id.tv_user_name)
        TextView mUserNameTxtV;
        @BindView(R.id.tv_msg_num)
        TextView mMsgNumTxtV;
        @BindView(R.id.tv_time)
        TextView mTimeTxtV;
        @BindView(R.id.iv_account_img)
        RoundedImageView mAccountImg;
        @BindView(R.id.tv_content)
        TextView mContentTxtV;
        @BindView(R.id.mailLayout)
        LinearLayout mMailLayout;
        /**
         * The last avatar request, cleared at the start of the next bind.
         */
        SimpleTarget<GlideDrawable> mHeadTarget;
        /**
         * The last screenshot request, cleared at the start of the next bind.
         */
        SimpleTarget<GlideDrawable> mAccountImgTarget;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
