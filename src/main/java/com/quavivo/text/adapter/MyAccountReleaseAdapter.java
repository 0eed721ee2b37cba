/*
 * Fills RecyclerView rows from PlayerShareReleaseBean items: each bind loads the icon with Glide,
 * joins the props with commas, shows the applicant count, and sets visibility and click handlers
 * from mIsHistory and mIsDelete. The (boolean, Fragment) constructor registers this adapter with
 * MyPlayerAccountFragment, which switches delete mode through isSelectDelete. In history delete
 * mode a row tap flips the tick, adds or removes the bean in mDelList and reports the list to
 * DelPlayerReleaseAccListener; otherwise it goes to OnItemClickListener. The look-apply button
 * opens LookApplyActivity, and the cancel button passes the release id to OnSubmitListener.
 */
package com.quavivo.text.adapter;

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
import com.quavivo.text.bean.PlayerShareResultBean;
import com.quavivo.text.listener.DelPlayerReleaseAccListener;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.listener.SelectDeleteListener;
import com.quavivo.text.uivtl.act.LookApplyActivity;
import com.quavivo.text.uivtl.fragment.MyPlayerAccountFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAccountReleaseAdapter extends BaseHeaderAdapter<MyAccountReleaseAdapter.ViewHolder, PlayerShareResultBean.PlayerShareReleaseBean> implements SelectDeleteListener {

    private OnItemClickListener mOnItemClickListener;
    private boolean mIsHistory;
    /**
     * Changed only by isSelectDelete and read at bind time and again at click time.
     */
    private boolean mIsDelete = false;
    private OnSubmitListener mOnSubmitListener;

    /**
     * Ticked beans, matched by equals; it survives rebinds and updateDataNotify.
     */
    private List<PlayerShareResultBean.PlayerShareReleaseBean> mDelList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made by the caller affect later binds and
     * clicks.
     */
    public List<PlayerShareResultBean.PlayerShareReleaseBean> getDelList() {
        return mDelList;
    }

    /**
     * Replaces the list that bind and click use for contains, add and remove; the replacement must
     * be mutable and non-null.
     */
    public void setDelList(List<PlayerShareResultBean.PlayerShareReleaseBean> delList) {
        mDelList = delList;
    }

    private DelPlayerReleaseAccListener mDelPlayerReleaseAccListener;

    /**
     * 设置删除的接口回调
     *
     * @param delPlayerReleaseAccListener
     */
    public void setDelPlayerReleaseAccListener(DelPlayerReleaseAccListener delPlayerReleaseAccListener) {
        mDelPlayerReleaseAccListener = delPlayerReleaseAccListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    /**
     * 设置选中监听
     */
    public void setSelectDelete() {

        // Needs mFragment, which only the (boolean, Fragment) constructor sets.
        mFragment.setSelectDeleteListener(this);

    }

    private MyPlayerAccountFragment mFragment;

    private String mType = "";

    public MyAccountReleaseAdapter() {
    }

    public MyAccountReleaseAdapter(boolean isHistory, Fragment fragment) {
        mIsHistory = isHistory;
        // True for any non-null fragment; a null argument skips registration, and a Fragment that
        // is not a MyPlayerAccountFragment fails the cast.
        if (fragment instanceof Fragment) {
            mFragment = (MyPlayerAccountFragment) fragment;
            setSelectDelete();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_account_release;
    }

    @Override
    protected ViewHolder getViewHolderByType(View holderView, int viewType) {
        return new ViewHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final ViewHolder viewHolder, final PlayerShareResultBean.PlayerShareReleaseBean playerShareReleaseBean) {
        // Cancels the recycled holder's earlier request so an old icon cannot land on this row
        // later.
        if (viewHolder.mGameImgTarget != null) {
            Glide.clear(viewHolder.mGameImgTarget);
        }
        viewHolder.mGameImgTarget = Glide.with(mContext).load(playerShareReleaseBean.getIcon()).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                viewHolder.mGameImg.setImageDrawable(resource);
            }
        });
        viewHolder.mUserNameTxtV.setText(playerShareReleaseBean.getGamename());
        // Example: props {"x","y"} becomes "x,y"; null or empty sets "" to clear text from a
        // recycled row.
        if (playerShareReleaseBean.getProps() != null && playerShareReleaseBean.getProps().length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < playerShareReleaseBean.getProps().length; i++) {
                if (i == playerShareReleaseBean.getProps().length - 1) {
                    sb.append(playerShareReleaseBean.getProps()[i]);
                } else {
                    sb.append(playerShareReleaseBean.getProps()[i]);
                    sb.append(",");
                }
            }
            viewHolder.mContentTxtV.setText(sb.toString());
        } else {
            viewHolder.mContentTxtV.setText("");
        }
        // The quantity is followed by a fixed suffix, e.g. 3 becomes "3人申请".
        viewHolder.mPsnCountTxtV.setText((playerShareReleaseBean.getQuantity()) + "人申请");

        // History rows hide the cancel button, and the tick is shown only in delete mode;
        // otherwise it is INVISIBLE, keeping its space, as it always is outside history.
        if (mIsHistory) {
            if (mIsDelete) {
                viewHolder.mSelectDelIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mSelectDelIv.setVisibility(View.INVISIBLE);
            }
            viewHolder.mCancelReleaseBtn.setVisibility(View.GONE);
        } else {
            viewHolder.mSelectDelIv.setVisibility(View.INVISIBLE);
        }
        viewHolder.mLookApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long releaseid = playerShareReleaseBean.getReleaseid();
                // mIsHistory is read at click time and handed to the activity with the release id.
                LookApplyActivity.start(mContext, releaseid, mIsHistory);
            }
        });
        // Every bind starts the row ticked only if its bean is in mDelList. The tag must be set here
        // before the click cast below reads it.
        boolean isTicked = mDelList.contains(playerShareReleaseBean);
        viewHolder.mSelectDelIv.setTag(isTicked);
        viewHolder.mSelectDelIv.setSelected(isTicked);
        viewHolder.mReleaseContentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsHistory && mIsDelete) {
                    // Unboxes the Boolean tag written during bind.
                    boolean isSelectDelete = (boolean) viewHolder.mSelectDelIv.getTag();
                    isSelectDelete = !isSelectDelete;
                    viewHolder.mSelectDelIv.setTag(isSelectDelete);
                    viewHolder.mSelectDelIv.setSelected(isSelectDelete);
                    if (isSelectDelete) {
                        // The contains check keeps the list free of duplicates.
                        if (!mDelList.contains(playerShareReleaseBean)) {
                            mDelList.add(playerShareReleaseBean);
                        }
                    } else {
                        mDelList.remove(playerShareReleaseBean);
                    }
                    // The listener must be set through setDelPlayerReleaseAccListener before a
                    // delete-mode tap, and it gets the same list instance each time.
                    mDelPlayerReleaseAccListener.getDeletePlayerReleaseAccount(mDelList);

                } else {
                    if (mOnItemClickListener != null) {
                        // The adapter position is read when clicked, so it is current even after
                        // the list has shifted.
                        mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                    }
                }
            }
        });
        viewHolder.mCancelReleaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubmitListener != null) {
                    // The cancel button sends the outer bean's releaseid, the same id the
                    // look-apply button uses.
                    mOnSubmitListener.onSubmit(v, playerShareReleaseBean.getReleaseid());
                }
            }
        });
    }

    /**
     * Replaces the list reference and rebinds every row; ticked beans in mDelList stay ticked if
     * equal beans reappear.
     */
    public void updateDataNotify(List<PlayerShareResultBean.PlayerShareReleaseBean> releaseBeanList) {
        mList = releaseBeanList;
        notifyDataSetChanged();
    }

    @Override
    public void isSelectDelete(boolean isDelete, boolean isRefresh) {
        // Stores the mode and rebinds all rows so tick visibility and row-click behaviour change
        // together.
        mIsDelete = isDelete;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gameImg)
        RoundedImageView mGameImg;
        @BindView(R.id.select_del_iv)
        TextView mSelectDelIv;
        @BindView(R.id.tv_user_name)
        TextView mUserNameTxtV;
        @BindView(R.id.tv_content)
        TextView mContentTxtV;
        @BindView(R.id.tv_psn_count)
        TextView mPsnCountTxtV;
        @BindView(R.id.btn_cancel_release)
        TextView mCancelReleaseBtn;
        @BindView(R.id.btn_look_apply)
        TextView mLookApplyBtn;
        @BindView(R.id.release_content_ll)
        LinearLayout mReleaseContentLl;

        /**
         * Glide request for this row's icon, kept so the next bind can clear it.
         */
        SimpleTarget<GlideDrawable> mGameImgTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through MyAccountReleaseAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
