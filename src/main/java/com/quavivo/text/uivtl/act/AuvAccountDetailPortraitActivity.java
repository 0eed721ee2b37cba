/*
 * Shows the detail screen for a single account as the View half of a contract whose presenter
 * loads data and calls back into showAuvAccountInfo and showAccountComment. Account info goes into
 * a header inflated into the comment RecyclerView, and the comments fill the rows below it.
 * Scrolling that list fades the top bar in and out and slides the floating write-comment button on
 * and off screen. The header's rent button opens a time picker whose confirm handler sends the
 * rent request. The like button and the login callback share the collect state held in mIscollect,
 * mColid and mOnLikeBtnClick.
 */
package com.quavivo.text.uivtl.act;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountCommentDetailPortraitAdapter;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnAccountCollectListener;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.ui.popwin.SelectionPopwinManager;
import com.quavivo.text.uivtl.adapter.AccountScreenshotAdapter;
import com.quavivo.text.uivtl.contract.AuvAccountDetailPortraitContract;
import com.quavivo.text.uivtl.model.AuvAccountDetailPortraitModel;
import com.quavivo.text.uivtl.presenter.AuvAccountDetailPortraitPresenter;
import com.quavivo.text.util.AccountShareUtil;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.DateUtil;
import com.quavivo.text.util.ShareUtils;
import com.quavivo.text.util.StatusBarUtils;
import com.quavivo.text.view.AuvTimePickView;
import com.quavivo.text.view.FlowLinearLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.liang530.utils.GlideDisplay;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class AuvAccountDetailPortraitActivity extends BasePortraitActivity implements AuvAccountDetailPortraitContract.View {
    /**
     * Intent key for the account id; start stores a long under it and initData reads it back,
     * while the comment editor gets the same key holding a string.
     */
    private static final String ACCOUNT_ID = "account_id";

    private AuvAccountDetailPortraitContract.Presenter mPresenter;
    private AccountCommentDetailPortraitAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SelectionPopwinManager mSelectionPopwinManager;

    /**
     * Stays -1 when the starting intent carried no account id.
     */
    private long mAccountID;
    /**
     * Only equal to AUV_ACCOUNT_RENEW when the four-argument start passed that value; the other
     * start leaves it at 0, the default, and the rent picker then works in normal mode.
     */
    private int mRentType;
    /**
     * Hours already rented, used only in renewal mode to cap the picker at 24 minus this value.
     */
    private int mRentHours;
    
    private long mGameId;

    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;

    private ImageView mBackgroundImgIv;
    private RoundedImageView mGameIconRiv;
    private TextView mGameNameTv;
    private TextView mGameTypeTv;
    private TextView mGameSizeInfoTv;
    private TextView mRentRequestTv;
    private TextView mRentBtn;
    private TextView mDisplaceRequestTv;
    private TextView mDisplaceBtn;

    private TextView mPlatformInfoTv;
    private TextView mServerInfoTv;
    private TextView mGameInfoTv;
    private TextView mNicknameInfoTv;
    private TextView mClassInfoTv;
    private TextView mLevelInfoTv;
    private FlowLinearLayout mEquipmentInfoFll;

    private TextView mAccountDescTv;
    private TextView mCommentTitleBarTv;
    private RecyclerView mScreenshotRcv;
    private AccountScreenshotAdapter mScreenshotAdapter;

    private RelativeLayout mRequestOneRl;
    private RelativeLayout mRequestTwoRl;

    private TextView mShareDescTv;
    private TextView mMoneyTv;
    /**
     * Per-hour price copied from the loaded account, handed to the time picker each time the rent
     * button opens it.
     */
    private int mWdPerHour;
    /**
     * Compared against mRentType to switch the rent picker and request into renewal mode.
     */
    private static final int AUV_ACCOUNT_RENEW = 1024;

    @BindView(R.id.state_bar_rl)
    RelativeLayout mStateBarRl;
    @BindView(R.id.fake_state_bar_rl)
    RelativeLayout mFakeStateBarRl;
    @BindView(R.id.back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.like_btn)
    ImageButton mLikeBtn;
    @BindView(R.id.share_btn)
    ImageButton mShareBtn;
    @BindView(R.id.state_bar_view)
    TextView mStateBarView;
    @BindView(R.id.content_rcv)
    RecyclerView mContentRcv;
    @BindView(R.id.write_comment_btn)
    Button mWriteCommentBtn;
    @BindView(R.id.bg_like_btn_iv)
    ImageView mBgLikeBtnIv;

    /**
     * Largest height seen so far for the header row, kept across scroll events because the view at
     * position 0 may be missing or not yet fully measured.
     */
    private int headerHeight = 0;
    /**
     * Scroll offset in pixels past which the top bar fades in and below which it fades out again.
     */
    private int mJudgeLineOffset = 500;

    /* use to detect current toolbar status
    true for fade status */
    private boolean mStateBarFadeState = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent here, which is why initUI pads both top bars by the
        // status bar height on Lollipop and later.
        StatusBarUtils.transluteStatusBar(this, false);
        // the presenter registers itself through setPresenter
        new AuvAccountDetailPortraitPresenter(this, new AuvAccountDetailPortraitModel());
        // Must come after the presenter constructor, since mPresenter stays null until that
        // constructor calls setPresenter.
        mPresenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_official_account_detail_portrait;
    }

    @Override
    protected String getPage() {
        // No page name is reported for this screen.
        return null;
    }

    @Override
    public void setPresenter(AuvAccountDetailPortraitContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void initData() {
        // All three extras fall back to defaults when the screen is opened through the
        // two-argument start: -1 for the id, and 0 for type and hours.
        mAccountID = getIntent().getLongExtra(ACCOUNT_ID, -1);
        mRentType = getIntent().getIntExtra("rent_type", 0);
        mRentHours = getIntent().getIntExtra("rent_hour", 0);
    }

    @Override
    protected void initUI() {
        // Pads both the real and the fake top bar so their content sits below the translucent
        // status bar instead of under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mStateBarRl.setPadding(0, getStatusBarHeight(), 0, 0);
            mFakeStateBarRl.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        mLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        mContentRcv.setLayoutManager(mLayoutManager);
        mAdapter = new AccountCommentDetailPortraitAdapter();
        mContentRcv.setAdapter(mAdapter);

        // Inflated with no parent, so the XML root's layout params are dropped; the next line sets
        // full width and wrapped height explicitly.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_header_auv_account_detail, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mBackgroundImgIv = headerView.findViewById(R.id.background_img_iv);
        mGameIconRiv = headerView.findViewById(R.id.game_icon_riv);
        mGameNameTv = headerView.findViewById(R.id.game_name_tv);
        mGameTypeTv = headerView.findViewById(R.id.game_type_tv);
        mGameSizeInfoTv = headerView.findViewById(R.id.game_size_info_tv);
        mRentRequestTv = headerView.findViewById(R.id.rent_request_tv);
        mRentBtn = headerView.findViewById(R.id.rent_btn);
        mDisplaceRequestTv = headerView.findViewById(R.id.displace_request_tv);
        mDisplaceBtn = headerView.findViewById(R.id.displace_btn);

        mPlatformInfoTv = headerView.findViewById(R.id.platform_info_tv);
        mClassInfoTv = headerView.findViewById(R.id.class_info_tv);
        mNicknameInfoTv = headerView.findViewById(R.id.nickname_info_tv);
        mGameInfoTv = headerView.findViewById(R.id.game_info_tv);
        mServerInfoTv = headerView.findViewById(R.id.server_info_tv);
        mLevelInfoTv = headerView.findViewById(R.id.level_info_tv);
        mEquipmentInfoFll = headerView.findViewById(R.id.equipment_info_fll);

        mAccountDescTv = headerView.findViewById(R.id.account_desc_tv);
        mCommentTitleBarTv = headerView.findViewById(R.id.comment_title_bar_tv);
        mScreenshotRcv = headerView.findViewById(R.id.screenshot_rcv);

        mRequestOneRl = headerView.findViewById(R.id.request_one_rl);
        mRequestTwoRl = headerView.findViewById(R.id.request_two_rl);

        mShareDescTv = headerView.findViewById(R.id.share_desc_tv);
        mMoneyTv = headerView.findViewById(R.id.money_tv);

        // Screenshots show five per row; the decoration below depends on this same count of 5.
        mScreenshotRcv.setLayoutManager(new GridLayoutManager(mContext, 5));
        mScreenshotAdapter = new AccountScreenshotAdapter();
        mScreenshotRcv.setAdapter(mScreenshotAdapter);
        mScreenshotRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 4, 9, 14 and so on get zero offsets, while every other cell gets 6dp
                // to its right and 6dp below.
                int position  = parent.getChildAdapterPosition(view);
                // no spacing after the last column
                if (position % 5 != 4)
                    outRect.set(0,0, BaseAppUtil.dip2px(mContext, 6), BaseAppUtil.dip2px(mContext, 6));
            }
        });

        // Makes the header the first row of the comment list, which is why the scroll listener
        // treats position 0 as the header.
        mAdapter.setHeader(headerView);
        // One bottom popup is built up front and reused; the rent button swaps its content for a
        // fresh time picker on each click.
        mSelectionPopwinManager = new SelectionPopwinManager(this, mHandler);
        mSelectionPopwinManager.createBottomPopwin("租用", true);
    }

    @Override
    protected void initEvent() {

        // Screen size is read once and captured by the scroll listener; p.y is the screen height
        // used for the comment-button threshold.
        Point p = new Point();
        getWindowManager().getDefaultDisplay().getSize(p);

        // Slides the view right by three times its own width; mShowAction does the reverse, both
        // over 500 ms.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);

        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 3.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mWriteCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AuvAccountDetailPortraitActivity.this, AccountCommentEdtActivity.class);
                // Opens the comment editor with a 140-character limit and the account id as a
                // string.
                intent.putExtra("text_number_limit", 140);
                intent.putExtra(ACCOUNT_ID, String.valueOf(getAccountID()));
                intent.putExtra("add_comment_type", 1);
                intent.putExtra("type",2);

                // Request code 160 is the one onActivityResult checks before reloading comments.
                AuvAccountDetailPortraitActivity.this.startActivityForResult(intent, 160);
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

                // The offset is the total pixels scrolled from the top of the list.
                int firstCompPos = mLayoutManager.findFirstVisibleItemPosition();
                int distance = mContentRcv.computeVerticalScrollOffset();

                // Tracks the header's height as the maximum measured so far, so judgeBorder does
                // not shrink if a later measurement is smaller.
                View view = mLayoutManager.findViewByPosition(0);
                if(view != null){
                    int tempHeight = view.getHeight();
                    if(tempHeight > headerHeight){
                        headerHeight = tempHeight;
                    }
                }

                // For example, a 2400 px header on a 1920 px screen gives 2400 - 1920 - 50 = 430,
                // so the comment button appears once more than 430 px have been scrolled.
                int judgeBorder = headerHeight - p.y - 50;

                // Both toggles are only evaluated while the header is the first visible row; once
                // it scrolls off, the bar and button keep their last state.
                if (firstCompPos == 0) {
                    // Starting with mStateBarFadeState true, passing 500 px fades the bar in and
                    // flips the flag to false, so later calls above 500 do nothing; dropping below
                    // 500 passes true again and fades it out. An offset of exactly 500 changes
                    // nothing.
                    if (distance > mJudgeLineOffset) {
                        filterToggleEvent(mStateBarFadeState);
                    } else if (distance < mJudgeLineOffset) {
                        filterToggleEvent(! mStateBarFadeState);
                    }

                    manageFloatingCommentBtn((distance > judgeBorder));
                }
            }
        });

        mRentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //popwin for ordering
                AuvTimePickView auvTimePickView = new AuvTimePickView(mContext);
                auvTimePickView.setWdPrice(mWdPerHour);
                auvTimePickView.setOnNumberOverLimitListener(new AuvTimePickView.OnNumberOverLimitListener() {
                    @Override
                    public void onNumberTooSmall(int minNumber) {
                    }

                    @Override
                    public void onNumberTooLarge(int maxNumber) {
                    }
                });

                // In renewal mode the picker allows 1 to 24 - mRentHours hours, so 20 hours
                // already rented leaves at most 4; otherwise the minimum is 2 and no maximum is
                // set here.
                if (mRentType ==  AUV_ACCOUNT_RENEW) {
                    auvTimePickView.setMinHours(1);
                    auvTimePickView.setMaxHours(24 - mRentHours);
                } else {
                    auvTimePickView.setMinHours(2);
                }

                auvTimePickView.setOnConfirmListener(new AuvTimePickView.OnConfirmListener() {
                    @Override
                    public void onConfirm(int currentHours, int wd) {
                        // Builds the rent request from the picker's chosen hours and price, with
                        // the end time computed from those hours; renttype is only sent for
                        // renewals.
                        HttpParams httpParams = AppApi.getHttpParams(true);
                        httpParams.put("accountid", String.valueOf(mAccountID));
                        httpParams.put("wd", wd);
                        httpParams.put("endtime", DateUtil.getAddTime(currentHours));
                        httpParams.put("hours", currentHours);
                        // renttype 1 marks a renewal
                        if (mRentType == AUV_ACCOUNT_RENEW) {
                            httpParams.put("renttype", 1);
                        }

                        NetRequest.request(this).setParams(httpParams).get(AppApi.RENT_SYSTEM_GAME_ACCOUNT, new HttpJsonCallBackDialog() {
                                    @Override
                                    public void onJsonSuccess(int code, String msg, String strJson) {

                                        // Only code 410 is handled as success, closing the popup;
                                        // 400 and any other code show the code in a toast and
                                        // leave the popup open.
                                        if (code == 410) {
                                            Toast.makeText(mContext, R.string.get_account_success, Toast.LENGTH_SHORT).show();
                                            mSelectionPopwinManager.getBaseBottomPopwin().dismiss();
                                        } else if (code == 400) {
                                            Toast.makeText(mContext, code + "----豆子不足", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext, code + "----领号失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                                        Toast.makeText(mContext, errorNo + "----领号失败", Toast.LENGTH_SHORT).show();

                                    }
                                }
                        );
                    }
                });
                // The new picker replaces the popup's content before the popup is shown anchored
                // to the rent button.
                mSelectionPopwinManager.setBasePopContent(auvTimePickView);
                mSelectionPopwinManager.showBasePopwinOnAnim(view);

                // Attaches the account id to the popup under the same key used for intents.
                HashMap<String, Object> data = new HashMap<>();
                data.put(ACCOUNT_ID, mAccountID);
                mSelectionPopwinManager.setDataMap(data);
            }
        });

        mDisplaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order screen only opens when the email check reports that an email is bound;
                // otherwise the click does nothing here.
                AccountShareUtil.checkEmail(AuvAccountDetailPortraitActivity.this,
                        new AccountShareUtil.OnResultListener() {
                            @Override
                            public void onResult(boolean bindEmail, int who) {
                                if (bindEmail) {
                                    //转号平台商品详情-立即购买
                                    OfficialAccountOrderNaviActivity.start(mContext, mAccountID, 2);
                                }
                            }
                        }
                );
            }
        });

        mLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCollect();
            }
        });
        // Updates the like state from a collect response: code 0 is ignored, 1 clears the like and
        // sets mIscollect to 0, and any other code sets it and mIscollect to 1. Both branches
        // clear mOnLikeBtnClick, marking the pending tap as handled.
        Comm.setOnAccountCollectListener(new OnAccountCollectListener() {
            @Override
            public void onCollectRespose(int code) {
                if (code != 0) {
                    if (code == 1) {//删除收藏
                        mLikeBtn.setSelected(false);
                        mBgLikeBtnIv.setSelected(false);
                        mOnLikeBtnClick = false;
                        mIscollect = 0;
                    } else {//添加收藏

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
            public void onClick(View view) {
                GameDetailPortraitActivity.start(mContext, mGameId);
            }
        });
//登录拦截
        LoginActivity.setOnLoginListener(this,"collection");
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils shareUtils = new ShareUtils(AuvAccountDetailPortraitActivity.this);
                // The share link is built by appending the account id to the platform share page
                // path.
                shareUtils.showShareDialog("平台账号共享", "示例平台", AppApi.SHARE_PAGE_PLATFORM + "/accountid/" + mAccountID , 10);
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads comments only when the editor launched with request code 160 returns result code
        // 410.
        if (requestCode == 160) {
            if (resultCode == 410) {
                mPresenter.loadComment();
            }
        }
    }

    /**
     * Collection record id from the server, needed to remove an existing like.
     */
    private long mColid;
    /**
     * 0 when not liked and 1 when liked; decides whether the next tap adds or removes.
     */
    private int mIscollect;
    /**
     * True from a like tap until a collect response arrives; loginCallBack reads it to decide
     * whether to repeat the tap.
     */
    private boolean mOnLikeBtnClick;

    /**
     * Adds the like when mIscollect is 0, sending an empty collection id, and otherwise removes
     * the one identified by mColid; the callback stores the id the server returns for later
     * removal.
     */
    private void addCollect() {
        mOnLikeBtnClick = true;
        Comm.collectOperator(AuvAccountDetailPortraitActivity.this, 2, mIscollect == 0,""+mAccountID, mIscollect == 0?"":String.valueOf(mColid),new Comm.IDCallback(){
            @Override
            public void onIdCallback(long collectId) {
                mColid = collectId;
            }
        });
    }

    /**
     * Runs a toolbar fade only when allow is true and then flips mStateBarFadeState, so each
     * crossing of the threshold fades once.
     */
    private void filterToggleEvent(boolean allow) {
        if (allow) {
            changeToolbarColor(mStateBarFadeState);
            mStateBarFadeState = !mStateBarFadeState;
        }
    }

    /**
     * fadeOut true animates the bar's alpha from 0 to 1 over 300 ms, making it visible, and false
     * animates it back to 0; the status bar icon mode follows the same flag.
     */
    private void changeToolbarColor(boolean fadeOut) {
        ValueAnimator colorAnimator;

        if (fadeOut) {
            colorAnimator = ObjectAnimator.ofFloat(mStateBarRl, "alpha", 0f, 1f);
        } else {
           colorAnimator = ObjectAnimator.ofFloat(mStateBarRl, "alpha", 1f, 0f);
        }
        colorAnimator.setDuration(300);

        colorAnimator.start();
        StatusBarUtils.switchStatusBarIconInDarkMode(this, fadeOut);
    }

    /**
     * The visibility checks make each slide run once per crossing instead of on every scroll
     * event.
     */
    private void manageFloatingCommentBtn(boolean allow) {
        boolean commentAreaInScreen = allow;

        if (commentAreaInScreen) {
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

    /**
     * Loading, stop-loading and error callbacks from the presenter have no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public long getAccountID() {
        return mAccountID;
    }

    @Override
    public void showAuvAccountInfo(OrderAccountDetialBean data) {
        // Icon and background paths that start with a slash are relative and get AppApi.BASE
        // prefixed; full URLs are used unchanged.
        AccountDetialBean accData = data.getData();

        mGameId = accData.getGameid();

        GlideDisplay.display(mGameIconRiv, accData.getImg().startsWith("/")?AppApi.BASE + accData.getImg():accData.getImg() );
        GlideDisplay.display(mBackgroundImgIv, accData.getBg_img().startsWith("/")?AppApi.BASE + accData.getBg_img(): accData.getBg_img());
        mAccountDescTv.setText(accData.getContent());

        // Equipment names come as one comma-separated string; an empty or null value leaves the
        // flow layout untouched.
        if (!TextUtils.isEmpty(accData.getProps())) {
            String[] s = accData.getProps().split(",");
            mEquipmentInfoFll.addTextContent(s);
        }
        mGameNameTv.setText(accData.getGamename());
        mGameTypeTv.setText(accData.getGametype());
        mGameSizeInfoTv.setText(accData.getSize() + " 丨 " + accData.getDowncnt() + "次下载");
        mPlatformInfoTv.setText(TextUtils.isEmpty(accData.getPlatformname()) ? "示例平台" : accData.getPlatformname());
        mServerInfoTv.setText(accData.getGameservice());
        mGameInfoTv.setText(accData.getGamename());
        mNicknameInfoTv.setText(accData.getRole_name());
        mClassInfoTv.setText(accData.getJob());
        mLevelInfoTv.setText(accData.getAcc_level());

        mRentRequestTv.setText(accData.getRent_price() + " V豆/小时");
        // Adding 0.99 before truncating rounds fractional amounts up: 12.3 becomes 13, while 12.0
        // stays 12 and 12.005 stays 12.
        mDisplaceRequestTv.setText( (int)(accData.getMoney() + 0.99f) + "元充值账号");

        mMoneyTv.setText(""+ (int)(accData.getMoney()+0.99f));

        // Screenshots go to the five-column grid in the header.
        mScreenshotAdapter.updateDataNotify(accData.getImglist(), false);

        mWdPerHour = accData.getRent_price();

        mStateBarView.setText(accData.getGamename());

        // Seeds the collect state used by addCollect and both like icons from the loaded data.
        mIscollect = accData.getIscollect();
        mColid = accData.getColid();
        mBgLikeBtnIv.setSelected(accData.getIscollect() != 0);
        mLikeBtn.setSelected(accData.getIscollect() != 0);
    }

    @Override
    public void shutdown(String info) {
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showAccountComment(List<LeaseCommentBean.LeaseComment> data) {
        // A null or empty list only sets the title count to 0 and leaves the adapter's earlier
        // rows in place.
        if (data != null && data.size() != 0) {
            mCommentTitleBarTv.setText("全部评论（" + data.size() +"）");
            mAdapter.updateDataNotify(data, false);
        } else {
            mCommentTitleBarTv.setText("全部评论（0）");
        }
    }

    /**
     * Opens the screen in normal rent mode, since no rent extras are added.
     */
    public static void start(Context context, long accountID) {
        Intent intent = new Intent(context, AuvAccountDetailPortraitActivity.class);
        intent.putExtra(ACCOUNT_ID, accountID);
        context.startActivity(intent);
    }

    /**
     * Passing AUV_ACCOUNT_RENEW as type, with hours already rented, opens the screen in renewal
     * mode.
     */
    public static void start(Context context, long accountID, int type, int hours) {
        Intent intent = new Intent(context, AuvAccountDetailPortraitActivity.class);
        intent.putExtra(ACCOUNT_ID, accountID);
        intent.putExtra("rent_type", type);
        intent.putExtra("rent_hour", hours);
        context.startActivity(intent);
    }

    /**
     * After a successful login, reloads the account detail to get this user's like state and
     * collection id.
     */
    @Override
    public void loginCallBack(boolean loginSuccess, String cause,String wd) {
        if(loginSuccess){//登录成功
            HttpParams httpParams = AppApi.getHttpParams(true);
            httpParams.put("accountid", "" + mAccountID);
            NetRequest.request(this).setParams(httpParams)
                    .get(AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL, new HttpJsonCallBackDialog<OrderAccountDetialBean>() {
                        @Override
                        public void onDataSuccess(OrderAccountDetialBean data) {
                            super.onDataSuccess(data);
                            boolean isLiked = data.getData().getIscollect() != 0;
                            mLikeBtn.setSelected(isLiked);
                            mBgLikeBtnIv.setSelected(isLiked);

                            // If a like tap is still pending and the server's state equals the
                            // local one, the tap had no effect before login, so addCollect is run
                            // again with the refreshed values.
                            boolean onBackError = mIscollect == data.getData().getIscollect();
                            mIscollect = data.getData().getIscollect();
                            mColid = data.getData().getColid();
                            if(mOnLikeBtnClick && onBackError){
                                addCollect();
                            }
                        }

                        @Override
                        public void onJsonSuccess(int code, String msg, String strJson) {

                        }
                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {

                        }
                    });
        }
    }
}
