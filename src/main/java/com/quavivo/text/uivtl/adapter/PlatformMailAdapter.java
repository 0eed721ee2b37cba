/*
 * Shows platform mail rows in a list with an optional selection mode. Normally a tap opens the
 * mail's URL in WebViewActivity. After showCheck(true), a tap instead toggles the row's check
 * mark, records or drops the mail id in a sparse array keyed by adapter position, and reports the
 * new count to the listener. showCheck always starts a fresh selection and redraws every row, and
 * getSelectedId hands out the live array.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.MailBean;
import com.quavivo.text.uivtl.act.WebViewActivity;

/**
 * 平台消息适配器
 */

public class PlatformMailAdapter extends BaseHeaderAdapter<PlatformMailAdapter.Holder, MailBean.Mail> {
    /**
     * Key is the row's adapter position and value is the mail id; a position with no entry counts
     * as unchecked.
     */
    private SparseArrayCompat<Long> mArray = new SparseArrayCompat<>(); // 保存选择的id集
    private boolean mShowCheck; // 是否显示选择框
    private OnCheckedChangedListener mOnCheckedChangedListener; // 选中事件

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        mOnCheckedChangedListener = onCheckedChangedListener;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.layout_platform_mail;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final MailBean.Mail dataBean) {
        holder.mContentTv.setText(dataBean.getContent());
        // The unread mark appears only when is_read is exactly 0; any other value hides it.
        holder.mReadMarkTv.setVisibility(dataBean.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        holder.mTimeTv.setText(dataBean.getTime());
        holder.mCheckIv.setVisibility(mShowCheck ? View.VISIBLE : View.GONE);
        // -1L is the "not selected" default, so a row is drawn ticked only when its position has
        // an entry in mArray.
        long id = mArray.get(holder.getAdapterPosition(), -1L);
        holder.mCheckIv.setSelected(id != -1L);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShowCheck) {
                    // The current state is read from the view before flipping it, so the array
                    // entry and the icon change together.
                    boolean selected = holder.mCheckIv.isSelected();
                    holder.mCheckIv.setSelected(!selected);
                    if (selected) {
                        mArray.remove(holder.getAdapterPosition());
                    } else {
                        mArray.put(holder.getAdapterPosition(), dataBean.getId());
                    }

                    // Reports the total selected, not the change; ticking three rows in turn
                    // reports 1, 2, then 3.
                    mOnCheckedChangedListener.onChecked(mArray.size());
                } else {
                    WebViewActivity.start(mContext, dataBean.getTitle(), dataBean.getUrl());
                }
            }
        });
    }

    public void showCheck(boolean show) {
        mShowCheck = show;
        // A new array replaces the old one rather than clearing it, so a reference returned
        // earlier by getSelectedId keeps its old entries.
        mArray = new SparseArrayCompat<>();
        notifyDataSetChanged();
    }

    /**
     * Returns the live array, not a copy, so later taps change what the caller holds until
     * showCheck swaps it.
     */
    public SparseArrayCompat<Long> getSelectedId() {
        return mArray;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView mReadMarkTv;
        TextView mContentTv;
        TextView mTimeTv;
        ImageView mCheckIv;

        public Holder(View itemView) {
            super(itemView);
            mReadMarkTv = (TextView) itemView.findViewById(R.id.read_mark_tv);
            mContentTv = (TextView) itemView.findViewById(R.id.content_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
            mCheckIv = (ImageView) itemView.findViewById(R.id.check_iv);
        }
    }

    public interface OnCheckedChangedListener {
        void onChecked(int size);
    }
}
