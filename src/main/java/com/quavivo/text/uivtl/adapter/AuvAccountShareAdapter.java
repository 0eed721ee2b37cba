/*
 * Lists lease accounts in a header-aware adapter: game name, joined server names, props, rent
 * price, money, update time and an account icon loaded with Glide. Holders created for view type 3
 * look up their views; holders for other types keep every view field null. A row tap passes the
 * account id, parsed to long, to the OnSubmitListener. The listener must be set before rows are
 * bound for them to get a click handler. shouldOnlyShowHeader answers true to the base adapter.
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
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.listener.OnSubmitListener;
import com.makeramen.roundedimageview.RoundedImageView;

public class AuvAccountShareAdapter
        extends BaseHeaderAdapter<AuvAccountShareAdapter.Holder, LeaseAccountBean.LeaseAccount> {
    private OnSubmitListener mOnSubmitListener;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_home_auv_share_account;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        // views are looked up only for view type 3
        return new Holder(holderView, viewType == 3);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final LeaseAccountBean.LeaseAccount dataBean) {
        holder.mGameNameTv.setText(dataBean.getGamename());
        // Joins server names with a full-width comma and no trailing separator, for example
        // {"A","B","C"} becomes "A，B，C". A null or empty array leaves the text empty.
        String server = "";
        String[] gameservice = dataBean.getGameservice();
        if (gameservice != null) {
            for (int i = 0; i < gameservice.length; i++) {
                if (i == gameservice.length - 1) {
                    server += gameservice[i];
                } else {
                    server += gameservice[i] + "，";
                }
            }
        }
        holder.mAccountServerTv.setText(server);
        holder.mAccountEquipmentTv.setText(dataBean.getProps());
        holder.mRentPriceTv.setText(dataBean.getWd() + " V豆");

        // Subtracting the truncated int part tests for a fraction. For example, 12.5 shows as
        // "12.5元", while 12.0 goes through Math.round and shows as "12元" instead of "12.0元".
        if (dataBean.getMoney() - (int) dataBean.getMoney() != 0) {
            holder.mDisplacePriceTv.setText(dataBean.getMoney() + "元");
        } else {
            holder.mDisplacePriceTv.setText(Math.round(dataBean.getMoney()) + "元");
        }

        if (!TextUtils.isEmpty(dataBean.getUptime())) {
            holder.mTimeTv.setText(dataBean.getUptime());
        } else {
            holder.mTimeTv.setText("");
        }
        // Cancels and forgets the previous icon request before the image is reset. A recycled row
        // whose account has no icon then shows the plain background colour rather than an earlier
        // row's picture.
        if (holder.mIconTarget != null) {
            Glide.clear(holder.mIconTarget);
            holder.mIconTarget = null;
        }
        holder.mAccountIconRiv.setImageResource(R.color.active_bg);
        if (!TextUtils.isEmpty(dataBean.getIcon())) {
            holder.mIconTarget = Glide.with(mContext).load(dataBean.getIcon())
                    .placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mAccountIconRiv.setImageDrawable(resource);
                }
            });
        }
        // With no listener set, this bind attaches no click handler.
        if (mOnSubmitListener == null) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Long.parseLong throws NumberFormatException if the account id is null or not a
                // decimal number.
                mOnSubmitListener.onSubmit(v, Long.parseLong(dataBean.getAccountId()));
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView mGameNameTv, mAccountServerTv, mAccountEquipmentTv;
        TextView mRentPriceTv, mDisplacePriceTv, mTimeTv;
        RoundedImageView mAccountIconRiv;
        View mDividerView;
        SimpleTarget<GlideDrawable> mIconTarget;

        public Holder(View itemView, boolean findView) {
            super(itemView);
            // When findView is false, every view field stays null, and bindDataOnHolder would fail
            // on the first setText, so such holders must not be bound as data rows.
            if (!findView) return;
            mAccountIconRiv = (RoundedImageView) itemView.findViewById(R.id.account_icon_riv);
            mGameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
            mAccountServerTv = (TextView) itemView.findViewById(R.id.account_server_tv);
            mAccountEquipmentTv = (TextView) itemView.findViewById(R.id.account_equipment_tv);
            mRentPriceTv = (TextView) itemView.findViewById(R.id.rent_price_tv);
            mDisplacePriceTv = (TextView) itemView.findViewById(R.id.displace_price_tv);
            mDividerView = itemView.findViewById(R.id.divider_view);

        }
    }

    @Override
    protected boolean shouldOnlyShowHeader() {
        return true;
    }
}
