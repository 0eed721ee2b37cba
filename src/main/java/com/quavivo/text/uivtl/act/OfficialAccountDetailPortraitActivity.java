/*
 * Shows the detail page of one shared official game account: a vertical RecyclerView whose header
 * holds the game, screenshot, order and result views, followed by the account's comments. The
 * activity is the view side of a presenter. onCreate builds the presenter, and the presenter must
 * hand itself back through setPresenter before start() is called; after that it fills the page
 * through showAccountInfo and showAccountComment and drives the loading, ordering and closing
 * callbacks. Scroll position controls a fading title bar and a sliding floating comment button.
 * The collect state lives in mIscollect and mColid, which are set from the detail data, from a
 * global collect listener and from a re-fetch after login.
 */
package com.quavivo.text.uivtl.act;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountCommentDetailPortraitAdapter;
import com.quavivo.text.adapter.AccountDetailPagerAdapter;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnAccountCollectListener;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.contract.OfficialAccountDetailPortraitContract;
import com.quavivo.text.uivtl.dlg.GuideDialog;
import com.quavivo.text.uivtl.model.OfficialAccountDetailPortraitModel;
import com.quavivo.text.uivtl.presenter.OfficialAccountDetailPortraitPresenter;
import com.quavivo.text.util.AccountShareUtil;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.ShareUtils;
import com.quavivo.text.util.StatusBarUtils;
import com.quavivo.text.util.SysPreferenceManager;
import com.quavivo.text.view.FlowLinearLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfficialAccountDetailPortraitActivity extends BasePortraitActivity implements OfficialAccountDetailPortraitContract.View {

    /**
     * Intent extra key. start() stores the id as a long, but the comment editor receives it as a
     * String under the same key.
     */
    private static final String ACCOUNT_ID = "account_id";

    @BindView(R.id.back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.content_rcv)
    RecyclerView mContentRcv;
    @BindView(R.id.state_bar_view)
    TextView mStateBarView;
    @BindView(R.id.share_btn)
    ImageButton mShareBtn;
    @BindView(R.id.state_bar_rl)
    RelativeLayout mStateBarRl;
    @BindView(R.id.fake_state_bar_rl)
    RelativeLayout mFakeStateBarRl;
    @BindView(R.id.like_btn)
    ImageButton mLikeBtn;
    @BindView(R.id.bg_like_btn_iv)
    ImageView mBgLikeBtnIv;
    @BindView(R.id.write_comment_btn)
    Button mWriteCommentBtn;

    /**
     * -1 means no id was passed; start() refuses ids of zero or less.
     */
    private long mAccountID = -1;
    private LoadingDialog mLoadingDialog;
    private OfficialAccountDetailPortraitContract.Presenter mPresenter;
    /**
     * Set once the account already has a result; order clicks are then ignored.
     */
    private boolean mOverOrder;
    private boolean mIsCollect;
    /**
     * Server collect flag, where 0 means not collected. It picks between adding and removing in
     * addCollect and is compared against fresh data in loginCallBack.
     */
    private int mIscollect;
    /**
     * Collection record id, sent when removing a collect and replaced by the id returned from
     * Comm.collectOperator.
     */
    private long mColid;
    private long mGameId;

    /**
     * True from a like tap until the collect listener reports a result. loginCallBack uses it to
     * replay a tap that was interrupted by login.
     */
    private boolean mOnLikeBtnClick;
    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transluteStatusBar(this, false);
        // The constructed presenter is not kept here; mPresenter is only assigned in setPresenter,
        // so start() on the next line depends on the presenter calling it.
        new OfficialAccountDetailPortraitPresenter(this, new OfficialAccountDetailPortraitModel());
        mPresenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_official_account_detail_portrait;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void initData() {
        // Falls back to -1 when the extra is missing.
        mAccountID = getIntent().getLongExtra(ACCOUNT_ID, -1);
    }

    private AccountCommentDetailPortraitAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;
    private RoundedImageView mGameIconRiv;
    private ImageView mBackgroundImgIv;
    private TextView mImportantAccWorthTv;
    private TextView mImportantAccOrderCountTv;
    private TextView mAccountDescTv;
    private LinearLayout mAccountInfoAreaLl;
    private ViewPager mScreenshotVp;
    private AccountDetailPagerAdapter mPagerAdapter;
    /**
     * save preloaded view
     */
    List<View> mImageViewList = new ArrayList<>();
    private TextView mGameNameTv;
    private TextView mGameTypeTv;
    private Button mOrderBtn;
    private TextView mOrderDateInfoTv;
    private TextView mPlatformInfoTv;
    private TextView mClassInfoTv;
    private TextView mNicknameInfoTv;
    private TextView mGameInfoTv;
    private FlowLinearLayout mEquipmentInfoFll;
    private TextView mServerInfoTv;
    private TextView mLevelInfoTv;
    private TextView mGameSizeInfoTv;
    private RelativeLayout mOrderResultRl;
    private RoundedImageView mResultUserIconRiv;
    private TextView mResultUserTv;
    /**
     * Largest header height seen so far, measured while scrolling; it never shrinks and starts at
     * 0 until the header has been laid out.
     */
    private int headerHeight = 0;

    private TextView mTipTv;

    private TextView mCommentTitleBarTv;
    private TextView mShareDescTv;

	
    /**
     * 控制标准状态栏 渐变消失显示显隐的距离
     */
    private int mJudgeLineOffset = 500;

    @Override
    protected void initUI() {
        super.initUI();

        if (Build.VERSION.SDK_INT >= 21) {
            // The status bar is made translucent in onCreate, so on API 21+ both title bars are
            // padded down by its height to keep their content below it.
            mStateBarRl.setPadding(0, getStatusBarHeight(), 0, 0);
            mFakeStateBarRl.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mContentRcv.setLayoutManager(mLayoutManager);
        mAdapter = new AccountCommentDetailPortraitAdapter();
        mContentRcv.setAdapter(mAdapter);


        // The header is inflated without a parent, which drops the XML layout params, so
        // full-width params are set by hand on the next line.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_header_official_account_detail, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mGameIconRiv = (RoundedImageView) headerView.findViewById(R.id.game_icon_riv);
        mBackgroundImgIv = (ImageView) headerView.findViewById(R.id.background_img_iv);
        mGameNameTv = (TextView) headerView.findViewById(R.id.game_name_tv);
        mGameTypeTv = (TextView) headerView.findViewById(R.id.game_type_tv);
        mGameSizeInfoTv = (TextView) headerView.findViewById(R.id.game_size_info_tv);

        mOrderBtn = (Button) headerView.findViewById(R.id.order_btn);

        mOrderDateInfoTv = (TextView) headerView.findViewById(R.id.order_date_info_tv);
        mPlatformInfoTv = (TextView) headerView.findViewById(R.id.platform_info_tv);
        mClassInfoTv = (TextView) headerView.findViewById(R.id.class_info_tv);
        mNicknameInfoTv = (TextView) headerView.findViewById(R.id.nickname_info_tv);
        mGameInfoTv = (TextView) headerView.findViewById(R.id.game_info_tv);
        mEquipmentInfoFll = (FlowLinearLayout) headerView.findViewById(R.id.equipment_info_fll);
        mServerInfoTv = (TextView) headerView.findViewById(R.id.server_info_tv);
        mLevelInfoTv = (TextView) headerView.findViewById(R.id.level_info_tv);
        mScreenshotVp = (ViewPager) headerView.findViewById(R.id.screenshot_vp);
        mAccountInfoAreaLl = (LinearLayout) headerView.findViewById(R.id.account_info_area_ll);
        mImportantAccWorthTv = (TextView) headerView.findViewById(R.id.important_acc_worth_tv);
        mAccountDescTv = (TextView) headerView.findViewById(R.id.account_desc_tv);

        mTipTv = (TextView) headerView.findViewById(R.id.tip_tv);

        mImportantAccOrderCountTv = (TextView) headerView.findViewById(R.id.important_acc_order_count_tv);
        mResultUserIconRiv = (RoundedImageView) headerView.findViewById(R.id.result_user_icon_riv);
        mResultUserTv = (TextView) headerView.findViewById(R.id.result_user_tv);
        mOrderResultRl = (RelativeLayout) headerView.findViewById(R.id.order_result_rl);

        mCommentTitleBarTv = (TextView) headerView.findViewById(R.id.comment_title_bar_tv);
        mShareDescTv = (TextView) headerView.findViewById(R.id.share_desc_tv);

        mPagerAdapter = new AccountDetailPagerAdapter();
        mScreenshotVp.setAdapter(mPagerAdapter);
        mScreenshotVp.setPageTransformer(true, new AccountDetailPagerAdapter.GalleryTransformer());
        // Keeps up to three pages on each side of the current one alive, so neighbouring cards
        // stay built while the transformer draws them.
        mScreenshotVp.setOffscreenPageLimit(3);

        // Hands the header to the adapter as its first item, so position 0 in the layout manager
        // is always this header.
        mAdapter.setHeader(headerView);
    }


    /**
     * true means the next crossing past mJudgeLineOffset fades the title bar in; filterToggleEvent
     * flips it after each fade.
     */
    private boolean mStateBarFadeState = true;

    @Override
    protected void initEvent() {
        // Screen size in pixels, read once and used by the scroll listener to work out when the
        // header's end nears the bottom of the screen.
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        // Slides the comment button right by three times its own width; mShowAction below is the
        // reverse, from three widths back to its place.
        mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 3.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 3.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mWriteCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfficialAccountDetailPortraitActivity.this, AccountCommentEdtActivity.class);
                // Together with the flags below, these extras set up the comment editor; request
                // code 160 is matched in onActivityResult to reload comments.
                intent.putExtra("text_number_limit", 140);//限制字符数
                intent.putExtra(ACCOUNT_ID, String.valueOf(getAccountID()));
                intent.putExtra("add_comment_type", 1);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 160);
            }
        });

        mContentRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only acts while the header is still the first visible item, so the offset is
                // measured within the header.
                int position = mLayoutManager.findFirstVisibleItemPosition();
                int offset = mContentRcv.computeVerticalScrollOffset();

                // The header view is null once it has been recycled off screen, so its height is
                // recorded only while it is present.
                View headerView = mLayoutManager.findViewByPosition(0);
                if (headerView != null) {
                    int headerViewHeight = headerView.getHeight();
                    if (headerViewHeight > headerHeight) {
                        headerHeight = headerViewHeight;
                    }
                }

                // Example: header 2400 px, screen 1920 px gives a threshold of 430, so the comment
                // button slides in once the list has scrolled past 430 px.
                int offsetThreshold = headerHeight - outSize.y - 50;

                if (position == 0) {
                    // With the state true, passing 500 fades the bar in and flips the state to
                    // false. Further scrolls above 500 then pass false and do nothing, and
                    // dropping below 500 passes true, which fades the bar out. An offset of
                    // exactly 500 changes nothing.
                    if (offset > mJudgeLineOffset) {
                        filterToggleEvent(mStateBarFadeState);
                    } else if (offset < mJudgeLineOffset) {
                        filterToggleEvent(!mStateBarFadeState);
                    }

                    manageFloatingCommentBtn(offset > offsetThreshold);

                }
            }
        });
        mOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An account that already has a result cannot be ordered again.
                if (mOverOrder) return;

                // The order only starts after the email check reports success; a failure does
                // nothing further here.
                AccountShareUtil.checkEmail(OfficialAccountDetailPortraitActivity.this,
                        new AccountShareUtil.OnResultListener() {
                            @Override
                            public void onResult(boolean success, int errCode) {
                                if (success) {
                                    mPresenter.beginOrder();
                                }
                            }
                        });
            }
        });

        mLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCollect();
            }
        });
        Comm.setOnAccountCollectListener(new OnAccountCollectListener() {
            @Override
            public void onCollectRespose(int type) {
                // Type 0 is ignored, 1 means the collect was removed and any other value means it
                // was added. Both handled cases end the pending tap by clearing mOnLikeBtnClick.
                if (type != 0) {
                    if (type == 1) {
                        mLikeBtn.setSelected(false);
                        mBgLikeBtnIv.setSelected(false);
                        mOnLikeBtnClick = false;
                        mIscollect = 0;
                    } else {
                        mLikeBtn.setSelected(true);
                        mBgLikeBtnIv.setSelected(true);
                        mOnLikeBtnClick = false;
                        mIscollect = 1;
                    }
                }
            }
        });
        mGameIconRiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailPortraitActivity.start(mContext, mGameId);
            }
        });

        // Registers this activity for login results tagged "collection", which arrive in
        // loginCallBack.
        LoginActivity.setOnLoginListener(this, "collection");

        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils shareUtils = new ShareUtils(OfficialAccountDetailPortraitActivity.this);
                // The share link is the official share page followed by "/accountid/" and this
                // account's id.
                shareUtils.showShareDialog("官方账号共享", "示例平台",
                        AppApi.SHARE_PAGE_OFFICIAL + "/accountid/" + mAccountID, 10);
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment editor request (160) returning result code 410 triggers a comment
        // reload.
        if (requestCode == 160 &&
                resultCode == 410) {
            mPresenter.loadComment();
        }
    }

    /**
     * Adds the collect when mIscollect is 0, with an empty record id; otherwise it removes record
     * mColid. The new record id comes back through the callback, and the visible state is updated
     * later by the global collect listener.
     */
    private void addCollect() {
        mOnLikeBtnClick = true;
        Comm.collectOperator(this, 1, mIscollect == 0, mAccountID + "", mIscollect == 0 ? "" : mColid + "", new Comm.IDCallback() {
            @Override
            public void onIdCallback(long id) {
                mColid = id;
            }
        });
    }

    /**
     * Does nothing when passed false. Otherwise it animates toward the current mStateBarFadeState
     * and flips it, so two calls in a row fade the bar in and then out.
     */
    private void filterToggleEvent(boolean fadeOut) {
        if (fadeOut) {
            changeToolbarColor(mStateBarFadeState);
            mStateBarFadeState = !mStateBarFadeState;
        }
    }

    /**
     * Fades the title bar's alpha over 300 ms and switches the status bar icons to dark while the
     * bar is shown, light while it is hidden.
     */
    private void changeToolbarColor(boolean show) {
        ObjectAnimator objectAnimator;
        if (show) {
            objectAnimator = ObjectAnimator.ofFloat(mStateBarRl, "alpha", 0, 1.0F);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(mStateBarRl, "alpha", 1.0F, 0);
        }
        objectAnimator.setDuration(300);
        objectAnimator.start();
        StatusBarUtils.switchStatusBarIconInDarkMode(this, show);
    }

    /**
     * The visibility checks stop an animation from restarting on every scroll event. INVISIBLE
     * keeps the button's space in the layout.
     */
    private void manageFloatingCommentBtn(boolean show) {
        if (show) {
            if (mWriteCommentBtn.getVisibility() != View.VISIBLE) {
                mWriteCommentBtn.startAnimation(mShowAction);
                mWriteCommentBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (mWriteCommentBtn.getVisibility() == View.VISIBLE) {
                mWriteCommentBtn.startAnimation(mHiddenAction);
                mWriteCommentBtn.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void setPresenter(OfficialAccountDetailPortraitContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Returns early when a dialog is already showing, so at most one loading dialog is created at
     * a time.
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = new LoadingDialog(mContext, "载入中");
    }

    @Override
    public void stopLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showError() {

    }

    /**
     * Checks the id before launching; an id of zero or less only shows a toast and opens nothing.
     */
    public static void start(Context context, long accountID) {
        if (accountID <= 0) {
            Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent starter = new Intent(context, OfficialAccountDetailPortraitActivity.class);
        starter.putExtra(ACCOUNT_ID, accountID);
        context.startActivity(starter);
    }

    @Override
    public void showAccountInfo(OrderAccountDetialBean accountDetial) {
        // Relative image paths from the server are resolved against AppApi.BASE. The portrait and
        // card images below only do this when the path starts with "/".
        final AccountDetialBean accountDetialBean = accountDetial.getData();
        mGameId = accountDetialBean.getGameid();
        Glide.with(this).load(AppApi.BASE + accountDetialBean.getImg()).dontAnimate().into(new SimpleTarget<GlideDrawable>() {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mGameIconRiv.setImageDrawable(resource);
            }
        });
        Glide.with(this).load(AppApi.BASE + accountDetialBean.getBg_img()).dontAnimate().into(new SimpleTarget<GlideDrawable>() {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mBackgroundImgIv.setImageDrawable(resource);
            }
        });
        // A whole amount such as 30.0 is shown through Math.round as "30", while 12.5 keeps its
        // fraction.
        if (accountDetialBean.getMoney() - ((int) accountDetialBean.getMoney()) != 0) {
            mImportantAccWorthTv.setText("价值：" + accountDetialBean.getMoney() + "元游戏账号");
        } else {
            mImportantAccWorthTv.setText("价值：" + Math.round(accountDetialBean.getMoney()) + "元游戏账号");
        }
        // The (int) cast truncates, so an amount of 12.5 is shown as 12 here.
        mTipTv.setText("预约该账号需提交一个" + (int) accountDetialBean.getMoney() + "元充值量的账号");
        mImportantAccOrderCountTv.setText("预约：" + accountDetialBean.getOrder_count() + "人");
        showCard(accountDetialBean.getImglist());
        mAccountDescTv.setText(accountDetialBean.getContent());
        if (!TextUtils.isEmpty(accountDetialBean.getProps())) {
            // Props are a comma-separated list, and each entry is added as its own tag; an empty
            // or null value adds nothing.
            mEquipmentInfoFll.addTextContent(accountDetialBean.getProps().split(","));
        }
        mGameNameTv.setText(accountDetialBean.getGamename());
        mGameTypeTv.setText("游戏类别：" + accountDetialBean.getGametype());
        mGameSizeInfoTv.setText(accountDetialBean.getSize() + " 丨 " + accountDetialBean.getDowncnt() + "次下载");

        mPlatformInfoTv.setText(TextUtils.isEmpty(accountDetialBean.getPlatformname()) ? "示例平台" : accountDetialBean.getPlatformname());
        mServerInfoTv.setText(accountDetialBean.getGameservice());
        mGameInfoTv.setText(accountDetialBean.getGamename());
        mNicknameInfoTv.setText(accountDetialBean.getRole_name());
        mClassInfoTv.setText(accountDetialBean.getJob());
        mLevelInfoTv.setText(accountDetialBean.getAcc_level());
        mStateBarView.setText(accountDetialBean.getGamename());

        mIscollect = accountDetialBean.getIscollect();
        mColid = accountDetialBean.getColid();

        mBgLikeBtnIv.setSelected(accountDetialBean.getIscollect() != 0);
        mLikeBtn.setSelected(accountDetialBean.getIscollect() != 0);


        // The server dates are in seconds, and multiplying by 1000L turns them into the
        // milliseconds Date expects without int overflow.
        long startTime = accountDetialBean.getExprie_date() * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String startTimeFormat = sdf.format(new Date(startTime));

        String openTimeFormat = sdf.format(new Date(accountDetialBean.getShare_startime() * 1000L));
        mOrderDateInfoTv.setText("预约截止日期：" + startTimeFormat + " 公布时间：" + openTimeFormat);
        // Once the deadline has passed, the button is disabled and relabelled. The result block
        // below may relabel it again but leaves it disabled.
        if (System.currentTimeMillis() > startTime) {
            mOrderBtn.setText("已结束");
            mOrderBtn.setEnabled(false);
        }

        // A positive toone means a result exists. It shows the winning user, marks the button as
        // finished and sets mOverOrder so clicks are ignored.
        if (accountDetialBean.getToone() > 0) {
            mOrderResultRl.setVisibility(View.VISIBLE);
            mResultUserTv.setText(accountDetialBean.getUsername());
            String portraitUrl = accountDetialBean.getPortrait();
            if (!TextUtils.isEmpty(portraitUrl)) {
                Glide.with(this).load(portraitUrl.startsWith("/") ? AppApi.BASE + portraitUrl : portraitUrl)
                        .placeholder(R.color.active_bg)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                mResultUserIconRiv.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                mResultUserIconRiv.setImageResource(R.color.active_bg);
                            }
                        });
            }

            mOrderBtn.setText("已完成");
            mOverOrder = true;
        }
        mOrderBtn.setVisibility(View.VISIBLE);

        // The button's on-screen y position picks the guide layout. Above 500 px the second
        // background is used, and the guide image and close button are moved by dp offsets.
        int[] location = new int[2];
        mOrderBtn.getLocationOnScreen(location);

        SysPreferenceManager.getInstance();
        boolean spGuideOfficialDetailAccount = SysPreferenceManager.getSpGuideOfficialDetailAccount();
        // The guide is shown only until the preference is set true right after the dialog is
        // created, so it appears once.
        if (!spGuideOfficialDetailAccount) {
            View guideDialogView = LayoutInflater.from(mContext).inflate(R.layout.guide_official_account_detail_page, null);
            if (location[1] < 500) {
                guideDialogView.findViewById(R.id.bg_layout).setBackgroundResource(R.drawable.guide_official_account_detail_bg2);
                ImageView contentIv = (ImageView) guideDialogView.findViewById(R.id.content_iv);
                RelativeLayout.LayoutParams contentIvLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentIvLp.setMargins((int) Comm.dp2Px(this, 70.0f), (int) Comm.dp2Px(this, 150.0f), 0, 0);
                contentIv.setLayoutParams(contentIvLp);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) Comm.dp2Px(this, 68.0f), (int) Comm.dp2Px(this, 68.0f));
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.topMargin = (int) Comm.dp2Px(this, 130.0f);
                lp.rightMargin = (int) Comm.dp2Px(this, 15.0f);
                ImageView cancelIv = (ImageView) guideDialogView.findViewById(R.id.cancel_iv);
                cancelIv.setBackgroundResource(R.color.tranparent);
                cancelIv.setLayoutParams(lp);
            } else {
                guideDialogView.findViewById(R.id.bg_layout).setBackgroundResource(R.drawable.guide_official_account_detail_bg);
            }
            new GuideDialog(this, guideDialogView);
            SysPreferenceManager.getInstance().setSpGuideOfficialDetailAccount(true);
        }
    }

    @Override
    public void showAccountComment(List<LeaseCommentBean.LeaseComment> comments) {
        // A null or empty list shows a count of 0, and the list, null included, is still passed to
        // the adapter.
        if (comments == null || comments.size() == 0) {
            mCommentTitleBarTv.setText("全部评论（0）");
        } else {
            mCommentTitleBarTv.setText("全部评论（" + comments.size() + "）");
        }
        mAdapter.updateDataNotify(comments, false);
    }

    @Override
    public long getAccountID() {
        return mAccountID;
    }

    @Override
    public void shutdown(String msg) {
        finish();
    }

    @Override
    public void startOrderListPage() {
        OfficialAccountOrderNaviActivity.start(mContext, mAccountID, 1);
    }


    private void showCard(List<String> imageUrlList) {
        // Each URL gets one inflated card. Glide fills it asynchronously, and the placeholder
        // colour stays on failure.
        for (int i = 0; i < imageUrlList.size(); i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_pager_card, null, false);
            ImageView riv = (ImageView) itemView.findViewById(R.id.card_pic_riv);
            String url = imageUrlList.get(i);
            Glide.with(mContext).load(url.startsWith("/") ? AppApi.BASE + url : url)
                    .placeholder(R.color.active_bg)
                    .error(R.color.active_bg)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            riv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            riv.setImageResource(R.color.active_bg);
                        }
                    });
            mImageViewList.add(itemView);
        }

        mPagerAdapter.updateViews(mImageViewList);
        // With at least two pages, the pager jumps to page 1 after 100 ms and back to page 0 after
        // 150 ms without animation, leaving the first card shown.
        if (imageUrlList.size() > 1) {//首次载入时刷新图
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScreenshotVp.setCurrentItem(1, false);
                }
            }, 100);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScreenshotVp.setCurrentItem(0, false);
                }
            }, 150);
        }
        mPagerAdapter.setImageList(imageUrlList);
    }

    @Override
    public void loginCallBack(boolean isLogin, String type, String tag) {
        // After a login, the detail is fetched again to refresh the collect state for the new
        // user; a failed login does nothing.
        if (isLogin) {
            HttpParams httpParams = AppApi.getHttpParams(true);
            httpParams.put("accountid", mAccountID + "");
            NetRequest.request(this).setParams(httpParams).get(AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL, new HttpJsonCallBackDialog<OrderAccountDetialBean>() {
                @Override
                public void onDataSuccess(OrderAccountDetialBean data) {
                    super.onDataSuccess(data);
                    boolean isLike = data.getData().getIscollect() != 0;
                    mLikeBtn.setSelected(isLike);
                    mBgLikeBtnIv.setSelected(isLike);

                    // If the user tapped like before logging in and the server state matches the
                    // local one, that tap was not applied, so it is sent again. A differing state
                    // means the server already reflects a change.
                    boolean isSame = mIscollect == data.getData().getIscollect();
                    mIscollect = data.getData().getIscollect();
                    mColid = data.getData().getColid();


                    if (mOnLikeBtnClick && isSame) {
                        addCollect();
                    }
                }

                @Override
                public void onJsonSuccess(int errorNo, String strMsg, String t) {

                }

                @Override
                public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    // Any request failure shows the server message as a toast and leaves the like
                    // state unchanged.
                    Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
