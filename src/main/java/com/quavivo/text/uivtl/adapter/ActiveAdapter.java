/*
 * Shows game activity entries in a header-aware recycler adapter, each row with a title, game
 * name, time, background image and game icon. bindDataOnHolder fills the text views and reloads
 * both images through Glide into targets the holder keeps. It also makes the row open
 * WebViewActivity for the entry's URL. Because the Holder stores the two targets, the next bind on
 * a recycled row can cancel the earlier requests before starting new ones.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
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
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.uivtl.act.WebViewActivity;
import com.quavivo.text.util.AppLoginControl;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActiveAdapter extends BaseHeaderAdapter<ActiveAdapter.Holder, GameBean> {

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_active;
    }

    @Override
    protected ActiveAdapter.Holder getViewHolderByType(View holderView, int viewType) {
        return new ActiveAdapter.Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final ActiveAdapter.Holder holder, final GameBean dataBean) {
        holder.mGameNameTv.setText(dataBean.getGamename());
        holder.mTimeTv.setText(dataBean.getTime());
        // Concatenating with an empty string turns a null title into the text "null" rather than
        // passing null to setText.
        holder.mTitleTv.setText(dataBean.getActive_title() + "");
        // The same image URL fills both the background view and the game icon. Each shows the
        // placeholder until its image is ready, and keeps it if the load fails. dontAnimate hands
        // over the drawable without a crossfade.
        if (holder.mBgTarget != null) {
            // Cancels this holder's earlier requests, so an image still loading for a previous row
            // cannot land in these reused views.
            Glide.clear(holder.mBgTarget);
        }
        if (holder.mIconTarget != null) {
            Glide.clear(holder.mIconTarget);
        }
        // The returned target is stored on the holder; that stored target is what the clear calls
        // above cancel on the next bind.
        holder.mBgTarget = Glide.with(mContext).load(dataBean.getImg()).dontAnimate()
                .placeholder(R.mipmap.ic_launcher).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                holder.mRoundedBgImageRiv.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                holder.mRoundedBgImageRiv.setImageDrawable(resource);
            }
        });
        holder.mIconTarget = Glide.with(mContext).load(dataBean.getImg()).dontAnimate()
                .placeholder(R.mipmap.ic_launcher).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                holder.mGameIconRiv.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                holder.mGameIconRiv.setImageDrawable(resource);
            }
        });
        holder.mActiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the dataBean captured at bind time. The auv_id value in
                // URL_PARAM is read when the row is tapped, not when it was bound.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("URL", dataBean.getUrl());
                intent.putExtra("TITLENAME", "活动");
                intent.putExtra("URL_PARAM", "auv_id=" + AppLoginControl.getAuvId());
                mContext.startActivity(intent);
            }
        });

    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.active_layout)
        LinearLayout mActiveLayout;
        @BindView(R.id.rounded_bg_image_riv)
        RoundedImageView mRoundedBgImageRiv;
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.game_icon_riv)
        RoundedImageView mGameIconRiv;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        /**
         * Null until the holder's first bind; after that, each bind replaces these with that
         * bind's requests.
         */
        SimpleTarget<GlideDrawable> mBgTarget, mIconTarget;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
