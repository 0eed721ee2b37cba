/*
 * Lists recycle-account rows showing game icon, game name, account id, role, server, grade and a
 * status button. A tap on the button reports the row's child account id to the submit listener. If
 * the adapter was built as the history list, taps never submit. The history flag is fixed at
 * construction and applies to all rows.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.listener.OnSubmitListener;
import com.liang530.utils.GlideDisplay;

import java.util.ArrayList;
import java.util.List;

public class MyAccountRecycleAdapter extends RecyclerView.Adapter {
    private List<DisplaceAccountBean> mList = new ArrayList<>();
    /**
     * Set only by the three-argument constructor; true marks the past-recycle list.
     */
    private boolean mIsHistory = false;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
    }

    /**
     * Stays null until setOnSubmitListener is called; until then, taps are ignored.
     */
    private OnSubmitListener mOnSubmitListener;

    private Context mContext;

    public MyAccountRecycleAdapter() {

    }


    /**
     * Uses the given list itself; a null list fails in getItemCount.
     */
    public MyAccountRecycleAdapter(List<DisplaceAccountBean> list) {
        mList = list;
    }

    //往期回收
    public MyAccountRecycleAdapter(List<DisplaceAccountBean> list, boolean isHistoryRcy) {
        mList = list;
        mIsHistory = isHistoryRcy;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflating with no parent leaves the root without layout params, so the block below
        // supplies them: full width and content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_account_rcying,
                null);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);

        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }

        // The holder binds all seven views from this row when it is created.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final DisplaceAccountBean bean = mList.get(position);
        GlideDisplay.display(viewHolder.gameImg, bean.getIcon(), R.mipmap.ic_launcher);
        // Each null text field shows "无" instead; for example, a null role grade displays "无",
        // while a grade of 30 shows "30".
        viewHolder.mGameNameTxtV.setText(bean.getGamename() == null ? "无" : bean.getGamename().toString());
        viewHolder.mAccNameTxtV.setText(bean.getChild_acc_id() + "");
        viewHolder.mGradeTxtV.setText(bean.getRole_grade() == null ? "无" : bean.getRole_grade().toString());
        viewHolder.mRoleNameTxtV.setText(bean.getRole_name() == null ? "无" : bean.getRole_name().toString());
        viewHolder.mServiceTxtV.setText(bean.getGameservice() == null ? "无" : bean.getGameservice().toString());
        // With no status, the button shows the cancel-recycle label; otherwise it shows the status
        // text.
        viewHolder.mCancelRcyBtn.setText(bean.getStatus() == null ? "取消回收" : bean.getStatus().toString());
        if (mIsHistory) {
            viewHolder.mCancelRcyBtn.setClickable(false);
        }
        viewHolder.mCancelRcyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A history adapter or a missing listener makes the tap a no-op; otherwise the
                // listener gets the button and the row's child account id.
                if (!mIsHistory && mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmit(v, bean.getChild_acc_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gameImg)
        ImageView gameImg;
        @BindView(R.id.tv_game_name)
        TextView mGameNameTxtV;
        @BindView(R.id.tv_role_name)
        TextView mRoleNameTxtV;
        @BindView(R.id.tv_acc_name)
        TextView mAccNameTxtV;
        @BindView(R.id.tv_service)
        TextView mServiceTxtV;
        @BindView(R.id.tv_grade)
        TextView mGradeTxtV;
        @BindView(R.id.btn_cancel_rcy)
        TextView mCancelRcyBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
