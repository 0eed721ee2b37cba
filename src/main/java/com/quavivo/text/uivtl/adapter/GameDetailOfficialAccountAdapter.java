/*
 * Binds account beans into featured rows of the shared header adapter base: price, order count, a
 * remaining-time countdown and a background image. Each holder keeps the CountDownUtil and the
 * Glide target from its previous binding. Both are torn down before new ones start, because
 * RecyclerView reuses holders for other beans. If an OnSubmitListener is set before binding,
 * tapping a row reports its child account id as a long.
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
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.util.CountDownUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameDetailOfficialAccountAdapter extends BaseHeaderAdapter<GameDetailOfficialAccountAdapter.Holder,AccountDetialBean> {
    /**
     * Read at each bind. Rows bound while it is null get no click listener.
     */
    private OnSubmitListener mOnSubmitListener;

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_game_detail_important;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final AccountDetialBean dataBean) {
        // The cast drops the fraction before concatenation, so a money value of 12.9 shows "12".
        // The "" concatenation also stops setText from reading the number as a resource id.
        holder.mDisplacePriceTv.setText((int) dataBean.getMoney()+"");
        // Appends a fixed unit character, so a count of 5 shows as "5人".
        holder.mOrderedCountTv.setText(dataBean.getOrder_count()+"人");
        if (holder.countDownTimer != null) {
            // Dismisses the countdown left from this holder's previous bean before a new one is
            // attached to mRemainTimeTv.
            holder.countDownTimer.dismiss();
        }
        // Only a positive expiry value creates and starts a new CountDownUtil on the
        // remaining-time view.
        if (dataBean.getExpire_date()>0){
            holder.countDownTimer = new CountDownUtil();
            holder.countDownTimer.txtVCountDownTimer(holder.mRemainTimeTv, dataBean.getExpire_date());
        }

        if (holder.mBigImgTarget != null) {
            // Cancels the background load from the previous bean, so it cannot replace this row's
            // image after it arrives.
            Glide.clear(holder.mBigImgTarget);
        }
        if (!TextUtils.isEmpty(dataBean.getBg_img())){
            holder.mBigImgTarget = Glide.with(mContext)
                    .load(dataBean.getBg_img().startsWith("/") ? AppApi.BASE + dataBean.getBg_img() : dataBean.getBg_img())
                    .placeholder(R.color.active_bg)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.mBigImgRiv.setImageDrawable(resource);

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            holder.mBigImgRiv.setImageDrawable(errorDrawable);
                        }
                    });
        }

        if (mOnSubmitListener==null){
            return ;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child account id must parse as a long, otherwise the tap throws
                // NumberFormatException.
                mOnSubmitListener.onSubmit(v,Long.parseLong(dataBean.getChild_acc_id()));
            }
        });
    }


    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    class  Holder extends RecyclerView.ViewHolder{
        RoundedImageView mBigImgRiv;
        TextView mDisplacePriceTv;
        TextView mOrderedCountTv;
        TextView mRemainTimeTv;
        SimpleTarget<GlideDrawable> mBigImgTarget;

        /**
         * The countdown created at the most recent bind with a positive expiry; the next bind
         * dismisses it.
         */
        public CountDownUtil countDownTimer;

        public Holder(View itemView) {
            super(itemView);
            mBigImgRiv = (RoundedImageView) itemView.findViewById(R.id.big_img_riv);
            mDisplacePriceTv = (TextView) itemView.findViewById(R.id.displace_price_tv);
            mOrderedCountTv = (TextView) itemView.findViewById(R.id.ordered_count_tv);
            mRemainTimeTv = (TextView) itemView.findViewById(R.id.remain_time_tv);
        }

    }
}
