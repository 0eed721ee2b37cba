/*
 * Shows account entries in a RecyclerView, one row per AccountDetialBean, in either a current list
 * with a cancel button per row or a history list. In the history list the host fragment can switch
 * on a delete mode. The fragment changes that mode through isSelectDelete, which rebinds every
 * row. In delete mode a row tap toggles the entry in mDelList and reports the whole list to the
 * delete listener; otherwise it opens a details screen. The cancel button passes the entry's
 * reserve id to the submit listener.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.listener.DeleteOfficialAccountListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.listener.SelectDeleteListener;
import com.quavivo.text.uivtl.act.OfficialAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.fragment.MyOfficialAccountFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyOfficialAccountAdapter extends RecyclerView.Adapter implements SelectDeleteListener {
    private List<AccountDetialBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * True for the history list; fixed at construction, it decides whether the cancel button or
     * the selection mark is shown.
     */
    private boolean mIsHistory = false;
    /**
     * Delete mode, set only by isSelectDelete; it has an effect only when mIsHistory is true.
     */
    private boolean mIsDelete = false;
    /**
     * Entries marked for deletion, compared by the bean's equals. Callers of getDelList and
     * setDelList share this list by reference, so their changes show on the next bind.
     */
    private List<AccountDetialBean> mDelList = new ArrayList<>();
    private MyOfficialAccountFragment mFragment;
    private DeleteOfficialAccountListener mDeleteAccountListener;
    private OnSubmitListener mOnSubmitListener;

    public MyOfficialAccountAdapter() {
    }

    public MyOfficialAccountAdapter(List<AccountDetialBean> list) {
        this.mList = list;
    }

    public MyOfficialAccountAdapter(List<AccountDetialBean> list, boolean isHistory, Fragment fragment) {
        this.mList = list;
        this.mIsHistory = isHistory;
        // Only a MyOfficialAccountFragment host is kept and registered as the source of
        // delete-mode changes; with any other fragment the adapter stays in normal mode.
        if (fragment instanceof MyOfficialAccountFragment) {
            mFragment = (MyOfficialAccountFragment) fragment;
            ((MyOfficialAccountFragment) fragment).setSelectDeleteListener(this);
        }
    }

    public void setDeleteAccountListener(DeleteOfficialAccountListener deleteAccountListener) {
        mDeleteAccountListener = deleteAccountListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    public List<AccountDetialBean> getDelList() {
        return mDelList;
    }

    public void setDelList(List<AccountDetialBean> delList) {
        this.mDelList = delList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding and the details click read mContext, so they rely on a holder having been
        // created first, which RecyclerView does before it binds.
        mContext = parent.getContext();
        // The row is inflated with no parent, so getLayoutParams is normally null; the block below
        // then supplies full width and content height.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_my_official_order_account, null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final AccountDetialBean detialBean = mList.get(position);
        // The drawable is set whenever Glide delivers it, onto whichever row this holder shows at
        // that moment.
        Glide.with(mContext).load(detialBean.getIcon()).dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        viewHolder.mGameImg.setImageDrawable(glideDrawable);
                    }
                });

        // A null field falls back to fixed placeholder text; a non-null value is shown through
        // toString.
        viewHolder.mTvGameName.setText(
                detialBean.getGamename() == null ? "无" : detialBean.getGamename().toString());

        // Concatenating with an empty string hands setText a String, whatever type getMoney
        // returns.
        viewHolder.mExchangeContentTv.setText(detialBean.getMoney() + "");

        viewHolder.mOrderStatusTv.setText(detialBean.getStatus());
        if (detialBean.getMyAccountBean() != null) {
            viewHolder.mTvMyGameName.setText(
                    detialBean.getMyAccountBean().getGamename() == null ? "无" : detialBean.getMyAccountBean().getGamename().toString());
            viewHolder.mTvMyPlatform.setText(
                    detialBean.getMyAccountBean().getPlatform() == null ? "阿游威" : detialBean.getMyAccountBean().getPlatform().toString());
            viewHolder.mTvMyService.setText(
                    detialBean.getMyAccountBean().getGameservice() == null ? "无" : detialBean.getMyAccountBean().getGameservice().toString());
            viewHolder.mTvMyGrade.setText(
                    detialBean.getMyAccountBean().getAcc_level() == null ? "无" : detialBean.getMyAccountBean().getAcc_level().toString());
        }


        // Order status is shown by default and hidden only in history delete mode, where the
        // selection mark takes its place.
        viewHolder.mOrderStatusTv.setVisibility(View.VISIBLE);
        if (mIsHistory) {
            viewHolder.mCancelTv.setVisibility(View.GONE);
            if (mIsDelete) {
                viewHolder.mSelectDelIv.setVisibility(View.VISIBLE);
                viewHolder.mOrderStatusTv.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mSelectDelIv.setVisibility(View.INVISIBLE);
                viewHolder.mOrderStatusTv.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.mSelectDelIv.setVisibility(View.INVISIBLE);
            viewHolder.mCancelTv.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so the captured entry always matches the row's
        // current data.
        viewHolder.mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmit(v, detialBean.getReserve_id());
                }
            }
        });
        // Each bind shows the mark kept in mDelList. The tag must hold a Boolean because the click
        // handler unboxes it.
        viewHolder.mSelectDelIv.setTag(mDelList.contains(detialBean));
        viewHolder.mSelectDelIv.setSelected(mDelList.contains(detialBean));
        viewHolder.mAccountInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In history delete mode a click toggles the selection, otherwise it opens the details
                if (mIsHistory && mIsDelete) {
                    // The cast unboxes the Boolean stored at bind time. For example, a row bound
                    // while its entry was in mDelList starts true, so one tap turns it false and
                    // removes the entry.
                    boolean flag = (boolean) viewHolder.mSelectDelIv.getTag();
                    flag = !flag;
                    viewHolder.mSelectDelIv.setTag(flag);
                    viewHolder.mSelectDelIv.setSelected(flag);
                    if (flag) {
                        // The contains check keeps a duplicate out when the same entry is marked
                        // again.
                        if (!mDelList.contains(detialBean))
                            mDelList.add(detialBean);
                    } else {
                        mDelList.remove(detialBean);
                    }
                    // The listener receives the live list rather than a copy. It must be set
                    // before a history row is tapped in delete mode.
                    mDeleteAccountListener.getDeleteOfficialAccount(mDelList);
                } else {
                    // The child account id is parsed as a long; a null or non-numeric id throws
                    // NumberFormatException here.
                    OfficialAccountDetailPortraitActivity.start(mContext, Long.parseLong(detialBean.getChild_acc_id()));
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
        // Each position is reported as its own view type, so RecyclerView reuses a holder only for
        // rows at the same position.
        return position;
    }

    @Override
    public void isSelectDelete(boolean isDelete, boolean isRefresh) {
        mIsDelete = isDelete;
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Any row leaving the window drops the fragment reference; binding and clicks never read
        // mFragment.
        mFragment = null;
    }


    /**
     * Holds the row's views; ButterKnife.bind fills the annotated fields from itemView when the
     * holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gameImg)
        RoundedImageView mGameImg;
        @BindView(R.id.select_del_iv)
        TextView mSelectDelIv;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.exchange_content_tv)
        TextView mExchangeContentTv;
        @BindView(R.id.tv_my_platform)
        TextView mTvMyPlatform;
        @BindView(R.id.tv_my_game_name)
        TextView mTvMyGameName;
        @BindView(R.id.tv_my_service)
        TextView mTvMyService;
        @BindView(R.id.tv_my_grade)
        TextView mTvMyGrade;
        @BindView(R.id.cancel_tv)
        TextView mCancelTv;
        @BindView(R.id.order_status)
        TextView mOrderStatusTv;
        @BindView(R.id.account_info_ll)
        LinearLayout mAccountInfoLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
