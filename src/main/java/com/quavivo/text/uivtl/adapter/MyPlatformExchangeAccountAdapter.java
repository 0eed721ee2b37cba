/*
 * Binds OrderAccountBean.DataBean entries into rows. It overrides the BaseHeaderAdapter hooks for
 * the row layout, holder creation and per-entry binding. A current list shows a cancel button per
 * row. A history list has a delete state that the host MyPlatformAccountFragment toggles through
 * isSelectDelete. In delete mode a row tap toggles the entry in mDelList and reports the list to
 * the delete listener; otherwise it opens the account details screen. The cancel button sends the
 * entry's reserve id to the submit listener.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.listener.DelPlatformExchangeAccListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.listener.SelectDeleteListener;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.fragment.MyPlatformAccountFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帐号(平台收货)
 */

public class MyPlatformExchangeAccountAdapter extends BaseHeaderAdapter<MyPlatformExchangeAccountAdapter.ViewHolder,
        OrderAccountBean.DataBean> implements SelectDeleteListener {

    /**
     * Fixed at construction; it chooses between the cancel button and the selection mark.
     */
    private boolean mIsHistory = false;
    private boolean mIsDelete = false;
    /**
     * Entries marked for deletion, matched by the bean's equals. The listener call passes this
     * live list out.
     */
    private List<OrderAccountBean.DataBean> mDelList = new ArrayList<>();
    private MyPlatformAccountFragment mFragment;
    private DelPlatformExchangeAccListener mDelPlatformExchangeAccListener;
    private OnSubmitListener mOnSubmitListener;

    public MyPlatformExchangeAccountAdapter() {
    }


    public MyPlatformExchangeAccountAdapter(boolean isHistory, Fragment fragment) {
        this.mIsHistory = isHistory;
        // Only a MyPlatformAccountFragment host is stored and registered; with any other fragment,
        // delete mode is never switched on from the fragment.
        if (fragment instanceof MyPlatformAccountFragment) {
            mFragment = (MyPlatformAccountFragment) fragment;
            setSelectDelete();
        }
    }

    public void setDelPlatformExchangeAccListener(DelPlatformExchangeAccListener delPlatformExchangeAccListener) {
        mDelPlatformExchangeAccListener = delPlatformExchangeAccListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_platform_exchange_account;
    }

    @Override
    protected ViewHolder getViewHolderByType(View holderView, int viewType) {
        return new ViewHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final ViewHolder viewHolder, final OrderAccountBean.DataBean detialBean) {
        // Tagging the image with the bound entry lets the asynchronous callback below tell whether
        // the holder still shows that entry.
        viewHolder.mGameImg.setTag(R.id.gameImg, detialBean);
        Glide.with(mContext).load(detialBean.getIcon()).dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // This is an identity check. If entry A starts a load, the holder is then
                        // rebound to entry B, and A's image arrives afterwards, the tag holds B,
                        // so A's drawable is dropped.
                        if (viewHolder.mGameImg.getTag(R.id.gameImg) != detialBean) {
                            return;
                        }
                        viewHolder.mGameImg.setImageDrawable(glideDrawable);
                    }
                });
        viewHolder.mTvGameName.setText(
                detialBean.getGamename() == null ? "无" : detialBean.getGamename().toString());
        viewHolder.mWdTv.setText(detialBean.getWd());
        // Concatenating with an empty string hands setText a String, whatever type getMoney
        // returns.
        viewHolder.mRMBTv.setText(detialBean.getMoney() + "");
        // Without the important-account bean, these four fields are cleared.
        if (detialBean.getImportant_acc() != null) {
            viewHolder.mTvMyGameName.setText(
                    detialBean.getImportant_acc().getGamename() == null ? "无" : detialBean.getImportant_acc().getGamename().toString());
            viewHolder.mTvMyPlatform.setText(
                    detialBean.getImportant_acc().getPlatform() == null ? "阿游威" : detialBean.getImportant_acc().getPlatform().toString());
            viewHolder.mTvMyService.setText(
                    detialBean.getImportant_acc().getGameservice() == null ? "无" : detialBean.getImportant_acc().getGameservice().toString());
            viewHolder.mTvMyGrade.setText(
                    detialBean.getImportant_acc().getAcc_level() == null ? "无" : detialBean.getImportant_acc().getAcc_level().toString());
        } else {
            viewHolder.mTvMyGameName.setText("");
            viewHolder.mTvMyPlatform.setText("");
            viewHolder.mTvMyService.setText("");
            viewHolder.mTvMyGrade.setText("");
        }

        // The selection mark shows only in history delete mode. INVISIBLE rather than GONE keeps
        // its space in the row otherwise.
        if (mIsHistory) {
            if (mIsDelete) {
                viewHolder.mSelectDelIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mSelectDelIv.setVisibility(View.INVISIBLE);
            }
            viewHolder.mCancelTv.setVisibility(View.GONE);
        } else {
            viewHolder.mSelectDelIv.setVisibility(View.INVISIBLE);
            viewHolder.mCancelTv.setVisibility(View.VISIBLE);
        }
        // Each bind marks the row as it stands in the delete list. The tag must hold a Boolean
        // because the click handler unboxes it.
        boolean selected = mDelList.contains(detialBean);
        viewHolder.mSelectDelIv.setTag(selected);
        viewHolder.mSelectDelIv.setSelected(selected);
        // A fresh listener on each bind captures the entry now in this row.
        viewHolder.mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmit(v, detialBean.getReserve_id());
                }
            }
        });
        viewHolder.mAccountInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In history delete mode a click toggles the selection, otherwise it opens the details
                if (mIsHistory && mIsDelete) {
                    // This unboxes the Boolean set at bind time and flips it. For example, false
                    // becomes true and the entry is added, at most once because of the contains
                    // check.
                    boolean flag = (boolean) viewHolder.mSelectDelIv.getTag();
                    flag = !flag;
                    viewHolder.mSelectDelIv.setTag(flag);
                    viewHolder.mSelectDelIv.setSelected(flag);
                    if (flag) {
                        if (!mDelList.contains(detialBean))
                            mDelList.add(detialBean);
                    } else {
                        // remove drops the first equal entry and does nothing if none is present.
                        mDelList.remove(detialBean);
                    }
                    // This reports the live list. The listener must be set before a row is tapped
                    // in history delete mode.
                    mDelPlatformExchangeAccListener.getDeletePlatformExchangeAccount(mDelList);
                } else {
                    // The account id is parsed as a long; a null or non-numeric id throws
                    // NumberFormatException.
                    AuvAccountDetailPortraitActivity.start(mContext, Long.parseLong(detialBean.getAccountid()));
                }
            }
        });
    }

    @Override
    public void isSelectDelete(boolean isDelete, boolean isRefresh) {
        mIsDelete = isDelete;
        notifyDataSetChanged();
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
        @BindView(R.id.tv_my_platform)
        TextView mTvMyPlatform;
        @BindView(R.id.tv_my_game_name)
        TextView mTvMyGameName;
        @BindView(R.id.tv_my_service)
        TextView mTvMyService;
        @BindView(R.id.tv_my_grade)
        TextView mTvMyGrade;
        @BindView(R.id.wd_tv)
        TextView mWdTv;
        @BindView(R.id.rmb_tv)
        TextView mRMBTv;
        @BindView(R.id.cancel_tv)
        TextView mCancelTv;
        @BindView(R.id.account_info_ll)
        LinearLayout mAccountInfoLl;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Registers this adapter with the stored fragment. It needs mFragment, which the two-argument
     * constructor sets only for a MyPlatformAccountFragment host.
     */
    public void setSelectDelete() {
        mFragment.setSelectDeleteListener(this);
    }
}
