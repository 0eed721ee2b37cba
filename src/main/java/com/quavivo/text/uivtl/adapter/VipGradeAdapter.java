/*
 * Draws a row of VIP grade cells from a list of MenuBean, each with a "V"-prefixed label and a dot
 * image leading to the next cell. onCreateViewHolder inflates the cell and records the Context
 * that onBindViewHolder needs for colors, so binding relies on a holder having been created first.
 * Cells whose type is "1" are styled as active and larger; all others are gray and smaller.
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
import com.quavivo.text.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class VipGradeAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent in onCreateViewHolder; null until the first holder is created.
     */
    private Context mContext;
    private List<MenuBean> mList = new ArrayList<>();

    public VipGradeAdapter() {
    }

    /**
     * The list is stored as given, not copied, and must not be null because getItemCount calls
     * size on it.
     */
    public VipGradeAdapter(List<MenuBean> list) {
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflating with a null parent gives the view no layout params from the XML root, so the
        // next lines create them, or reset them to WRAP_CONTENT.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vip_grade, null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuBean menuBean = mList.get(position);
        Holder newViewHolder = (Holder) holder;
        // A text of 3 gives the label "V3".
        newViewHolder.mVipGradeTv.setText("V" + menuBean.getText());
        newViewHolder.mVipGradeTv.setBackgroundResource(menuBean.getTextBgID());

        // A null type falls to the inactive branch. Sizes are in sp, since setTextSize(float) uses
        // scaled pixels.
        if (menuBean.getType() != null && menuBean.getType().equals("1")) {
            newViewHolder.mVipGradeTv.setTextColor(mContext.getResources().getColor(R.color.vip_active_color));
            newViewHolder.mVipGradeTv.setTextSize(16);
        } else {
            newViewHolder.mVipGradeTv.setTextColor(mContext.getResources().getColor(R.color.gray_color));
            newViewHolder.mVipGradeTv.setTextSize(12);
        }

        // The last grade has no connecting dot
        if (position == mList.size() - 1) {
            newViewHolder.mVipDotIv.setVisibility(View.GONE);
        } else {
            // VISIBLE is set again because a recycled cell may earlier have been the last one,
            // with its dot hidden.
            newViewHolder.mVipDotIv.setVisibility(View.VISIBLE);
            newViewHolder.mVipDotIv.setBackgroundResource(menuBean.getIconRscID());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_grade_tv)
        TextView mVipGradeTv;
        @BindView(R.id.vip_dot_iv)
        ImageView mVipDotIv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
