/*
 * Lists spending records. Each row shows the time, game name and icon, payment method, order id,
 * RMB amount, common and special currency amounts, and the total. CostHolder gets its views
 * through ButterKnife.bind, which assigns the @BindView fields by their ids. Binding only copies
 * bean values into those views; there is no click handling.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.BillBean;
import com.quavivo.text.util.DateUtil;
import com.liang530.utils.GlideDisplay;

/**
 * 花费记录适配器
 */

public class RecordCostAdapter extends BaseHeaderAdapter<RecordCostAdapter.CostHolder, BillBean.Bill> {

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_record_cost;
    }

    @Override
    protected CostHolder getViewHolderByType(View holderView, int viewType) {
        return new CostHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(CostHolder holder, BillBean.Bill dataBean) {
        // A timestamp of 0 leaves the time blank instead of formatting it; any other value is
        // formatted by DateUtil.millisParseTime.
        holder.mTimeTv.setText(dataBean.getTimestamp() == 0L ? "" : DateUtil.millisParseTime(dataBean.getTimestamp()));
        holder.mGameNameTv.setText(dataBean.getGamename());
        holder.mPayWayTv.setText(dataBean.getPay_way());
        holder.mOrderTv.setText(dataBean.getOrder_id());
        // Appending an empty string turns each amount into text, so setText does not read a number
        // as a resource id.
        holder.mRMBTv.setText(dataBean.getPay_rmb() + "");
        holder.mCommVbTv.setText(dataBean.getPay_comm_vb() + "");
        holder.mSpecialVbTv.setText(dataBean.getPay_spcl_vb() + "");
        holder.mTotalMoneyTv.setText(dataBean.getPay_total() + "");
        // Passes the launcher icon as the default image for the game icon view.
        GlideDisplay.display(holder.mGameIv, dataBean.getIcon(), R.mipmap.ic_launcher);
    }

    /**
     * Fields are package-visible rather than private so that the binding class in the same package
     * can assign them.
     */
    static class CostHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.game_iv)
        ImageView mGameIv;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.pay_way_tv)
        TextView mPayWayTv;
        @BindView(R.id.order_tv)
        TextView mOrderTv;
        @BindView(R.id.rmb_tv)
        TextView mRMBTv;
        @BindView(R.id.comm_vb_tv)
        TextView mCommVbTv;
        @BindView(R.id.special_vb_tv)
        TextView mSpecialVbTv;
        @BindView(R.id.total_money_tv)
        TextView mTotalMoneyTv;

        public CostHolder(View itemView) {
            super(itemView);
            // Fills all nine annotated fields; a missing or mismatched id fails here, while the
            // holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
