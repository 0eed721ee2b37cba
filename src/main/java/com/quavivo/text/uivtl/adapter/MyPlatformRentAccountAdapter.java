/*
 * Lists rented-out platform accounts in one of two modes, fixed at construction: active rows show
 * a live remaining-time countdown, and history rows show an expired label plus an optional delete
 * tick. When given a MyPlatformAccountFragment, the adapter registers itself so the fragment can
 * turn delete mode on or off through isSelectDelete, which rebinds every row. Each bind fills the
 * row, restores its tick from mDelList and attaches three click handlers. The row handler either
 * toggles the deletion mark and reports mDelList, or opens the account detail screen.
 */
package com.quavivo.text.uivtl.adapter;

import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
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
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.listener.DelPlatformRentAccListener;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.listener.SelectDeleteListener;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.fragment.MyPlatformAccountFragment;
import com.quavivo.text.util.CountDownUtil;
import com.quavivo.text.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyPlatformRentAccountAdapter extends BaseHeaderAdapter<MyPlatformRentAccountAdapter.RentViewHolder, AccountInfoBean.Account> implements
        SelectDeleteListener {
    /**
     * Chooses between history binding (expired label, delete tick) and active binding (countdown);
     * only the two-argument constructor can set it.
     */
    private boolean mIsHistory = false;
    /**
     * Only isSelectDelete changes this; row clicks toggle deletion marks only while it and
     * mIsHistory are both true.
     */
    private boolean mIsDelete = false;
    /**
     * Matching goes through contains and remove, so Account equality decides which entries count
     * as the same account. getDelList hands out this same list object, so callers see later marks.
     */
    private List<AccountInfoBean.Account> mDelList = new ArrayList<>();

    private OnSubmitListener mOnSubmitListener;
    private SparseArray<CountDownTimer> countDownMap;

    private MyPlatformAccountFragment mFragment;

    private OnItemClickListener mOnItemClickListener;
    private DelPlatformRentAccListener mDelPlatformRentAccListener;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    /**
     * Builds an active-mode adapter with no fragment, so nothing registers it for delete-mode
     * changes.
     */
    public MyPlatformRentAccountAdapter() {
        countDownMap = new SparseArray<>();
    }

    /**
     * Registration happens only when the fragment is a MyPlatformAccountFragment; any other
     * fragment leaves mFragment null.
     */
    public MyPlatformRentAccountAdapter(boolean isHistory, Fragment fragment) {
        mIsHistory = isHistory;
        countDownMap = new SparseArray<>();
        if (fragment instanceof MyPlatformAccountFragment) {
            mFragment = (MyPlatformAccountFragment) fragment;
            setSelectDelete();
        }
    }

    //临时删除列表回调
    public void setDelPlatformRentAccListener(DelPlatformRentAccListener delPlatformRentAccListener) {
        mDelPlatformRentAccListener = delPlatformRentAccListener;
    }

    //返回要删除的账号集合
    public List<AccountInfoBean.Account> getDelList() {
        return mDelList;
    }

    //设置要删除的账号集合
    public void setDelList(List<AccountInfoBean.Account> delList) {
        // Replaces the list that later binds read, so the ticks follow the new list on the next
        // rebind.
        mDelList = delList;
    }

    //再次出租点击监听
    public void setOnRentListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }



    //获取监听已出账号删除按钮事件
    public void setSelectDelete() {
        // Requires mFragment to be set, which happens only in the two-argument constructor.
        mFragment.setSelectDeleteListener(this);
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_platform_rent_account;
    }

    @Override
    protected RentViewHolder getViewHolderByType(View holderView, int viewType) {
        return new RentViewHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final RentViewHolder viewHolder, final AccountInfoBean.Account dataBean) {

        // The icon goes into a SimpleTarget and is set on the image view directly once the
        // drawable is ready; dontAnimate skips any fade.
        Glide.with(mContext).load(dataBean.getIcon()).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                viewHolder.mGameImg.setImageDrawable(glideDrawable);
            }
        });

        // A null game name shows the placeholder text instead of calling toString on null.
        viewHolder.mTvGameName.setText(dataBean.getGamename() == null ? "无" : dataBean.getGamename().toString());
        // Concatenating with an empty string turns the values into text before they are displayed.
        viewHolder.mWdTv.setText("" + dataBean.getWd());
        viewHolder.mRmbTv.setText("" + dataBean.getMoney());


        if (mIsHistory) { //是出租历史界面
            if (mIsDelete) { //是否可删除标志点击展示删除项
                viewHolder.mSelectDelIv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tick's space in the layout, so rows do not
                // shift when delete mode is toggled.
                viewHolder.mSelectDelIv.setVisibility(View.INVISIBLE);
            }
            viewHolder.mRemainTimeTv.setText("已过期"); //没有剩余时间
        } else { //不是出租历史界面
            viewHolder.mSelectDelIv.setVisibility(View.INVISIBLE);
            // A holder is reused across rows, so the previous countdown is dismissed before a new
            // one is created; one CountDownUtil per holder then drives the remaining-time view.
            if (viewHolder.countDownTimer != null) {
                viewHolder.countDownTimer.dismiss();
            }
            viewHolder.countDownTimer = new CountDownUtil();

            // The end time is converted to milliseconds by DateUtil, and the countdown writes into
            // the remaining-time view.
            viewHolder.countDownTimer.txtVCountDownTimer(viewHolder.mRemainTimeTv,
                    DateUtil.dateConverToMillis(dataBean.getEnd_time()));
        }

        // Tick state lives in the tag and is set from mDelList on every bind, so a rebound row
        // shows whether its account is still marked for deletion.
        boolean isMarked = mDelList.contains(dataBean);
        viewHolder.mSelectDelIv.setTag(isMarked);
        viewHolder.mSelectDelIv.setSelected(isMarked);

        // Set on every bind, so the handler always captures the account currently shown in this
        // holder.
        viewHolder.mAccountInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsHistory && mIsDelete) { //处于历史界面，可选择删除

                    // The tag always holds a Boolean, because every bind sets it just above, so
                    // this cast does not fail on a bound row.
                    boolean isSelected = (boolean) viewHolder.mSelectDelIv.getTag();
                    isSelected = !isSelected; //取反

                    viewHolder.mSelectDelIv.setTag(isSelected);
                    viewHolder.mSelectDelIv.setSelected(isSelected);

                    // The contains check prevents the same account being added twice if a tick and
                    // its list fall out of step.
                    if (isSelected) {
                        if (!mDelList.contains(dataBean))
                            mDelList.add(dataBean);
                    } else {
                        // Removes the first equal entry; after either branch the whole list, not
                        // just the change, goes to the delete listener.
                        mDelList.remove(dataBean);
                    }
                    //将要删除的账号数据通过回调传出
                    mDelPlatformRentAccListener.getDeletePlatformRentAccount(mDelList);
                } else {
                    //跳转到游戏账号
                    AuvAccountDetailPortraitActivity.start(mContext, Long.parseLong(dataBean.getAccountId()), dataBean.getRenttype(), dataBean.getHours());
                }
            }
        });

        /**
         * 再次出租
         */
        viewHolder.mAgainRentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-renting responds only to accounts with fewer than 24 hours; for example 12
                // reaches the listener, while 24 or more makes the click do nothing.
                if (dataBean.getHours() < 24) {
                    if (mOnItemClickListener == null) {
                        return;
                    }
                    // The position is read at click time, not at bind time, so it reflects where
                    // the row sits when tapped.
                    mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });

        viewHolder.mEasterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account id string is parsed as a long; a non-numeric id throws
                // NumberFormatException here.
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmit(view, Long.parseLong(dataBean.getAccountId()));
                }
            }
        });
    }

    //点击可删除界面以后显示单选删除按钮，item删除数据
    @Override
    public void isSelectDelete(boolean isDelete, boolean isRefresh) { //刷新数据
        // Rebinding every row applies the new delete-icon visibility and ticks from mDelList.
        mIsDelete = isDelete;
        this.notifyDataSetChanged();
    }

    /**
     * ButterKnife fills the annotated fields in the constructor through the companion binding
     * class.
     */
    class RentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gameImg)
        RoundedImageView mGameImg;
        @BindView(R.id.select_del_iv)
        TextView mSelectDelIv;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.wd_tv)
        TextView mWdTv;
        @BindView(R.id.rmb_tv)
        TextView mRmbTv;
        @BindView(R.id.remain_time_tv)
        TextView mRemainTimeTv;
        @BindView(R.id.game_info_layout)
        LinearLayout mGameInfoLayout;
        @BindView(R.id.easter_tv)
        TextView mEasterTv;
        @BindView(R.id.again_rent_tv)
        TextView mAgainRentTv;
        @BindView(R.id.account_info_ll)
        LinearLayout mAccountInfoLl;

        /**
         * Persists across binds of this holder, so the next bind can dismiss the timer started by
         * the previous one.
         */
        public CountDownUtil countDownTimer;

        public RentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
