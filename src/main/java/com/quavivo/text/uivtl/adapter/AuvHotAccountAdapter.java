/*
 * Lists accounts of one game in the shared account-row layout. setGameDetail stores a single game
 * name and icon for the whole adapter, and every row shows that same name and icon. Each row also
 * shows its own expiry date, servers, props, rent price and money. A tap opens the account detail
 * screen for the row's child account id. Rows bound before setGameDetail is called show a null
 * name and no icon.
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
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AuvHotAccountAdapter extends BaseHeaderAdapter<AuvHotAccountAdapter.Holder, AccountDetialBean> {
    private String mGameicon;
    private String mGamename;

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
        holder.mGameNameTv.setText(mGamename);
        // The expiry value is multiplied by 1000 to get milliseconds for Date, so it is taken as
        // seconds; 1000L keeps the product in long arithmetic. The result is formatted in the
        // device's default time zone, so 1500000000 becomes 1500000000000 ms before formatting.
        holder.mTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(dataBean.getExpire_date() * 1000L)));
        holder.mAccountServerTv.setText(dataBean.getGameservice());
        holder.mAccountEquipmentTv.setText(dataBean.getProps());
        holder.mRentPriceTv.setText(dataBean.getRent_price() + "V豆");
        holder.mDisplacePriceTv.setText(dataBean.getMoney() + "通用V币");
        // An empty or null game icon starts no request, and the icon view is left as it was.
        if (!TextUtils.isEmpty(mGameicon)) {
            // Paths beginning with "/" get AppApi.BASE prepended; any other value is loaded as
            // given.
            Glide.with(mContext).load(mGameicon.startsWith("/") ? AppApi.BASE + mGameicon : mGameicon)
                    .placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mAccountIconRiv.setImageDrawable(resource);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Long.parseLong throws NumberFormatException if the child account id is null or
                // not numeric.
                AuvAccountDetailPortraitActivity.start(mContext, Long.parseLong(dataBean.getChild_acc_id()));
            }
        });
    }

    public void setGameDetail(String gamename, String gameicon) {
        mGameicon = gameicon;
        mGamename = gamename;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView mGameNameTv, mAccountServerTv, mAccountEquipmentTv;
        TextView mRentPriceTv, mDisplacePriceTv, mTimeTv;
        RoundedImageView mAccountIconRiv;

        public Holder(View itemView) {
            super(itemView);
            mAccountIconRiv = (RoundedImageView) itemView.findViewById(R.id.account_icon_riv);
            mGameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
            mAccountServerTv = (TextView) itemView.findViewById(R.id.account_server_tv);
            mAccountEquipmentTv = (TextView) itemView.findViewById(R.id.account_equipment_tv);
            mRentPriceTv = (TextView) itemView.findViewById(R.id.rent_price_tv);
            mDisplacePriceTv = (TextView) itemView.findViewById(R.id.displace_price_tv);
        }
    }
}
