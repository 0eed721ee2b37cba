/*
 * Shows one account-rental application as a list item: it inflates account_apply_view as its only
 * child, binds the child views through ButterKnife and fills them from an AccountDetialBean passed
 * to setAcountDetialBean. The message icon opens AccountChatMsgActivity in a mode picked from a
 * support flag and the bean's status. The account-info block hands the bean's bespeak id to the
 * OnSubmitListener, and the support text forwards its click to the listener given to
 * setNeedSupportClickListener. Both listeners are read at click time, so they may be set before or
 * after the bean.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.activity.AccountChatMsgActivity;

public class AccountApplyView extends LinearLayout {
    @BindView(R.id.tv_user_name)
    public TextView mUserNameTxtV;
    @BindView(R.id.iv_msg)
    public ImageView mMsgImgV;//消息icon
    @BindView(R.id.status_tv)
    public TextView mStatusTv;//状态
    @BindView(R.id.platform_tv)
    public TextView mPlatformTv;//平台
    @BindView(R.id.game_tv)
    public TextView mGameTv;//游戏
    @BindView(R.id.server_tv)
    public TextView mServerTv;//服务器
    @BindView(R.id.level_tv)
    public TextView mLevelTv;//角色等级
    @BindView(R.id.account_info_ll)
    public LinearLayout mAccountInfoLl;//出租信息
    @BindView(R.id.item_wrapper_ll)
    public LinearLayout mItemWrapperLl;//整个item的wraper layout
    @BindView(R.id.apply_support_tv)
    public TextView mSupportTv;
    private OnSubmitListener mOnSubmitListener;

    /**
     * Set through setNeedSupportClickListener; the support text's click handler forwards to it
     * only when it is non-null.
     */
    private OnClickListener mOnClickListener;

    public void setNeedSupportClickListener(OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }

    public boolean isShowSupport() {
        return mIsShowSupport;
    }

    public void setShowSupport(boolean showSupport) {
        mIsShowSupport = showSupport;
    }

    /**
     * Stored by setShowSupport and returned by isShowSupport; setAcountDetialBean takes its own
     * flag argument instead of reading this field.
     */
    private boolean mIsShowSupport = false;

    public AccountApplyView(Context context) {
        super(context);
        findViewById(context);
    }

    public AccountApplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        findViewById(context);
    }

    public AccountApplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViewById(context);
    }

    /**
     * Inflates with attachToRoot false and then adds the result, so the layout root becomes this
     * view's single child. ButterKnife.bind must come after addView because the bound ids are
     * looked up inside this view.
     */
    private void findViewById(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.account_apply_view, this, false);
        addView(itemView);
        ButterKnife.bind(this, this);
    }

    public void setMsgImgVisiable(boolean flag) {
        if (flag) {
            mMsgImgV.setVisibility(VISIBLE);
        } else {
            mMsgImgV.setVisibility(GONE);
        }
    }

    /**
     * A null bean leaves every view and listener untouched. The boolean parameter shadows the
     * field of the same name, so only the argument decides the status line and the icon's mode.
     * When it is true, getStatus() must be non-null because equals is called on it.
     */
    public void setAcountDetialBean(final AccountDetialBean bean, final boolean mIsShowSupport) {
        if (bean != null) {
            mUserNameTxtV.setText(bean.getAcc_username());
            mMsgImgV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the flag on, status "6" opens the chat in OVER mode and any other
                    // status in GET_APPLY; with it off the mode is always GET_APPLY. The numeric
                    // ids are turned into strings by string concatenation.
                    if (mIsShowSupport) {
                        if (!bean.getStatus().equals("6")) {
                            AccountChatMsgActivity.start(getContext(), bean.getUser_id() + "", bean.getAccrelease_id() + "", bean.getBespeakid() + "", AccountChatMsgActivity.GET_APPLY);
                        } else {
                            AccountChatMsgActivity.start(getContext(), bean.getUser_id() + "", bean.getAccrelease_id() + "", bean.getBespeakid() + "", AccountChatMsgActivity.OVER);
                        }
                    } else {
                        AccountChatMsgActivity.start(getContext(), bean.getUser_id() + "", bean.getAccrelease_id() + "", bean.getBespeakid() + "", AccountChatMsgActivity.GET_APPLY);
                    }
                }
            });
            mPlatformTv.setText(bean.getPlatform());
            mGameTv.setText(bean.getGamename());
            mServerTv.setText(bean.getGameservice());
            mLevelTv.setText(bean.getRole_grade());
            // Status "3" and status "5" each get their own label, and every other status gets a
            // third one; with the flag off the status line is hidden.
            if (mIsShowSupport) {
                mStatusTv.setVisibility(VISIBLE);
                if (bean.getStatus().equals("3")) {
                    mStatusTv.setText("已通过申请");
                } else if (bean.getStatus().equals("5")) {
                    mStatusTv.setText("取消申请");
                } else {
                    mStatusTv.setText("已被置换");
                }
            } else {
                mStatusTv.setVisibility(GONE);
            }
            mAccountInfoLl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long id = bean.getBespeakid();
                    if (mOnSubmitListener !=null){
                        mOnSubmitListener.onSubmit(v,id);
                    }
                }
            });

            mSupportTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * 提交租赁申请
     */
    public void setOnSubmitListener(OnSubmitListener lis){
        mOnSubmitListener = lis;
    }

}
