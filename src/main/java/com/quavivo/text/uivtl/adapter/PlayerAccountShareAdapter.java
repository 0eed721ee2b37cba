/*
 * Binds shared player account cards: game name, user, props, upload time and view count, plus an
 * avatar and the first account photo loaded through Glide. Paths beginning with "/" are prefixed
 * with AppApi.BASE. The holder looks up its child views only when the view type is 3. Each bind
 * first cancels the Glide targets that the holder kept from its previous bind, resets both images
 * to defaults, and then starts new loads. A tap goes to the OnSubmitListener with the release id,
 * but only if a listener was set.
 */
package com.quavivo.text.uivtl.adapter;

import android.graphics.drawable.Drawable;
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
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.view.RatioLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 玩家账号分享列表适配器
 */

public class PlayerAccountShareAdapter extends BaseHeaderAdapter<PlayerAccountShareAdapter.Holder, StaggeredAccountListBean.StaggeredAccountBean> {

    private OnSubmitListener mOnSubmitListener; // 提交监听

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_home_player_share;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        // 仅在该类型下查找子控件
        return new Holder(holderView, viewType == 3);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final StaggeredAccountListBean.StaggeredAccountBean bean) {
        // The float cast comes before the division, so a 600 by 400 photo gives a ratio of 1.5
        // rather than integer 1.
        holder.mWrapperRatioLayout.setPicRatio((float) bean.getImgwidth() / bean.getImgheight());
        holder.mGameNameTv.setText(bean.getGamename());
        holder.mUsernameTv.setText(bean.getUsername());
        holder.mEquipmentTv.setText("装备：" + bean.getProps());
        // Appending an empty string turns the value into text, so the CharSequence overload of
        // setText is used; an int passed alone would be taken as a resource id.
        holder.mTimeTv.setText(bean.getUptime() + "");
        // String.valueOf serves the same purpose, keeping the count from being read as a resource
        // id.
        holder.mViewedCountTv.setText(String.valueOf(bean.getBrowser_count()));
        // A recycled holder may still have a pending avatar request from an earlier row; clearing
        // it stops a late result from overwriting this row's avatar.
        if (holder.mUserIconTarget != null) {
            Glide.clear(holder.mUserIconTarget);
        }
        // Resetting first means a row with an empty portrait shows the default head rather than an
        // earlier row's avatar.
        holder.mUserIconRiv.setImageResource(R.drawable.default_user_head_img);
        if(!TextUtils.isEmpty(bean.getPortrait())) {
            // "/u/1.png" becomes AppApi.BASE + "/u/1.png", while a full URL is used as given; the
            // target is stored so the next bind can clear it.
            holder.mUserIconTarget = Glide.with(mContext).load(bean.getPortrait().startsWith("/") ? AppApi.BASE + bean.getPortrait() : bean.getPortrait())
                    .placeholder(R.drawable.default_user_head_img).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mUserIconRiv.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed load falls back to the same default head that was shown before the
                    // load.
                    holder.mUserIconRiv.setImageResource(R.drawable.default_user_head_img);
                }
            });
        }

        // 加载分享账号的照片
        if (holder.mBackImageTarget != null) {
            // Cancels the previous photo request for the same reason as the avatar above.
            Glide.clear(holder.mBackImageTarget);
        }
        // The photo slot shows the active_bg color until a photo arrives, and keeps it when there
        // is none.
        holder.mBackImageRiv.setImageResource(R.color.active_bg);
        // Only the first image is used; a null list, an empty list or an empty first entry skips
        // the load and keeps the color.
        if(bean.getImglist() != null && bean.getImglist().size() > 0 && !TextUtils.isEmpty(bean.getImglist().get(0))) {
            holder.mBackImageTarget = Glide.with(mContext).load(bean.getImglist().get(0).startsWith("/") ? AppApi.BASE + bean.getImglist().get(0) : bean.getImglist().get(0))
                    .placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mBackImageRiv.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    holder.mBackImageRiv.setImageResource(R.color.active_bg);
                }
            });
        }
        // Without a listener the bind stops here and attaches no click handler.
        if(mOnSubmitListener == null) return;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the clicked view together with this card's release id.
                mOnSubmitListener.onSubmit(view, bean.getReleaseid());
            }
        });
    }

    // 仅显示表头
    @Override
    protected boolean shouldOnlyShowHeader() {
        return true;
    }

    class Holder extends RecyclerView.ViewHolder {
        RoundedImageView mBackImageRiv; // 背景
        RoundedImageView mUserIconRiv; // 用户头像
        TextView mUsernameTv; // 用户名
        RatioLayout mWrapperRatioLayout;
        TextView mGameNameTv; // 游戏名称
        TextView mEquipmentTv; // 装备详情
        TextView mViewedCountTv; // 浏览人数
        TextView mTimeTv; // 日期
        View mDividerView; // 分割线
        /**
         * Glide targets from the last bind, kept only so the next bind can cancel them; both are
         * null until a load is started.
         */
        SimpleTarget<GlideDrawable> mUserIconTarget, mBackImageTarget;

        /**
         * With findView false every view field stays null, and bindDataOnHolder reads them without
         * checks, so binding relies on holders built with findView true.
         */
        public Holder(View itemView, boolean findView) {
            super(itemView);
            if(findView) {
                mBackImageRiv = (RoundedImageView) itemView.findViewById(R.id.back_image_riv);
                mUserIconRiv = (RoundedImageView) itemView.findViewById(R.id.user_icon_riv);
                mUsernameTv = (TextView) itemView.findViewById(R.id.username_tv);
                mWrapperRatioLayout = (RatioLayout) itemView.findViewById(R.id.wrapper_ratio_layout);
                mGameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
                mEquipmentTv = (TextView) itemView.findViewById(R.id.equipment_tv);
                mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
                mViewedCountTv = (TextView) itemView.findViewById(R.id.viewed_count_tv);
                mDividerView = itemView.findViewById(R.id.divider_view);
            }
        }
    }
}
