/*
 * Shows recharge bills, one row per BillBean.Bill, on top of BaseHeaderAdapter, which this class
 * supplies with a row layout, a holder factory and a per-row binding step. Each holder wires its
 * views through ButterKnife when built, and bindDataOnHolder then copies the bill's time, game,
 * payment way, order id, total and icons into them.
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

public class RecordRechargeAdapter extends BaseHeaderAdapter<RecordRechargeAdapter.RechargeHolder, BillBean.Bill> {

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_record_recharge;
    }

    @Override
    protected RechargeHolder getViewHolderByType(View holderView, int viewType) {
        // viewType is not consulted, so every row gets the same holder type.
        return new RechargeHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(RechargeHolder holder, BillBean.Bill dataBean) {
        // A timestamp of 0 shows an empty time instead of being formatted.
        holder.mTimeTv.setText(dataBean.getTimestamp() == 0 ? "" : DateUtil.millisParseTime(dataBean.getTimestamp()));
        holder.mGameNameTv.setText(dataBean.getGamename());
        holder.mPayWayTv.setText(dataBean.getPay_way());
        holder.mOrderTv.setText(dataBean.getOrder_id());
        // The empty-string prefix turns the total into a String; if the total is an int, say 30,
        // the row shows "30" instead of setText(int) treating 30 as a resource id.
        holder.mMoneyTv.setText("" + dataBean.getPay_total());
        GlideDisplay.display(holder.mGameIv, dataBean.getIcon(), R.mipmap.ic_launcher);
        // With no pay way the icon is cleared. Any pay way not containing 微信 gets the
        // zhifubao drawable.
        if (dataBean.getPay_way() != null) {
            if (dataBean.getPay_way().contains("微信")) {
                holder.mPayIv.setBackgroundResource(R.drawable.wx);
            } else {
                holder.mPayIv.setBackgroundResource(R.drawable.zhifubao);
            }
        } else {
            // Every branch sets the background, so a recycled row never keeps the previous bill's
            // pay icon.
            holder.mPayIv.setBackgroundResource(0);
        }
    }

    static class RechargeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.game_iv)
        ImageView mGameIv;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.pay_iv)
        ImageView mPayIv;
        @BindView(R.id.pay_way_tv)
        TextView mPayWayTv;
        @BindView(R.id.order_tv)
        TextView mOrderTv;
        @BindView(R.id.money_tv)
        TextView mMoneyTv;

        public RechargeHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind locates the matching binding class and fills the @BindView fields
            // from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
