/*
 * Binds one staggered account entry into the item_home_player_share layout as a header cell of
 * BaseHeaderAdapter, whose hooks supply the layout, the holder and the binding. Holders built for
 * view type 3 look up all their views, and any other type leaves every view field null.
 * bindDataOnHolder fills the text from the bean and shows the read-count frame when the image
 * width is 0. It loads the portrait and the first image through Glide into callbacks that write
 * into the holder, and forwards taps with the release id to the listener set through
 * setOnSubmitListener.
 */
package com.quavivo.text.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.view.RatioLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomePlayerAccountHeaderAdapter extends BaseHeaderAdapter<HomePlayerAccountHeaderAdapter.Holder, StaggeredAccountListBean.StaggeredAccountBean> {

    /**
     * Receives item taps; it is read at bind time, so it must be set before items are bound for
     * them to react to taps.
     */
    private OnSubmitListener mOnSubmitListener;

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_home_player_share;
    }

    @Override
    protected Holder getViewHolderByType(View normalView, int viewType) {
        // Only view type 3 gets its views looked up; bindDataOnHolder dereferences those fields,
        // so binding must only reach holders of that type.
        return new Holder(normalView, viewType == 3 ? true : false);
    }

    @Override
    protected boolean shouldOnlyShowHeader() {
        return true;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    /**
     * Holds the item views; every field stays null unless the holder was built with needFbi set.
     */
    class Holder extends RecyclerView.ViewHolder {

        FrameLayout mReadFl;
        RoundedImageView mBackImageRiv;
        TextView mReadedCountTv;
        RoundedImageView mUserIconRiv;
        TextView mUsernameTv;
        RatioLayout mWrapperRatioLayout;
        TextView mGameNameTv;
        TextView mEquipmentTv;
        TextView mTimeTv;
        TextView mViewedCountTv;
        View mDividerView;

        public Holder(View itemView, boolean needFbi) {
            super(itemView);
            if (needFbi) {
                mReadFl = ((FrameLayout) itemView.findViewById(R.id.read_fl));
                mReadedCountTv = ((TextView) itemView.findViewById(R.id.readed_count_tv));

                mBackImageRiv = ((RoundedImageView) itemView.findViewById(R.id.back_image_riv));
                mUserIconRiv = ((RoundedImageView) itemView.findViewById(R.id.user_icon_riv));
                mUsernameTv = ((TextView) itemView.findViewById(R.id.username_tv));
                mWrapperRatioLayout = ((RatioLayout) itemView.findViewById(R.id.wrapper_ratio_layout));
                mGameNameTv = ((TextView) itemView.findViewById(R.id.game_name_tv));
                mEquipmentTv = ((TextView) itemView.findViewById(R.id.equipment_tv));
                mTimeTv = ((TextView) itemView.findViewById(R.id.time_tv));
                mViewedCountTv = ((TextView) itemView.findViewById(R.id.viewed_count_tv));

                mDividerView = itemView.findViewById(R.id.divider_view);
            }
        }
    }


    @Override
    protected void bindDataOnHolder(final Holder holder, final StaggeredAccountListBean.StaggeredAccountBean bean) {
        // The Glide callbacks below write into this holder after loading finishes; keeping it out
        // of recycling stops a late image from landing on a holder already rebound to another
        // bean.
        holder.setIsRecyclable(false);

        // Aspect ratio as width over height in float, e.g. 600 by 400 gives 1.5; a height of 0
        // gives Infinity, or NaN when the width is also 0.
        holder.mWrapperRatioLayout.setPicRatio(bean.getImgwidth() / (float) bean.getImgheight());

        // A zero image width switches on the read frame with the browse count; visibility is only
        // ever turned on here, which relies on the holder not being recycled.
        if (bean.getImgwidth() == 0) {
            holder.mReadFl.setVisibility(View.VISIBLE);
            holder.mReadedCountTv.setText(String.valueOf(bean.getBrowser_count()));
        }

        holder.mGameNameTv.setText(bean.getGamename());
        holder.mUsernameTv.setText(bean.getUsername());
        holder.mEquipmentTv.setText("装备：" + bean.getProps());
        // Concatenation with an empty string turns the upload time into text whatever its type.
        holder.mTimeTv.setText(bean.getUptime() + "");
        holder.mViewedCountTv.setText(String.valueOf(bean.getBrowser_count()));

        // The default head image is set first, so it shows while loading and whenever the portrait
        // is empty.
        holder.mUserIconRiv.setImageResource(R.drawable.default_user_head_img);

        if (!TextUtils.isEmpty(bean.getPortrait())) {
            // Paths beginning with "/" are relative to the server and get AppApi.BASE prepended,
            // e.g. "/a.png" becomes AppApi.BASE + "/a.png"; other values load as given.
            Glide.with(mContext)
                    .load(bean.getPortrait().startsWith("/") ? (AppApi.BASE + bean.getPortrait()) : bean.getPortrait())
                    .placeholder(R.drawable.default_user_head_img)
                    .error(R.drawable.default_user_head_img)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.mUserIconRiv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // On failure the avatar falls back to the default head image.
                            holder.mUserIconRiv.setImageResource(R.drawable.default_user_head_img);
                        }
                    });
        }

        // The background is reset to the placeholder colour before the optional load, which only
        // runs for a non-empty first entry of the image list.
        holder.mBackImageRiv.setImageResource(R.color.active_bg);

        if (bean.getImglist() != null
                && bean.getImglist().size() > 0
                && !TextUtils.isEmpty(bean.getImglist().get(0))) {
            Glide.with(mContext)
                    .load(bean.getImglist().get(0).startsWith("/") ? (AppApi.BASE + bean.getImglist().get(0)) : bean.getImglist().get(0))
                    .placeholder(R.color.active_bg)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.mBackImageRiv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // This request sets no error drawable, so whatever Glide passes here,
                            // possibly null, replaces the placeholder.
                            holder.mBackImageRiv.setImageDrawable(errorDrawable);
                        }
                    });
        }

        // Without a listener the item gets no click handler at all.
        if (mOnSubmitListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped view and the release id of the bean captured for this bind.
                mOnSubmitListener.onSubmit(v, bean.getReleaseid());
            }
        });
    }
}
