/*
 * Fills RecyclerView rows from PlayerShareBespeakBean items: each bind loads the icon through
 * Glide, joins the props into one comma-separated line, shows or hides the account block, and sets
 * visibility and click handlers by two flags. mIsHistory is fixed by the constructor, while
 * mIsDelete is switched by MyPlayerAccountFragment through isSelectDelete, which the (boolean,
 * Fragment) constructor registers. In history delete mode a row tap flips that row's tick, adds or
 * removes its bean in mDelList and passes the whole list to DelPlayerApplyAccListener; in every
 * other case the tap goes to OnItemClickListener. mList and mContext come from BaseHeaderAdapter.
 */
package com.quavivo.text.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.quavivo.text.listener.DelPlayerApplyAccListener;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.listener.SelectDeleteListener;
import com.quavivo.text.ui.activity.AccountChatMsgActivity;
import com.quavivo.text.uivtl.fragment.MyPlayerAccountFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAccountApplyAdapter extends BaseHeaderAdapter<MyAccountApplyAdapter.ViewHolder, PlayerShareResultBean.PlayerShareBespeakBean> implements SelectDeleteListener {
    private OnItemClickListener mOnItemClickListener;

    /**
     * Only isSelectDelete changes this; it takes effect at the next bind and is read again inside
     * each click.
     */
    private boolean mIsDelete = false;

    private OnSubmitListener mOnSubmitListener;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    /**
     * Set only by the (boolean, Fragment) constructor; setSelectDelete needs it to be set before
     * it is called.
     */
    private MyPlayerAccountFragment mFragment;
    public static final String MY_ACCOUNT_APPLY_PAGE = "MY_ACCOUNT_APPLY_PAGE";

    /**
     * Stays false for the two constructors that do not take it.
     */
    private boolean mIsHistory;

    public MyAccountApplyAdapter() {
    }

    public MyAccountApplyAdapter(List<PlayerShareResultBean.PlayerShareBespeakBean> list) {
        mList = list;
    }

    public MyAccountApplyAdapter(boolean isHistory, Fragment fragment) {
        mIsHistory = isHistory;

        // instanceof Fragment is true for any non-null argument, so only null skips registration;
        // any other fragment must be a MyPlayerAccountFragment or the cast throws
        // ClassCastException.
        if (fragment instanceof Fragment) {
            mFragment = (MyPlayerAccountFragment) fragment;
            setSelectDelete();
        }
    }

    /**
     * Beans ticked for deletion; contains and remove match by the bean's equals. It outlives
     * rebinds, notifyDataSetChanged and updateDataNotify, and nothing in this class empties it.
     */
    private List<PlayerShareResultBean.PlayerShareBespeakBean> mDelList = new ArrayList<>();
    /**
     * 设置选中监听
     */
    public void setSelectDelete() {

        // After this the fragment drives delete mode by calling isSelectDelete on this adapter.
        mFragment.setSelectDeleteListener(this);

    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_account_apply;
    }

    @Override
    protected ViewHolder getViewHolderByType(View holderView, int viewType) {
        return new ViewHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final ViewHolder viewHolder, final PlayerShareResultBean.PlayerShareBespeakBean detialBean) {
        // A recycled holder may still have a request running for its previous bean; clearing it
        // keeps an old icon from arriving late and overwriting the new one.
        if (viewHolder.mIconTarget != null) {
            Glide.clear(viewHolder.mIconTarget);
        }
        // The target is kept in the holder so the next bind of this holder can cancel it as above.
        viewHolder.mIconTarget = Glide.with(mContext).load(detialBean.getIcon()).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                viewHolder.mGameImg.setImageDrawable(resource);
            }
        });

        viewHolder.mReleaseGameNameTxtV.setText(detialBean.getGamename());
        // Example: props {"a","b","c"} gives "a,b,c", with no comma after the last item; a null or
        // empty array sets "" so text from a recycled row does not remain.
        if (detialBean.getProps() != null && detialBean.getProps().length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < detialBean.getProps().length; i++) {
                if (i == detialBean.getProps().length - 1) {
                    sb.append(detialBean.getProps()[i]);
                } else {
                    sb.append(detialBean.getProps()[i]);
                    sb.append(",");
                }
            }
            viewHolder.mPropTxtV.setText(sb.toString());
        } else {
            viewHolder.mPropTxtV.setText("");
        }
        // The four account fields fall back to "" on null so a recycled row never shows another
        // bean's values.
        if (detialBean.getMyAcountBean() != null) {
            viewHolder.mMyAccLl.setVisibility(View.VISIBLE);
            viewHolder.mPlatformTxtV.setText(detialBean.getMyAcountBean().getPname() == null ? "" : detialBean.getMyAcountBean().getPname());
            viewHolder.mGameNameTxtV.setText(detialBean.getMyAcountBean().getGamename() == null ? "" : detialBean.getMyAcountBean().getGamename());
            viewHolder.mServiceTxtV.setText(detialBean.getMyAcountBean().getGame_servic() == null ? "" : detialBean.getMyAcountBean().getGame_servic());
            viewHolder.mGradeTxtV.setText(detialBean.getMyAcountBean().getRole_grade() == null ? "" : detialBean.getMyAcountBean().getRole_grade());
        } else {
            viewHolder.mMyAccLl.setVisibility(View.GONE);
        }

        // History rows never show the cancel button; delete mode swaps the message icon for the
        // tick box. Outside history only the tick is set, as INVISIBLE so it keeps its space, and
        // the message icon and cancel button keep whatever visibility they already had.
        if (mIsHistory) {
            if (mIsDelete) {
                viewHolder.mSelectDelIv.setVisibility(View.VISIBLE);
                viewHolder.mMsgIv.setVisibility(View.GONE);
            } else {
                viewHolder.mSelectDelIv.setVisibility(View.GONE);
                viewHolder.mMsgIv.setVisibility(View.VISIBLE);
            }
            viewHolder.mCancelApplyBtn.setVisibility(View.GONE);
        } else {
            viewHolder.mSelectDelIv.setVisibility(View.INVISIBLE);
        }

        viewHolder.mMsgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsHistory) {
                    // Ids are turned into strings by concatenation with ""; the last argument,
                    // OVER or SUBMIT_APPLY, is picked by mIsHistory.
                    AccountChatMsgActivity.start(mContext, "" + detialBean.getUser_id(), "" + detialBean.getAccrelease_id(), "" + detialBean.getReleaseid(), AccountChatMsgActivity.OVER);
                } else {
                    AccountChatMsgActivity.start(mContext, "" + detialBean.getUser_id(), "" + detialBean.getAccrelease_id(), "" + detialBean.getReleaseid(), AccountChatMsgActivity.SUBMIT_APPLY);
                }

            }
        });
        // Every bind starts the row ticked only if it is in mDelList. The Boolean tag holds the tick
        // state and must be set here before the click cast below reads it.
        boolean isTicked = mDelList.contains(detialBean);
        viewHolder.mSelectDelIv.setTag(isTicked);
        viewHolder.mSelectDelIv.setSelected(isTicked);
        viewHolder.mUpperContentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsHistory && mIsDelete) {
                    // The cast unboxes the Boolean tag set during bind.
                    boolean isSelectDelete = (boolean) viewHolder.mSelectDelIv.getTag();
                    isSelectDelete = !isSelectDelete;
                    viewHolder.mSelectDelIv.setTag(isSelectDelete);
                    viewHolder.mSelectDelIv.setSelected(isSelectDelete);

                    if (isSelectDelete) {
                        // The contains check keeps a bean from being added twice.
                        if (!mDelList.contains(detialBean)) {
                            mDelList.add(detialBean);
                        }
                    } else {
                        mDelList.remove(detialBean);
                    }
                    // The same list instance is passed every time. A listener must have been set
                    // through setDelPlayerApplyAccListener before a row is tapped in delete mode.
                    mDelPlayerApplyAccListener.getDeletePlayerApplyAccount(mDelList);
                } else {
                    if (mOnItemClickListener != null) {
                        // The position is read at click time, so it reflects inserts or moves made
                        // after the bind.
                        mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                    }
                }
            }
        });
        viewHolder.mCancelApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubmitListener != null) {
                    // Passes the bespeakid of the row's account bean, not an id of the outer bean.
                    mOnSubmitListener.onSubmit(v, detialBean.getMyAcountBean().getBespeakid());
                }
            }
        });

    }

    /**
     * Swaps the list reference and rebinds all rows; mDelList is left as it was.
     */
    public void updateDataNotify(List<PlayerShareResultBean.PlayerShareBespeakBean> myApplyList) {
        mList = myApplyList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Row views filled by MyAccountApplyAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gameImg)
        RoundedImageView mGameImg;
        @BindView(R.id.select_del_iv)
        TextView mSelectDelIv;
        @BindView(R.id.iv_msg)
        ImageView mMsgIv;
        @BindView(R.id.btn_cancel_apply)
        TextView mCancelApplyBtn;

        @BindView(R.id.tv_platform)
        TextView mPlatformTxtV;
        @BindView(R.id.trade_fail_tv)
        TextView mTradeFailTxtV;
        @BindView(R.id.tv_game_name)
        TextView mGameNameTxtV;
        @BindView(R.id.release_game_name_tv)
        TextView mReleaseGameNameTxtV;
        @BindView(R.id.tv_service)
        TextView mServiceTxtV;
        @BindView(R.id.tv_grade)
        TextView mGradeTxtV;
        @BindView(R.id.prop_tv)
        TextView mPropTxtV;
        @BindView(R.id.upper_content_ll)
        LinearLayout mUpperContentLl;
        @BindView(R.id.my_acc_ll)
        LinearLayout mMyAccLl;

        /**
         * Glide request for this row's icon, kept so the next bind can clear it.
         */
        SimpleTarget<GlideDrawable> mIconTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets the current mDelList after every tick change in delete mode.
     */
    private DelPlayerApplyAccListener mDelPlayerApplyAccListener;

    /**
     * 设置删除的接口回调
     *
     * @param delPlayerApplyAccListener
     */
    public void setDelPlayerApplyAccListener(DelPlayerApplyAccListener delPlayerApplyAccListener) {
        mDelPlayerApplyAccListener = delPlayerApplyAccListener;
    }

    @Override
    public void isSelectDelete(boolean isDelete,boolean isRefresh) {
        // The new mode is stored and every row rebound, so ticks, message icons and click
        // behaviour switch together.
        mIsDelete = isDelete;
        notifyDataSetChanged();
    }
}
