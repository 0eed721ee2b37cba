/*
 * Builds one AccountApplyView per row in code rather than from XML. On bind it pushes the shared
 * submit and need-support listeners, the support flag and the row's bean into that view. The
 * support flag is fixed at construction. updateDataSetChanged swaps the list and redraws every
 * row.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.view.AccountApplyView;

import java.util.List;

/**
 * 发布账号收到的置换申请列表，每一行是一个 AccountApplyView
 */
public class AccountApplyDetailAdapter extends RecyclerView.Adapter<AccountApplyDetailAdapter.ApplyHolder> {
    /**
     * May be null; getItemCount then reports 0.
     */
    private List<AccountDetialBean> mList;
    private final boolean mIsShowSupport;
    private OnSubmitListener mOnSubmitListener;
    private View.OnClickListener mNeedSupportClickListener;

    public AccountApplyDetailAdapter(List<AccountDetialBean> list, boolean isShowSupport) {
        mList = list;
        mIsShowSupport = isShowSupport;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    public void setNeedSupportClickListener(View.OnClickListener clickListener) {
        mNeedSupportClickListener = clickListener;
    }

    /**
     * Keeps the given reference as is and redraws all rows; null shows an empty list.
     */
    public void updateDataSetChanged(List<AccountDetialBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AccountApplyView view = new AccountApplyView(parent.getContext());
        // A view created in code has no layout params, so these are set here to make the item fill
        // the list width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ApplyHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplyHolder holder, int position) {
        AccountApplyView view = holder.mApplyView;
        // Every property is set again on each bind because holders are reused across rows.
        view.setMsgImgVisiable(true);
        view.mSupportTv.setVisibility(mIsShowSupport ? View.VISIBLE : View.GONE);
        // The setters do not refresh rows, so a listener set later reaches only rows bound after
        // it.
        view.setOnSubmitListener(mOnSubmitListener);
        view.setNeedSupportClickListener(mNeedSupportClickListener);
        view.setAcountDetialBean(mList.get(position), mIsShowSupport);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ApplyHolder extends RecyclerView.ViewHolder {
        AccountApplyView mApplyView;

        ApplyHolder(AccountApplyView itemView) {
            super(itemView);
            mApplyView = itemView;
        }
    }
}
