/*
 * Inflates one cell per amount string and labels it with the amount plus "元". Both focus and click
 * go through notifyItemClick, which forwards the bare amount string to the listener if one is set.
 * A tap that moves focus onto a cell is reported once, by the focus change. The click handler
 * reports only when the cell already had focus or refused it.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivo.text.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额选择: one cell per preset amount. The focused cell is the chosen one (the screens pick the
 * first cell by requesting its focus), so taking focus, or a tap on the focused cell, hands the
 * amount to the item listener.
 */
public class PayMoneyAccountAdapter extends RecyclerView.Adapter<PayMoneyAccountAdapter.MoneyViewHolder> {

    /**
     * Replaced by the constructor argument; a null list counts as empty.
     */
    private List<String> mList = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public PayMoneyAccountAdapter(List<String> list) {
        mList = list;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public MoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pay_money_account, parent, false);
        return new MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoneyViewHolder holder, int position) {
        final String amount = mList.get(position);
        // Only the label gets the suffix; for example, "50" shows as "50元", but "50" is what the
        // listener receives.
        holder.moneyTxtV.setText(amount + "元");
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus reports nothing.
                if (hasFocus) {
                    notifyItemClick(v, amount);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking the focus already hands the amount on.
                if (!v.isFocused() && v.requestFocus()) {
                    return;
                }
                notifyItemClick(v, amount);
            }
        });
    }

    /**
     * Without a listener, focus and clicks are silently ignored.
     */
    private void notifyItemClick(View view, String amount) {
        if (mOnRecyclerViewItemClickListener != null) {
            mOnRecyclerViewItemClickListener.onItemClick(view, amount);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class MoneyViewHolder extends RecyclerView.ViewHolder {
        TextView moneyTxtV;

        MoneyViewHolder(View view) {
            super(view);
            moneyTxtV = (TextView) view.findViewById(R.id.moneyTxtV);
        }
    }
}
