/*
 * Detail panel for an account order. The constructor inflates the layout, caches its child views,
 * sets up a horizontal screenshot list whose adapter starts with null data, and registers this
 * view as the click handler for the submit button and the chat icon. bindViewData fills the texts,
 * avatar and screenshots from an AccountDetialBean. onClick turns each click into one of three
 * flags, which it hands to a single optional OnViewButtonClickListener. hideViewById and
 * hideChatImg let callers remove parts of the panel.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountOrderScreenshotAdapter;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnItemClickListener;
import com.liang530.utils.GlideDisplay;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderAccountDetailView extends FrameLayout implements View.OnClickListener {

    /**
     * These flags reach the listener as the second argument of onViewButtonClick.
     */
    public static final int VIEW_DEFAULT = -1;
    public static final int VIEW_SUBMIT_BUTTON = 1;
    public static final int VIEW_CHAT_BUTTON = 2;


    private RoundedImageView mOrderUserRiv;
    private Button mSubmitBtn;
    private TextView mPlatformTv;
    private TextView mRoleNameTv;
    private TextView mGameTv;
    private TextView mLevelTv;
    private TextView mServerTv;
    private TextView mClassTv;
    private TextView mProposerTv;
    private ImageView mChatIv;
    private FlowLinearLayout mFlowLinearLayout;
    private RecyclerView mRechargeScreenshotRcv;
    private TextView mAccountDescriptionTv;
    private Context mContext;
    private AccountOrderScreenshotAdapter mOrderScreenshotAdapter;
    /**
     * This may stay null; every call through it in onClick is guarded.
     */
    private OnViewButtonClickListener mOnViewButtonClickListener;

    public OrderAccountDetailView(@NonNull Context context) {
        this(context, null);
    }

    public OrderAccountDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(mContext);
        // initEvent uses mSubmitBtn and mChatIv, so it has to run after initView has found them.
        initEvent();
    }

    private void initEvent() {
        mSubmitBtn.setOnClickListener(this);
        mChatIv.setOnClickListener(this);
    }

    /**
     * Screenshot taps go straight to this listener through the adapter and never pass through
     * onClick. This works at any time after construction, because the adapter is created in
     * initView.
     */
    public void setOnScreenshotItemClickListener(OnItemClickListener onItemClickListener) {
        mOrderScreenshotAdapter.setOnItemClickListener(onItemClickListener);
    }

    public void setViewButtonClickListener(OnViewButtonClickListener onViewButtonClickListener) {
        mOnViewButtonClickListener = onViewButtonClickListener;
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_content_order_detail, this, false);
        addView(contentView);
        mOrderUserRiv = (RoundedImageView) findViewById(R.id.order_user_riv);
        mSubmitBtn = (Button) findViewById(R.id.submit_btn);
        mPlatformTv = (TextView) findViewById(R.id.platform_tv);
        mRoleNameTv = (TextView) findViewById(R.id.role_name_tv);
        mGameTv = (TextView) findViewById(R.id.game_tv);
        mLevelTv = (TextView) findViewById(R.id.level_tv);
        mServerTv = (TextView) findViewById(R.id.server_tv);
        mClassTv = (TextView) findViewById(R.id.class_tv);
        mProposerTv = (TextView) findViewById(R.id.proposer_tv);
        mChatIv = (ImageView) findViewById(R.id.chat_iv);


        mFlowLinearLayout = (FlowLinearLayout) findViewById(R.id.items_flow_fll);
        mRechargeScreenshotRcv = (RecyclerView) findViewById(R.id.recharge_screenshot_rcv);
        mAccountDescriptionTv = (TextView) findViewById(R.id.account_description_tv);

        mRechargeScreenshotRcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with null data; the screenshots arrive later through updateData in
        // bindViewData.
        mOrderScreenshotAdapter = new AccountOrderScreenshotAdapter(context, null, R.layout.item_pic_thumbnail_50dp, true, true);
        mRechargeScreenshotRcv.setAdapter(mOrderScreenshotAdapter);
        // Passing false lets ancestor views keep intercepting touch events on this panel.
        requestDisallowInterceptTouchEvent(false);
    }

    /**
     * 绑定view数据
     *
     * @param accountDetialBean
     */
    public void bindViewData(AccountDetialBean accountDetialBean) {
        // The bean must not be null, since getIcon is called first. The avatar loads only when the
        // icon is non-empty, so an empty icon keeps the image that was shown before. A value
        // starting with "/" counts as a server path: "/img/a.png" becomes AppApi.BASE +
        // "/img/a.png", while any other value is used as it is.
        if (!TextUtils.isEmpty(accountDetialBean.getIcon())) {
            GlideDisplay.display(mOrderUserRiv, accountDetialBean.getIcon().startsWith("/") ? AppApi.BASE + accountDetialBean.getIcon() : accountDetialBean.getIcon());
        }
        mPlatformTv.setText(accountDetialBean.getPlatform());
        mGameTv.setText(accountDetialBean.getGamename());
        mRoleNameTv.setText(accountDetialBean.getRole_name());
        mLevelTv.setText(accountDetialBean.getRole_grade());
        mServerTv.setText(accountDetialBean.getGameservice());
        mClassTv.setText(accountDetialBean.getJob());

        // Replaces the screenshot list shown by the adapter that was created in initView.
        mOrderScreenshotAdapter.updateData(accountDetialBean.getImglist());

        mAccountDescriptionTv.setText(accountDetialBean.getContent());

    }

    /**
     * Each ID is set to GONE in order. An ID that is not in this view gives a null lookup, and the
     * exception is caught outside the loop, so every ID after it is skipped: hideViewById(a,
     * missing, b) hides only a.
     */
    public void hideViewById(@IdRes int... viewIds) {
        try {
            for (int i = 0; i < viewIds.length; i++) {
                int viewId = viewIds[i];
                findViewById(viewId).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏“聊天”按钮
     *
     * @param isHide
     */
    public void hideChatImg(boolean isHide) {
        // true removes the icon and its space (GONE); false shows it again.
        mChatIv.setVisibility(isHide ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each branch hands the same clicked view to the listener, along with a flag chosen from
        // its ID; the submit branch calls T.s before notifying the listener.
        int i = v.getId();
        // 提交申请
        if (i == R.id.submit_btn) {
            T.s(getContext(),"哈哈");
            if (mOnViewButtonClickListener != null) {
                mOnViewButtonClickListener.onViewButtonClick(v, VIEW_SUBMIT_BUTTON);
            }
        }
        // 在线客服
        else if (i == R.id.chat_iv) {
            if (mOnViewButtonClickListener != null) {
                mOnViewButtonClickListener.onViewButtonClick(v, VIEW_CHAT_BUTTON);
            }
        }
        else {
            // Any ID other than the two wired in initEvent gets VIEW_DEFAULT.
            if (mOnViewButtonClickListener != null) {
                mOnViewButtonClickListener.onViewButtonClick(v, VIEW_DEFAULT);
            }
        }
    }

    /**
     * 监听在弹窗上的各种按钮及item的点击事件
     */
    public interface OnViewButtonClickListener {
        /**
         * flag is VIEW_SUBMIT_BUTTON, VIEW_CHAT_BUTTON or VIEW_DEFAULT, depending on which view
         * was clicked.
         */
        void onViewButtonClick(View view, int flag);
    }
}
