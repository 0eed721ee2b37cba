/*
 * Supplies BaseHeaderAdapter with the wallet function cell layout, a holder that caches its icon
 * and label views, and a binder that fills them from a MenuBean. Each tap compares the entry's
 * code with three known values and starts the matching activity from the adapter's context.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.uivtl.act.BillActivity;
import com.quavivo.text.uivtl.act.RechargeVbActivity;
import com.quavivo.text.uivtl.act.VbSpecialActivity;

/**
 * 我的钱包功能Adapter: one grid cell per menu entry (icon and text from resource ids); a tap opens
 * the screen matching its code.
 */
public class PayFunctionAdapter extends BaseHeaderAdapter<PayFunctionAdapter.FunctionHolder, MenuBean> {

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_info_pay_function;
    }

    @Override
    protected FunctionHolder getViewHolderByType(View holderView, int viewType) {
        return new FunctionHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(FunctionHolder holder, final MenuBean menuBean) {
        // Both values go to resource-based setters, so they have to be valid drawable and string
        // resource ids for the cell to render.
        holder.mFunctionIv.setImageResource(menuBean.getIconRscID());
        holder.mFunctionNameTv.setText(menuBean.getTextRscID());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCode() is dereferenced with equals, so each tapped entry needs a non-null
                // code; any code other than recharge_vb, my_bill or vb_special makes the tap do
                // nothing.
                if (menuBean.getCode().equals("recharge_vb")) {
                    mContext.startActivity(new Intent(mContext, RechargeVbActivity.class));
                } else if (menuBean.getCode().equals("my_bill")) {
                    mContext.startActivity(new Intent(mContext, BillActivity.class));
                } else if (menuBean.getCode().equals("vb_special")) {
                    mContext.startActivity(new Intent(mContext, VbSpecialActivity.class));
                }
            }
        });
    }

    /**
     * Static, so holders keep no reference to the adapter; the two views are looked up once per
     * holder and reused on every rebind.
     */
    static class FunctionHolder extends RecyclerView.ViewHolder {
        ImageView mFunctionIv;
        TextView mFunctionNameTv;

        public FunctionHolder(View view) {
            super(view);
            mFunctionIv = (ImageView) view.findViewById(R.id.function_iv);
            mFunctionNameTv = (TextView) view.findViewById(R.id.function_name_tv);
        }
    }
}
