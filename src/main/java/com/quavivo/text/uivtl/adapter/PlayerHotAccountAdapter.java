/*
 * Shows the "everyone is buying" account cards using the same item layout as the player share
 * list. Each bind fills the text fields and loads the account icon into the avatar view and the
 * first account photo into the background through Glide. Both images fall back to the active_bg
 * color when there is no path or the load fails. A tap opens PlayerAccountDetailPortraitActivity
 * for the card's child account id.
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
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.view.RatioLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 大家都在买列表适配器
 */

public class PlayerHotAccountAdapter extends BaseHeaderAdapter<PlayerHotAccountAdapter.Holder, AccountDetialBean> {
    private String mGamename;
    private String mGameicon;

    public void setGameDetail(String gamename, String gameicon) {
        mGamename = gamename;
        mGameicon = gameicon;
    }

    @Override
    protected int getNormalViewRes() {
        // Shares its layout with PlayerAccountShareAdapter, so Holder looks up the same view ids.
        return R.layout.item_home_player_share;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final AccountDetialBean bean) {
        // Casting before dividing keeps the fraction; for example, 300 by 400 gives 0.75 instead
        // of 0.
        holder.mWrapperRatioLayout.setPicRatio((float) bean.getImgwidth() / bean.getImgheight());
        holder.mGameNameTv.setText(bean.getGamename());
        holder.mUsernameTv.setText(bean.getUsername());
        holder.mEquipmentTv.setText("装备：" + bean.getProps());
        // Appending an empty string forces the CharSequence overload of setText, so the value is
        // not read as a resource id.
        holder.mTimeTv.setText(bean.getTime() + "");
        holder.mViewedCountTv.setText(String.valueOf(bean.getBrowser_count()));

        // The avatar here comes from the bean's icon field. A path starting with "/" is prefixed
        // with AppApi.BASE, and any other path is loaded as given.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(mContext).load(bean.getIcon().startsWith("/") ? AppApi.BASE + bean.getIcon() : bean.getIcon())
                    .placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mUserIconRiv.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    holder.mUserIconRiv.setImageResource(R.color.active_bg);
                }
            });
        } else {
            // A recycled holder would otherwise keep an earlier row's avatar, so a row with no
            // icon is set back to the plain color.
            holder.mUserIconRiv.setImageResource(R.color.active_bg);
        }

        // 加载分享账号的照片

        if(bean.getImglist() != null && bean.getImglist().size() > 0 && !TextUtils.isEmpty(bean.getImglist().get(0))) {
            Glide.with(mContext).load(bean.getImglist().get(0).startsWith("/") ? AppApi.BASE + bean.getImglist().get(0) : bean.getImglist().get(0))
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
        } else {
            // Resets the background for the same reason as the avatar, so a recycled view drops an
            // earlier row's photo.
            holder.mBackImageRiv.setImageResource(R.color.active_bg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // child_acc_id is held as a string and parsed on each tap; a non-numeric value
                // makes Long.parseLong throw NumberFormatException.
                PlayerAccountDetailPortraitActivity.start(mContext, Long.parseLong(bean.getChild_acc_id()));
            }
        });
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

        /**
         * Unlike the share adapter's holder, this one always looks up every view.
         */
        public Holder(View itemView) {
            super(itemView);
            mBackImageRiv = (RoundedImageView) itemView.findViewById(R.id.back_image_riv);
            mUserIconRiv = (RoundedImageView) itemView.findViewById(R.id.user_icon_riv);
            mUsernameTv = (TextView) itemView.findViewById(R.id.username_tv);
            mWrapperRatioLayout = (RatioLayout) itemView.findViewById(R.id.wrapper_ratio_layout);
            mGameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
            mEquipmentTv = (TextView) itemView.findViewById(R.id.equipment_tv);
            mViewedCountTv = (TextView) itemView.findViewById(R.id.viewed_count_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }
}
