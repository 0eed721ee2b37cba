/*
 * Shows order accounts as rows listing level, server, props, expiry date, price and game icon.
 * Binding formats the date and price, then loads the icon through Glide or clears it. When a
 * submit listener exists, a row click reports the parsed account id. getItemCount adds header and
 * footer rows to the data size, and also counts a header and footer when there is no list at all.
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
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OfficialAccountListAdapter extends BaseHeaderAdapter<OfficialAccountListAdapter.Holder,
        OrderAccountBean.OrderAccount> {

    private OnSubmitListener mOnSubmitListener;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.official_account_item_portrait;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final OrderAccountBean.OrderAccount dataBean) {
        holder.mGradeLevelTv.setText(dataBean.getAcc_level());

        holder.mServerTv.setText(dataBean.getGameservice());
        holder.mPropsTv.setText(dataBean.getProps());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The expiry value is treated as seconds and multiplied by 1000L into milliseconds; the
        // long literal keeps the product from overflowing int. The format uses the default time
        // zone.
        holder.mExpireDateTv.setText(simpleDateFormat.format(new Date(dataBean.getExprie_date() * 1000L)));

        String money;
        // A whole amount drops its fraction and any other amount keeps it: 12.0 is rounded and
        // shown as "12", while 12.5 has a nonzero remainder and is shown as "12.5".
        if (dataBean.getMoney() - ((int) dataBean.getMoney()) != 0){
            money = String.valueOf(dataBean.getMoney());
        }else {
            money = String.valueOf(Math.round(dataBean.getMoney()));
        }

        holder.mDisplaceRequestWorthTv.setText(money);

        String icon = dataBean.getImg();
        // An empty or null image path clears the icon, so a reused row does not keep the previous
        // account's picture.
        if (!TextUtils.isEmpty(icon)) {
            // The image path is always prefixed with AppApi.BASE, and the placeholder colour shows
            // until the load finishes.
            Glide.with(mContext).load( AppApi.BASE + icon).placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mAccountGameIconRiv.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed load shows whatever error drawable Glide supplies, replacing the
                    // placeholder.
                    holder.mAccountGameIconRiv.setImageDrawable(errorDrawable);
                }
            });
        } else {
            holder.mAccountGameIconRiv.setImageDrawable(null);
        }

        if (mOnSubmitListener == null) {
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account id string is parsed at click time; a non-numeric id throws
                // NumberFormatException.
                mOnSubmitListener.onSubmit(v, Long.parseLong(dataBean.getAccountid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Examples: with no list, a header and a footer give 2, while no header gives 0 whether or
        // not a footer exists. A list of 3 plus a header and a footer gives 5.
        int count = 0;
        if (mList == null) { // 没有数据列表，只计算头部和尾部
            if (mHeader == null) {
                count = 0;
            } else {
                count = 1;
                if (mFooter != null) {
                    count = 2;
                }
            }
        } else { //数据列表加上头部和尾部
            int footCount = (mFooter == null) ? 0 : 1;
            count = mList.size() + footCount;
            if (mHeader != null) {
                count++;
            }

        }
        return count;
    }

    /**
     * Views are looked up once per holder in the constructor and reused for every bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView mGradeLevelTv;
        TextView mServerTv;
        TextView mPropsTv;
        TextView mExpireDateTv;
        RoundedImageView mAccountGameIconRiv;
        TextView mDisplaceRequestWorthTv;
        View mItemDividerView;

        public Holder(View itemView) {
            super(itemView);

            mGradeLevelTv = itemView.findViewById(R.id.grade_level_tv);
            mServerTv = itemView.findViewById(R.id.server_tv);
            mPropsTv = itemView.findViewById(R.id.props_tv);
            mExpireDateTv = itemView.findViewById(R.id.expire_date_tv);
            mAccountGameIconRiv = itemView.findViewById(R.id.account_game_icon_riv);
            mDisplaceRequestWorthTv = itemView.findViewById(R.id.displace_request_worth_tv);
            mItemDividerView = itemView.findViewById(R.id.item_divider_view);
        }
    }
}
