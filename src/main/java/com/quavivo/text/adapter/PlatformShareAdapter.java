/*
 * Shows shared game accounts in a RecyclerView using the item_home_auv_share_account row layout.
 * The list comes from a constructor or from updateDataNotify, and setMaxItemCount caps how many
 * rows appear. onBindViewHolder copies one bean into the holder's bound views and makes a tap on
 * the row open the account detail screen. That screen is started with the context saved from the
 * parent in onCreateViewHolder.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.liang530.utils.GlideDisplay;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PlatformShareAdapter extends BaseRcyAdapter {

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    private int mMaxItemCount = Integer.MAX_VALUE;

    private List<AccountDetialBean> mLists = new ArrayList<>();

    public PlatformShareAdapter() {
    }

    public PlatformShareAdapter(List<AccountDetialBean> lists) {
        this.mLists = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflating with a null parent means the layout root's own width and height attributes are
        // not applied inside the RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_auv_share_account, null);
        return new AccountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        final AccountDetialBean bean = mLists.get(position);
        GlideDisplay.display(viewHolder.mAccountIconRiv,bean.getImg(),R.color.active_bg);
        viewHolder.mGameNameTv.setText(bean.getGamename());
        viewHolder.mAccountServerTv.setText(bean.getGameservice());
        // Both price fields come from the same money value. This one shows it as-is with a unit
        // suffix; the next divides it by ten as a float, so 150 shows as 15.0.
        viewHolder.mDisplacePriceTv.setText(bean.getMoney() + "元");
        viewHolder.mRentPriceTv.setText(bean.getMoney() / 10f + " V豆");
        viewHolder.mAccountEquipmentTv.setText(bean.getProps());
        viewHolder.mTimeTv.setText(bean.getUptime() + "");
        // Hides the divider on the last shown row. With ten beans and a cap of 3, getItemCount()
        // is 3 and only position 2 loses its divider.
        viewHolder.mDividerView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        viewHolder.mAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child account id is held as text and parsed on each tap, so a non-numeric
                // value throws NumberFormatException at that moment.
                AuvAccountDetailPortraitActivity.start(mContext,Long.parseLong(bean.getChild_acc_id()));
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
        return mLists.size() > mMaxItemCount ? mMaxItemCount : mLists.size();
    }

    public void setMaxItemCount(int maxItemCount) {
        this.mMaxItemCount = maxItemCount;
    }

    /**
     * Stores the given list itself rather than a copy and asks the RecyclerView to rebind all
     * rows. A null list yields zero rows.
     */
    public void updateDataNotify(List<AccountDetialBean> lists) {
        this.mLists = lists;
        notifyDataSetChanged();
    }

    public AccountDetialBean getItem(int position) {
        if (mLists == null) return null;
        return mLists.get(position);
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.account_layout)
        RelativeLayout mAccountLayout;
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
