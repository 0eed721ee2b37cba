/*
 * Shows shared game account listings, one row per AccountDetialBean, in a list that gets header
 * support from BaseHeaderAdapter. Rows inflate item_home_auv_share_account and get a Holder whose
 * views ButterKnife binds. bindDataOnHolder fills the text fields from the bean and hides the
 * divider on the last row. Then, when a listener is set, it installs a click handler that passes
 * the child account id to the OnSubmitListener and loads the account image with Glide.
 */
package com.quavivo.text.uivtl.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameDetailPlatformAccountAdapter extends BaseHeaderAdapter<GameDetailPlatformAccountAdapter.Holder,AccountDetialBean> {

    /**
     * Read at bind time; rows bound before it is set get no click handler.
     */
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
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final AccountDetialBean dataBean) {
        holder.mGameNameTv.setText(dataBean.getGamename());
        holder.mTimeTv.setText(dataBean.getUptime());
        holder.mAccountServerTv.setText(dataBean.getGameservice());
        holder.mAccountEquipmentTv.setText(dataBean.getProps());
        // The rent price is shown as the bean value followed by the " V豆" unit text.
        holder.mRentPriceTv.setText(dataBean.getRent_price()+" V豆");
        // If getMoney returns a fractional value, the int cast drops the fraction, so 12.9 shows
        // as "12元账号".
        holder.mDisplacePriceTv.setText((int)dataBean.getMoney()+"元账号");
        // The divider is hidden only when the holder's adapter position equals getItemCount() - 1,
        // for example position 4 when the count is 5. Every other row shows it, which also resets
        // recycled rows.
        holder.mDividerView.setVisibility(holder.getAdapterPosition() == getItemCount() -1 ?View.GONE:View.VISIBLE);

        if (mOnSubmitListener == null) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Long.parseLong throws NumberFormatException when the child account id is null or
                // not a decimal number; this happens on the click, not at bind time.
                mOnSubmitListener.onSubmit(v,Long.parseLong(dataBean.getChild_acc_id()));
            }
        });

        String icon = dataBean.getImg();
        if (!TextUtils.isEmpty(icon)){
            // Paths starting with "/" get AppApi.BASE in front, and other values are used as full
            // URLs. A ViewTarget is used, so the drawable is set by hand in both callbacks. No
            // error drawable is set here.
            Glide.with(mContext).load(icon.startsWith("/")? AppApi.BASE + icon : icon).placeholder(R.color.active_bg).into(new ViewTarget<RoundedImageView, GlideDrawable>(holder.mAccountIconRiv) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mAccountIconRiv.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    holder.mAccountIconRiv.setImageDrawable(errorDrawable);
                }
            });
        } else {
            // Clearing cancels any load still pending on a recycled view, so an earlier row's icon
            // does not arrive on this one.
            Glide.clear(holder.mAccountIconRiv);
        }
    }

    /**
     * Not static, so each Holder keeps a reference to its adapter. The fields are package-private
     * so the generated binding class can assign them.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_icon_riv)
        RoundedImageView mAccountIconRiv;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.account_server_tv)
        TextView mAccountServerTv;
        @BindView(R.id.account_equipment_tv)
        TextView mAccountEquipmentTv;
        @BindView(R.id.rent_price_tv)
        TextView mRentPriceTv;
        @BindView(R.id.displace_price_tv)
        TextView mDisplacePriceTv;
        @BindView(R.id.divider_view)
        View mDividerView;

        public Holder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
