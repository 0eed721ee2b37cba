/*
 * Shows one row per game: name, a hot mark for early positions, a background image from the
 * important account, an icon and the posting date. Each holder remembers its Glide targets, so a
 * rebind first cancels the loads started for the previous item. A click gathers the important
 * account followed by the other accounts and hands that list to the callback together with the
 * game name. A click on a game without an important account does nothing.
 */
package com.quavivo.text.uivtl.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.BeanDataCallback;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfficialAccountPortraitAdapter extends BaseHeaderAdapter<OfficialAccountPortraitAdapter.Holder,
        OrderAccountBean.DataBean> {

    private BeanDataCallback<List<OrderAccountBean.OrderAccount>> mDataCallback;

    public void setDataCallback(BeanDataCallback<List<OrderAccountBean.OrderAccount>> dataCallback) {
        mDataCallback = dataCallback;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_official_game_layout;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final OrderAccountBean.DataBean dataBean) {

        holder.mGameNameTv.setText(dataBean.getGamename());

        // The position is read during bind, and positions 0 through 4 get the hot mark; for
        // example, position 4 shows it and position 5 hides it.
        int position = holder.getAdapterPosition();
        if (position < 5) {
            holder.mHotMarkIv.setVisibility(View.VISIBLE);
        } else {
            holder.mHotMarkIv.setVisibility(View.GONE);
        }

        // There is no background path when the game has no important account.
        String background = dataBean.getImportant_acc() == null ? null : dataBean.getImportant_acc().getImg();
        // Clearing the old target cancels its pending load, so a late image for an earlier item
        // cannot land in this reused row.
        if (holder.mBgTarget != null) {
            Glide.clear(holder.mBgTarget);
        }
        if (!TextUtils.isEmpty(background)) {
            // Paths starting with "/" are treated as relative and prefixed with AppApi.BASE; for
            // example "/a.png" becomes BASE + "/a.png". Other values are loaded as given.
            holder.mBgTarget = Glide.with(mContext).load(background.startsWith("/") ? AppApi.BASE + background : background).placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mRoundedBgImageRiv.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    holder.mRoundedBgImageRiv.setImageDrawable(errorDrawable);
                }
            });
        }

        String icon = dataBean.getIcon();
        if (holder.mIconTarget != null) {
            Glide.clear(holder.mIconTarget);
        }
        if (!TextUtils.isEmpty(icon)) {
            // The same relative-path rule as the background applies, with a white placeholder; the
            // returned target is kept so the next bind can clear it.
            holder.mIconTarget = Glide.with(mContext).load(icon.startsWith("/") ? AppApi.BASE + icon : icon).placeholder(R.color.white).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mGameIconRiv.setImageDrawable(resource);
                }
            });
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The upload time is treated as seconds and multiplied by 1000L into milliseconds before
        // being formatted as a date.
        String time = "发布时间："+simpleDateFormat.format(new Date(dataBean.getUptime() * 1000L));

        holder.mPostTimeTv.setText(time);

        if(mDataCallback == null) {
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built fresh at click time from the bean's current accounts, with the
                // important account always first.
                List<OrderAccountBean.OrderAccount> mList = new ArrayList<>();
                OrderAccountBean.OrderAccount account = dataBean.getImportant_acc();
                if (account == null) {
                    return;
                }
                mList.add(account);
                // Other accounts are appended only when that list exists and is not empty, so a
                // game with none sends a one-element list.
                if (dataBean.getOther_acc_list() != null && dataBean.getOther_acc_list().size() > 0) {
                    mList.addAll(dataBean.getOther_acc_list());
                }

                mDataCallback.onDataCallback(mList, dataBean.getGamename());
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        RoundedImageView mRoundedBgImageRiv;
        RoundedImageView mGameIconRiv;
        ImageView mHotMarkIv;
        TextView mGameNameTv;
        TextView mPostTimeTv;
        /**
         * Kept per holder so that each bind can cancel the loads begun by the previous bind of the
         * same views.
         */
        SimpleTarget<GlideDrawable> mBgTarget, mIconTarget;

        Holder(View itemView) {
            super(itemView);
            mRoundedBgImageRiv = itemView.findViewById(R.id.rounded_bg_image_riv);
            mGameIconRiv = itemView.findViewById(R.id.game_icon_riv);
            mHotMarkIv = itemView.findViewById(R.id.hot_mark_iv);
            mGameNameTv = itemView.findViewById(R.id.game_name_tv);
            mPostTimeTv = itemView.findViewById(R.id.post_time_tv);
        }
    }
}
