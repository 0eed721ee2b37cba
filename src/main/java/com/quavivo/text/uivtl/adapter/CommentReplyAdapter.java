/*
 * Lists comment replies; each row has a red dot, game name, time, reply text and the commenter's
 * icon, and a tap opens the player account detail screen. Each holder keeps its last Glide icon
 * target, so a rebind can cancel the earlier request before loading a new one.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.CommentReplyBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentReplyAdapter extends BaseHeaderAdapter<CommentReplyAdapter.Holder, CommentReplyBean> {

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_account_reply;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final CommentReplyBean dataBean) {
        // Only is_read equal to 0 shows the red dot; any other value hides it with GONE, which
        // also gives up its space in the layout.
        holder.mRedDotTv.setVisibility(dataBean.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        holder.mGameNameTv.setText(dataBean.getGamename());
        holder.mTimeTv.setText(dataBean.getCtime());
        holder.mContentTv.setText(dataBean.getCommentContent());
        // After clearing, the old target stays in the field; it is replaced only when this row has
        // a non-empty icon URL.
        if (holder.mUserIconTarget != null) {
            Glide.clear(holder.mUserIconTarget);
        }
        if (!TextUtils.isEmpty(dataBean.getIcon())) {
            // A relative path such as "/a.png" loads as AppApi.BASE + "/a.png"; a full URL is used
            // unchanged.
            holder.mUserIconTarget = Glide.with(mContext).load(dataBean.getIcon().startsWith("/") ? AppApi.BASE + dataBean.getIcon() : dataBean.getIcon())
                    .placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mUserIconRiv.setImageDrawable(resource);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account id goes to the activity as the bean returns it, with no parsing.
                PlayerAccountDetailPortraitActivity.start(mContext, dataBean.getAccountid());
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView mGameNameTv, mTimeTv, mContentTv, mRedDotTv;
        RoundedImageView mUserIconRiv;
        SimpleTarget<GlideDrawable> mUserIconTarget;

        public Holder(View itemView) {
            super(itemView);
            mUserIconRiv = (RoundedImageView) itemView.findViewById(R.id.user_icon_riv);
            mRedDotTv = (TextView) itemView.findViewById(R.id.red_dot_tv);
            mGameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
            mContentTv = (TextView) itemView.findViewById(R.id.content_tv);
        }
    }
}
