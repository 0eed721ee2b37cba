/*
 * Shows the user's collected official accounts and lets the user un-collect rows locally. Tapping
 * a heart toggles it and adds or removes the row's bean in a cancel list, which callers read
 * through getCanCelList. Tapping the row opens the account detail screen. The heart's state is
 * rebuilt from the cancel list on every bind, so it survives view recycling.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.uivtl.act.OfficialAccountDetailPortraitActivity;
import com.liang530.utils.GlideDisplay;

import java.util.ArrayList;
import java.util.List;

public class MyCollectOfficialAdapter extends BaseHeaderAdapter<MyCollectOfficialAdapter.OfficialViewHolder, OrderAccountBean.OrderAccount> {

    /**
     * Returns the live list, not a copy, so callers see the effect of later taps.
     */
    public List<OrderAccountBean.OrderAccount> getCanCelList() {
        return mCanCelList;
    }

    //取消的集合
    private List<OrderAccountBean.OrderAccount> mCanCelList = new ArrayList<>();

    public MyCollectOfficialAdapter() {

    }


    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_collect_official;
    }

    @Override
    protected OfficialViewHolder getViewHolderByType(View holderView, int viewType) {
        return new OfficialViewHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final OfficialViewHolder viewHolder, final OrderAccountBean
            .OrderAccount dataBean) {
        viewHolder.mGameNameTxtV.setText(dataBean.getGamename());
        viewHolder.mPropTv.setText(dataBean.getProps());
        // The status text is cleared on each bind, so a recycled row never shows an old value.
        viewHolder.mAccountStatusTv.setText("");
        // Concatenating with an empty string turns the money value into text before setText.
        viewHolder.mTvExchange.setText(dataBean.getMoney()+"");
        GlideDisplay.display(viewHolder.mGameImg, dataBean.getImg(), R.mipmap.ic_launcher);
        // Each bind starts the heart as collected unless the row is in the cancel list. The tag
        // holds the current state for the click handler: true means collected.
        boolean collected = !mCanCelList.contains(dataBean);
        viewHolder.mCollectImgv.setTag(collected);
        viewHolder.mCollectImgv.setSelected(collected);
        viewHolder.mCollectImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is read before the tag is flipped, and it decides the branch: a
                // collected row goes into the cancel list, and a second tap takes it back out.
                boolean flag = (Boolean) viewHolder.mCollectImgv.getTag();
                viewHolder.mCollectImgv.setTag(!flag);
                if(flag){
                    viewHolder.mCollectImgv.setSelected(false);
                    mCanCelList.add(dataBean);
                }else{
                    viewHolder.mCollectImgv.setSelected(true);
                    mCanCelList.remove(dataBean);
                }
            }
        });
        viewHolder.mAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The child account id is parsed as a long; a non-numeric id throws
                // NumberFormatException here.
                OfficialAccountDetailPortraitActivity.start(mContext, Long.parseLong(dataBean.getChild_acc_id()));
            }
        });
    }

    static class OfficialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_layout)
        LinearLayout mAccountLayout;
        @BindView(R.id.gameImg)
        ImageView mGameImg;
        @BindView(R.id.gameNameTxtV)
        TextView mGameNameTxtV;
        @BindView(R.id.account_status_tv)
        TextView mAccountStatusTv;
        @BindView(R.id.tv_exchange)
        TextView mTvExchange;
        @BindView(R.id.prop_tv)
        TextView mPropTv;
        @BindView(R.id.collectImgv)
        ImageView mCollectImgv;

        public OfficialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
