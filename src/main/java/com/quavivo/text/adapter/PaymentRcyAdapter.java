/*
 * Inflates one cell per MenuBean with the activity's inflater and binds icon and name straight
 * from resource ids. A tap builds a new PayDetailFragment with the bean's code under the "way" key
 * and hands it to the listener; with no listener set, the tap does nothing. The listener is set
 * through a static method, so it serves every instance.
 */
package com.quavivo.text.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.listener.OnFragmentChangeListener;
import com.quavivo.text.ui.fragment.pay.PayDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值方式: one cell per pay way (icon and name from resource ids). A tap opens the recharge
 * detail for that way (its code, e.g. "alipay" or "jfpay", as the "way" argument) through the
 * static fragment-change listener.
 */
public class PaymentRcyAdapter extends RecyclerView.Adapter<PaymentRcyAdapter.PayWayViewHolder> {

    /**
     * Must be set before taps are expected to open a page, and stays set for all instances until
     * replaced.
     */
    public static OnFragmentChangeListener mAccountAndPaymentListener;

    private List<MenuBean> mLists = new ArrayList<>();
    private Activity mActivity;

    public PaymentRcyAdapter(List<MenuBean> lists, String pageCode, Activity activity) {
        // Stored as given; getItemCount tolerates null.
        mLists = lists;
        mActivity = activity;
    }

    public static void setmAccountAndPaymentListener(OnFragmentChangeListener listener) {
        mAccountAndPaymentListener = listener;
    }

    @Override
    public PayWayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_payment_way, parent, false);
        return new PayWayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayWayViewHolder holder, int position) {
        final MenuBean menuBean = mLists.get(position);
        // Both ids are used without a zero check, unlike AccountAdapter, so each bean needs valid
        // icon and text resources.
        holder.payWayIv.setImageResource(menuBean.getIconRscID());
        holder.payWayTv.setText(menuBean.getTextRscID());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAccountAndPaymentListener != null) {
                    // A new detail fragment and argument bundle are built for every tap.
                    PayDetailFragment fragment = new PayDetailFragment();
                    Bundle args = new Bundle();
                    // The code is stored under the "way" key, so the detail fragment must read the
                    // same key.
                    args.putString("way", menuBean.getCode());
                    fragment.setArguments(args);
                    mAccountAndPaymentListener.onShowView(fragment);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    static class PayWayViewHolder extends RecyclerView.ViewHolder {
        ImageView payWayIv;
        TextView payWayTv;

        PayWayViewHolder(View view) {
            super(view);
            payWayIv = (ImageView) view.findViewById(R.id.pay_way_iv);
            // View ids must exist in the pay-way row layout inflated above.
            payWayTv = (TextView) view.findViewById(R.id.pay_way_tv);
        }
    }
}
