/*
 * Adapter listing the benefits of one VIP rank at a time, for ranks 1 to 6. The current rank picks
 * a VipBean from the data through getVipInfo, and that bean's content list sets the item count and
 * supplies each holder's icon and title. switchRankUp and switchRankMin step the rank within its
 * bounds and refresh the whole list.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.VipBenefitsBean;
import com.liang530.utils.BaseAppUtil;

public class VipBenefitsAdapter extends RecyclerView.Adapter<VipBenefitsAdapter.VipBeneViewHolder> {
    private final Context mContext;
    private final VipBenefitsBean mData;
    /**
     * Upper bound for mCurrentVipRank; the lower bound of 1 is written directly into
     * switchRankMin.
     */
    private final int MAX_VIP_RANK = 6;
    /**
     * Starts at rank 1, so the first display shows the content of getVip_1.
     */
    private int mCurrentVipRank = 1;

    public VipBenefitsAdapter(Context context, VipBenefitsBean data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public VipBeneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_benefits_item, parent, false);
        return new VipBeneViewHolder(item);
    }

    @Override
    public void onBindViewHolder(VipBeneViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        VipBenefitsBean.VipBean vipBean = getVipInfo(mCurrentVipRank);
        // Gives zero rows when there is no data or the current rank's bean is null.
        return vipBean == null ? 0 : vipBean.getContent().size();
    }

    private VipBenefitsBean.VipBean getVipInfo(int rank) {
        VipBenefitsBean.VipBean vipBean = null;
        if (mData != null) {
            // Ranks outside 1 to 6 match no case and return null.
            switch (rank) {
                case 1:
                    vipBean = mData.getVip_1();
                    break;
                case 2:
                    vipBean = mData.getVip_2();
                    break;
                case 3:
                    vipBean = mData.getVip_3();
                    break;
                case 4:
                    vipBean = mData.getVip_4();
                    break;
                case 5:
                    vipBean = mData.getVip_5();
                    break;
                case 6:
                    vipBean = mData.getVip_6();
                    break;
            }
        }

        return vipBean;
    }

    class VipBeneViewHolder extends RecyclerView.ViewHolder {
        public VipBeneViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(int position) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            // Even positions get a 10dp left and 9dp right margin, odd positions 9dp and 10dp,
            // each with a 6dp bottom margin; for example, position 3 gets 9/0/10/6. Params that
            // are not margin params are left unchanged.
            if (position % 2 == 0 && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams magParams = (ViewGroup.MarginLayoutParams) layoutParams;
                magParams.setMargins(BaseAppUtil.dip2px(mContext, 10), 0, BaseAppUtil.dip2px(mContext, 9), BaseAppUtil.dip2px(mContext, 6));
            } else if (position % 2 == 1 && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams magParams = (ViewGroup.MarginLayoutParams) layoutParams;
                magParams.setMargins(BaseAppUtil.dip2px(mContext, 9), 0, BaseAppUtil.dip2px(mContext, 10), BaseAppUtil.dip2px(mContext, 6));
            }

            ImageView iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
            TextView descTv = (TextView) itemView.findViewById(R.id.desc_tv);

            if (mData != null) {
                VipBenefitsBean.VipContentBean item = getVipInfo(mCurrentVipRank).getContent().get(position);
                // Resolves the drawable from its resource name within the app package;
                // getIdentifier returns 0 when no drawable has that name.
                int drawableId = mContext.getResources().getIdentifier(item.getIcon_drawable(), "drawable", mContext.getPackageName());

                iconIv.setImageResource(drawableId);
                descTv.setText(item.getTitle());
            }
        }
    }

    public int getCurrentVipRank() {
        return mCurrentVipRank;
    }

    /**
     * Stepping stops at 6, so a call at the top rank changes nothing and skips the refresh;
     * otherwise the whole list rebinds with the new rank's content.
     */
    public synchronized void switchRankUp() {
        if (mCurrentVipRank < MAX_VIP_RANK) {
            ++mCurrentVipRank;

            notifyDataSetChanged();
        }
    }

    /**
     * Mirrors switchRankUp with a floor of rank 1.
     */
    public synchronized void switchRankMin() {
        if (mCurrentVipRank > 1) {
            --mCurrentVipRank;

            notifyDataSetChanged();
        }
    }
}
