/*
 * Shows lease accounts in a RecyclerView using the item_home_auv_share_account row layout. The
 * list is supplied by a constructor or by updateDataNotify and is capped by setMaxItemCount.
 * onBindViewHolder turns one LeaseAccount into text for the holder's views, loads its icon with
 * Glide and wires a tap on the whole row. The tap goes to the submit listener with the parsed
 * account id when one is set, and otherwise to the item click listener with the holder's current
 * adapter position.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PlatformShareNewAdapter extends BaseRcyAdapter {

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    private OnSubmitListener mOnSubmitListener;

    private int mMaxItemCount = Integer.MAX_VALUE;

    private List<LeaseAccountBean.LeaseAccount> mLists = new ArrayList<>();

    public PlatformShareNewAdapter() {
    }

    public PlatformShareNewAdapter(List<LeaseAccountBean.LeaseAccount> lists) {
        this.mLists = lists;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_auv_share_account, null);
        return new AccountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AccountViewHolder viewHolder = (AccountViewHolder) holder;
        final LeaseAccountBean.LeaseAccount bean = mLists.get(position);
        viewHolder.mGameNameTv.setText(bean.getGamename());
        List<String> serviceLists = new ArrayList<>();
        // Copies the server names into a list so its toString can join them. An array of S1 and S2
        // becomes "[S1, S2]", and the brackets are cut off below, leaving "S1, S2".
        for(int i=0;i<bean.getGameservice().length;i++){
            serviceLists.add(bean.getGameservice()[i]);
        }
        String serviceStr = serviceLists.toString();
        viewHolder.mAccountServerTv.setText(serviceLists.size() > 0 ? serviceStr.substring(1, serviceStr.length() - 1) : "");

        // Casting to int drops any fractional part of the money before the unit suffix is
        // appended.
        viewHolder.mDisplacePriceTv.setText((int) bean.getMoney() + "元账号");
        viewHolder.mRentPriceTv.setText(bean.getRent_price() + " V豆");

        viewHolder.mAccountEquipmentTv.setText(bean.getProps());
        viewHolder.mTimeTv.setText("时间：" + bean.getUptime());
        viewHolder.mDividerView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // This listener is replaced further down whenever a submit listener is set, so item clicks
        // are reported only while mOnSubmitListener is null.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null) {
                    // getAdapterPosition() is read at click time, so the position stays correct
                    // after items move. It can be NO_POSITION while the row is being removed.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        String iconUrl = bean.getIcon();
        // Clearing the tag and showing the placeholder color first keeps a recycled holder from
        // showing the previous row's icon, including when this row has no icon URL.
        viewHolder.mAccountIconRiv.setTag(null);
        viewHolder.mAccountIconRiv.setImageResource(R.color.active_bg);
        if (!TextUtils.isEmpty(iconUrl)) {
            if (iconUrl.startsWith("/")) {
                // A URL that begins with a slash is treated as relative and prefixed with
                // AppApi.BASE; any other URL is loaded as given.
                iconUrl = AppApi.BASE + iconUrl;
            }
            final String requestUrl = iconUrl;
            // If the holder is rebound before this load completes, the tag changes and the older
            // result is dropped.
            viewHolder.mAccountIconRiv.setTag(requestUrl);
            // The SimpleTarget writes into the captured holder's icon only while that icon is still
            // tagged with this URL. On failure it shows the error drawable, which may be null.
            Glide.with(mContext).load(iconUrl).placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    if (!requestUrl.equals(viewHolder.mAccountIconRiv.getTag())) return;
                    viewHolder.mAccountIconRiv.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (!requestUrl.equals(viewHolder.mAccountIconRiv.getTag())) return;
                    viewHolder.mAccountIconRiv.setImageDrawable(errorDrawable);
                }
            });
        }
        // Without a submit listener the method ends here, leaving the item click listener in
        // place.
        if (mOnSubmitListener == null) return;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account id is parsed from text on each tap, so a non-numeric value throws
                // NumberFormatException.
                mOnSubmitListener.onSubmit(v, Long.parseLong(bean.getAccountid()));
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (mLists == null) return 0;
        // Uses the smaller of list size and cap, so the divider rule above also hides the divider
        // on the last capped row.
        return mLists.size() > mMaxItemCount ? mMaxItemCount : mLists.size();
    }

    public void setMaxItemCount(int maxItemCount) {
        this.mMaxItemCount = maxItemCount;
    }

    public void updateDataNotify(List<LeaseAccountBean.LeaseAccount> lists) {
        this.mLists = lists;
        notifyDataSetChanged();
    }

    public LeaseAccountBean.LeaseAccount getItem(int position) {
        if (mLists == null) return null;
        return mLists.get(position);
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {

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

        AccountViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
