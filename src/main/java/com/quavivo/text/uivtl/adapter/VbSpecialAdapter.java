/*
 * Lists bills as rows showing the game icon, the game name and the value of getPay_spcl_vb, using
 * BaseHeaderAdapter with one row layout and one holder type. Only three fields of each bill are
 * shown, unlike the recharge record list.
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
import com.liang530.utils.GlideDisplay;

public class VbSpecialAdapter extends BaseHeaderAdapter<VbSpecialAdapter.VbHolder, BillBean.Bill> {

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_vb_special;
    }

    @Override
    protected VbHolder getViewHolderByType(View holderView, int viewType) {
        // viewType is ignored; every row uses VbHolder.
        return new VbHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(VbHolder holder, BillBean.Bill dataBean) {
        holder.mGameNameTv.setText(dataBean.getGamename());
        // The empty-string prefix makes the amount a String before it reaches setText.
        holder.mMoneyTv.setText("" + dataBean.getPay_spcl_vb());
        GlideDisplay.display(holder.mGameIv, dataBean.getIcon(), R.mipmap.ic_launcher);
    }

    static class VbHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_iv)
        ImageView mGameIv;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.money_tv)
        TextView mMoneyTv;

        public VbHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
