/*
 * Binds account beans into rows of the shared header adapter base. Each row shows game name,
 * update date, props, user name, view count and a portrait loaded with Glide. Holders created for
 * view type 3 look up their child views; other types leave those fields null. If an
 * OnSubmitListener is set before binding, tapping a row passes that row's child account id to it
 * as a long. Each holder keeps its last Glide target, so a rebind can cancel the earlier load
 * before starting a new one.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GameDetailAccountsAdapter extends BaseHeaderAdapter<GameDetailAccountsAdapter.Holder , AccountDetialBean> {

    /**
     * Read at each bind. Rows bound while it is null get no click listener from bindDataOnHolder.
     */
    private OnSubmitListener mOnSubmitListener;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }


    @Override
    protected int getNormalViewRes() {
        return R.layout.item_accounts_desc;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        // The find flag is true only for view type 3; holders of other types get no child view
        // lookups.
        return new Holder(holderView, viewType == 3);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final AccountDetialBean dataBean) {
        holder.mGameNameTv.setText(dataBean.getGamename());
        // updatetime is read as milliseconds since the epoch and shown as year-month-day in the
        // device's default time zone. For example, 86400000 shows 1970-01-02 when that zone is
        // UTC.
        holder.mTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(dataBean.getUpdatetime())));
        holder.mAccountEquipmentTv.setText(dataBean.getProps());
        holder.mUsernameTv.setText(dataBean.getUsername());
        // Concatenating with "" turns the count into text. A bare int passed to setText would be
        // taken as a string resource id.
        holder.mViewedCountTv.setText(dataBean.getBrowser_count()+"");

        String userIcon = dataBean.getPortrait() ;
        if (holder.mUserIconTarget != null) {
            // Cancels the request started for this recycled holder's previous bean, so its late
            // result cannot land in this row's portrait.
            Glide.clear(holder.mUserIconTarget);
        }
        if (!TextUtils.isEmpty(userIcon)){
            // A value starting with "/" is a path on the API host and gets AppApi.BASE prepended;
            // any other value is used as a full address.
            userIcon = userIcon.startsWith("/") ? AppApi.BASE + userIcon : userIcon ;
            holder.mUserIconTarget = Glide.with(mContext)
                    .load(userIcon)
                    .placeholder(R.color.active_bg)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.mUserIconRiv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            holder.mUserIconRiv.setImageDrawable(errorDrawable);
                        }
                    });
        }


        // Without a listener the method ends here, after all the text and the image request are
        // set up.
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

    @Override
    protected boolean shouldOnlyShowHeader() {
        return true;
    }

    class  Holder extends RecyclerView.ViewHolder{
        TextView mGameNameTv;
        TextView mTimeTv;
        TextView mAccountEquipmentTv;
        RoundedImageView mUserIconRiv;
        TextView mUsernameTv;
        TextView mViewedCountTv;
        /**
         * The last Glide target started for this holder, kept so the next bind can clear it.
         */
        SimpleTarget<GlideDrawable> mUserIconTarget;

        public Holder(View itemView,boolean find) {
            super(itemView);
            if (find){
                mGameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
                mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
                mAccountEquipmentTv = (TextView) itemView.findViewById(R.id.account_equipment_tv);
                mUserIconRiv = (RoundedImageView) itemView.findViewById(R.id.user_icon_riv);
                mUsernameTv = (TextView) itemView.findViewById(R.id.username_tv);
                mViewedCountTv = (TextView) itemView.findViewById(R.id.viewed_count_tv);
            }
        }

    }
}
