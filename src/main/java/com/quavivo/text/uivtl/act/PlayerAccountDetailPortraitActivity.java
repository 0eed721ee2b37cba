/*
 * Shows the detail screen for one player-listed account: a RecyclerView whose header holds the
 * account's poster, attributes, screenshots and exchange options, followed by the comment list.
 * start passes the release id as an intent extra, and initData reads it. The presenter built in
 * onCreate reads the id through getReleaseID and pushes results into showAccountDetails and
 * showAccountComment. Scrolling fades a custom status bar in and out and slides a floating
 * write-comment button. Collect state (mIscollect, mColid, mOnLikeBtnClick) is shared by the like
 * button, the global collect listener and loginCallBack, which re-fetches details after login and
 * can retry a pending collect.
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
import android.widget.LinearLayout;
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
import com.quavivo.text.ui.activity.AccountChatMsgActivity;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.ui.popwin.SelectionPopwinManager;
import com.quavivo.text.uivtl.adapter.AccountScreenshotAdapter;
import com.quavivo.text.uivtl.contract.PlayerAccountDetailPortraitContract;
import com.quavivo.text.uivtl.model.PlayerAccountDetailPortraitModel;
import com.quavivo.text.uivtl.presenter.PlayerAccountDetailPortraitPresenter;
import com.quavivo.text.util.AccountShareUtil;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.ShareUtils;
import com.quavivo.text.util.StatusBarUtils;
import com.quavivo.text.view.FlowLinearLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.liang530.utils.GlideDisplay;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerAccountDetailPortraitActivity extends BasePortraitActivity implements PlayerAccountDetailPortraitContract.View {

    /**
     * Intent extra key written by start and read back in initData.
     */
    private static final String RELEASE_ID = "release_id";
    @BindView(R.id.back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.share_btn)
    ImageButton mShareBtn;
    @BindView(R.id.content_rcv)
    RecyclerView mContentRcv;
    private PlayerAccountDetailPortraitContract.Presenter mPresenter;
    /**
     * Holds -1 when the launching intent carried no release id.
     */
    private long mReleaseID;
    private LinearLayoutManager mLayoutManager;
    private AccountCommentDetailPortraitAdapter mAdapter;
    private TranslateAnimation mHiddenAction, mShowAction;
    /**
     * Largest height seen so far for the header view at adapter position 0; it only grows, so a
     * partly measured header never lowers it.
     */
    private int headerHeight = 0;
    /**
     * Scroll offset in pixels at which the custom status bar switches between faded in and faded
     * out.
     */
    private int mJudgeLineOffset = 500;
    /**
     * True while the bar is hidden, so the next toggle fades it in; changeToolbarColor's caller
     * flips it after every animation.
     */
    private boolean mStateBarFadeState = true;
    @BindView(R.id.write_comment_btn)
    Button mWriteCommentBtn;
    @BindView(R.id.state_bar_rl)
    RelativeLayout mStateBarRl;
    @BindView(R.id.fake_state_bar_rl)
    RelativeLayout mFakeStateBarRl;
    @BindView(R.id.state_bar_view)
    TextView mStateBarView;
    // 头部
    private ImageView mBackgroundImgIv;
    private TextView mGameNameTv;
    private TextView mAccountDescTv;


    private RecyclerView mScreenshotRcv;
    private LinearLayout mAccountInfoAreaLl;
    private TextView mRequestDisplaceTv;
    private TextView mDisplaceBtn;

    private FlowLinearLayout mEquipmentInfoFll;
    private RelativeLayout mRequestTwoRl;
    private TextView mRequestTwoTv;
    private TextView mBuyAccountBtn;

    private TextView mPlatformInfoTv;
    private TextView mClassInfoTv;
    private TextView mNicknameInfoTv;
    private TextView mGameInfoTv;
    private TextView mServerInfoTv;
    private TextView mLevelInfoTv;
    private AccountScreenshotAdapter mScreenshotAdapter;
    private TextView mCommentTitleBarTv;
    private LinearLayout mRequestOneLl;
    /**
     * Publisher's user id, set in showAccountDetails and passed to the chat screen when an
     * exchange is started.
     */
    private long mReleaseUserId;
    private long mReserveId;

    /**
     * 0 means not collected and any other value means collected; addCollect uses it to decide
     * between adding and removing.
     */
    private int mIscollect;
    /**
     * Id of the collection record, needed when the collect is removed; replaced by the id that
     * Comm.collectOperator returns.
     */
    private long mColid;
    @BindView(R.id.like_btn)
    ImageButton mLikeBtn;
    @BindView(R.id.bg_like_btn_iv)
    ImageView mBgLikeBtnIv;
    private SelectionPopwinManager mSelectionPopwinManager;
    /**
     * Exchange unit from the details, forwarded unchanged to the chat screen.
     */
    private String mPayUnit;


    /**
     * Records a browse for the release through Comm.browTotal before launching the screen with the
     * id as an extra.
     */
    public static void start(Context context, long releaseId) {
        Comm.browTotal(String.valueOf(releaseId));
        Intent intent = new Intent(context, PlayerAccountDetailPortraitActivity.class);
        intent.putExtra(RELEASE_ID, releaseId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        StatusBarUtils.transluteStatusBar(this, false);
        // Create the Presenter; it registers itself through setPresenter
        new PlayerAccountDetailPortraitPresenter(this, new PlayerAccountDetailPortraitModel());
        // start() relies on the presenter constructor having called setPresenter; otherwise
        // mPresenter would still be null here.
        mPresenter.start();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_player_account_detail_portrait;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void initData() {
        // 获取releaseID
        mReleaseID = this.getIntent().getLongExtra(RELEASE_ID, -1);
        // Tells the server that the comments on this release are read; the response is ignored,
        // and -1 would be sent if no id was passed.
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid", String.valueOf(mReleaseID));
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.MARK_MY_RELEASE_COMMENT_READ, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {

                    }
                });
    }


    @Override
    protected void initUI() {
        // Android 5.0及以上：状态栏透明，状态栏区域加上与手机状态栏等高的顶部内边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both the real and the fake bar get the same top padding, so their contents sit below
            // the system status bar and line up when one replaces the other.
            mStateBarRl.setPadding(0, getStatusBarHeight(), 0, 0);
            mFakeStateBarRl.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        // RecycleView的头必须用recycleView适配器包裹
        // 创建账号详情 HeaderView
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mContentRcv.setLayoutManager(mLayoutManager);

        mAdapter = new AccountCommentDetailPortraitAdapter();
        mContentRcv.setAdapter(mAdapter);
        // Inflating with a null parent drops the root layout params from the XML, so they are set
        // explicitly on the next line.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_header_player_account_detail, null, false);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mBackgroundImgIv = (ImageView) headView.findViewById(R.id.background_img_iv);
        mGameNameTv = (TextView) headView.findViewById(R.id.game_name_tv);
        mPlatformInfoTv = (TextView) headView.findViewById(R.id.platform_info_tv);
        mClassInfoTv = (TextView) headView.findViewById(R.id.class_info_tv);
        mNicknameInfoTv = (TextView) headView.findViewById(R.id.nickname_info_tv);
        mGameInfoTv = (TextView) headView.findViewById(R.id.game_info_tv);
        mServerInfoTv = (TextView) headView.findViewById(R.id.server_info_tv);
        mLevelInfoTv = (TextView) headView.findViewById(R.id.level_info_tv);
        mEquipmentInfoFll = (FlowLinearLayout) headView.findViewById(R.id.equipment_info_fll);
        mAccountDescTv = (TextView) headView.findViewById(R.id.account_desc_tv);
        mScreenshotRcv = (RecyclerView) headView.findViewById(R.id.screenshot_rcv);
        mAccountInfoAreaLl = (LinearLayout) headView.findViewById(R.id.account_info_area_ll);
        mRequestDisplaceTv = (TextView) headView.findViewById(R.id.request_displace_tv);
        mDisplaceBtn = (TextView) headView.findViewById(R.id.displace_btn);
        mRequestOneLl = (LinearLayout) headView.findViewById(R.id.request_one_ll);
        mRequestTwoTv = (TextView) headView.findViewById(R.id.request_two_tv);
        mBuyAccountBtn = (TextView) headView.findViewById(R.id.buy_account_btn);
        mRequestTwoRl = (RelativeLayout) headView.findViewById(R.id.request_two_rl);
        mCommentTitleBarTv = (TextView) headView.findViewById(R.id.comment_title_bar_tv);

        // Screenshots are laid out five per row; the decoration below depends on this column
        // count.
        mScreenshotRcv.setLayoutManager(new GridLayoutManager(mContext, 5));
        mScreenshotAdapter = new AccountScreenshotAdapter();
        mScreenshotRcv.setAdapter(mScreenshotAdapter);
        mScreenshotRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Only columns 0 to 3 get 6dp right and bottom spacing, so each row ends flush.
                // For example, position 7 gives 7 % 5 = 2 and is spaced, while position 9 gives 4
                // and gets no spacing at all.
                if (position % 5 != 4) {
                    outRect.set(0, 0, BaseAppUtil.dip2px(mContext, 6), BaseAppUtil.dip2px(mContext, 6));
                }
            }
        });
        // The header is handed to the comment adapter, so it scrolls as item 0 ahead of the
        // comments.
        mAdapter.setHeader(headView);

        // 底部弹出
        mSelectionPopwinManager = new SelectionPopwinManager(this, mHandler);
        // Builds the bottom popup once here so it is ready to show later.
        mSelectionPopwinManager.createBottomPopwin("", true);


    }


    @Override
    protected void initEvent() {
        // 获取当前屏幕大小
        Point sizePoint = new Point();
        // The screen height in sizePoint.y is captured by the scroll listener below to compute
        // when the floating button appears.
        getWindowManager().getDefaultDisplay().getSize(sizePoint);
        // 动画开始和动画结束的位置
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 3, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0);
        // 动画显示的时间
        mHiddenAction.setDuration(500);
        // The hide animation slides the button three of its own widths to the right; this one
        // slides it back from there to its place, and both take 500 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);

        // 点击写评论
        mWriteCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayerAccountDetailPortraitActivity.this, AccountCommentEdtActivity.class);
                // Request code 160 pairs with the check in onActivityResult, which reloads
                // comments only when the editor returns result 410.
                intent.putExtra("text_number_limit", 140);
                intent.putExtra("account_id", String.valueOf(getReleaseID()));
                intent.putExtra("add_comment_type", 1);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 160);
            }
        });
        // 监听：滚动时切换状态栏并浮起评论按钮
        mContentRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 第一个可见的位置
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                // 获得整个RecyclerView滑动的距离
                int offsetY = mContentRcv.computeVerticalScrollOffset();

                int visibleItemOffset = 0;
                // Position 0 is the header, and it returns a view only while it is laid out; its
                // height feeds headerHeight.
                View firstItemView = mLayoutManager.findViewByPosition(0);
                if (firstItemView != null) {
                    visibleItemOffset = firstItemView.getHeight();
                    if (visibleItemOffset > headerHeight) {
                        headerHeight = visibleItemOffset;
                    }
                }
                // 去除状态栏和小标题栏的整个HeaderView的高度

                int judgeHeaderVisibleMinHeight = headerHeight - sizePoint.y - 300;

                // Both checks run only while the header is the first visible item; once it scrolls
                // away, the bar and button keep their last state.
                if (firstVisibleItem == 0) {
                    // Above 500 px the call passes the current state, so it acts only while the
                    // bar is hidden; below 500 px it passes the negation, so it acts only while
                    // the bar is shown. Each crossing therefore animates exactly once, and an
                    // offset of exactly 500 changes nothing.
                    if (offsetY > mJudgeLineOffset) {
                        filterToggleEvent(mStateBarFadeState);
                    } else if (offsetY < mJudgeLineOffset) {
                        filterToggleEvent(!mStateBarFadeState);
                    }
                    manageFloatingCommentBtn(offsetY > judgeHeaderVisibleMinHeight);
                }
            }
        });


        mBuyAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exchange request is made only when the email check reports success.
                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int requestCode) {
                        if (result) {
                            enableAccountExchange(3, "", "" + mReleaseID, v);
                        }
                    }
                });

            }
        });
        mDisplaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int requestCode) {
                        if (result) {
                            // Same flow as the buy button, differing only in the "pay" argument.
                            enableAccountExchange(3, "pay", "" + mReleaseID, v);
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
        // A response code of 0 is ignored, 1 marks the account as uncollected, and any other code
        // marks it as collected. Both branches clear the pending like-tap flag so loginCallBack
        // won't retry.
        Comm.setOnAccountCollectListener(new OnAccountCollectListener() {
            @Override
            public void onCollectRespose(int responseCode) {
                if (responseCode != 0) {
                    if (responseCode == 1) {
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
        // Registers this screen for login callbacks under "collection"; loginCallBack handles the
        // result.
        LoginActivity.setOnLoginListener(this, "collection");

        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils mShareUtils = new ShareUtils(PlayerAccountDetailPortraitActivity.this);
                // The shared link appends the release id to the player share page path.
                mShareUtils.showShareDialog("玩家账号共享", "阿游娃", AppApi.SHARE_PAGE_PLAYER + "/releaseid/" + mReleaseID, 10);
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
        if (requestCode == 160 && resultCode == 410) {
            // 用户发表评论成功之后 由Presenter代替其刷新评论列表数据
            mPresenter.loadComment();
        }
    }

    private void addCollect() {
        // 点击收藏
        mOnLikeBtnClick = true;
        // When mIscollect is 0 this adds a collect with an empty record id; otherwise it removes
        // the one identified by mColid. The callback stores the id that comes back for the next
        // toggle.
        Comm.collectOperator(PlayerAccountDetailPortraitActivity.this, 3, mIscollect == 0,
                "" + mReleaseID, mIscollect == 0 ? "" : String.valueOf(mColid),
                new Comm.IDCallback() {
                    @Override
                    public void onIdCallback(long id) {
                        mColid = id;
                    }
                });
    }

    private boolean mOnLikeBtnClick;

    /**
     * Posts the release id to the chat check endpoint and parses the raw JSON itself; the chat
     * screen opens only from the success callback.
     */
    private boolean enableAccountExchange(final int accountExchangeState, final String payWay, final String accountId, final View view) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("releaseid", accountId);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.CHAT_PAGE_CHECK, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Only an inner code of 200 proceeds; otherwise the server message is
                            // shown.
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject records = jsonObject.getJSONObject("data");
                                int fbstatus = records.getInt("fbstatus");
                                int status = records.getInt("status");
                                // A nonzero fbstatus shows a refusal toast instead of opening the
                                // chat.
                                if (fbstatus == 0) {
                                    // status 0 opens the chat in NO_SUBMIT_APPLY mode and any
                                    // other value in SUBMIT_APPLY mode. Both pass the request
                                    // views' current text, including the "选项1:" prefix that
                                    // showAccountDetails added.
                                    if (status == 0) {
                                        AccountChatMsgActivity.start(mContext, "" + mReleaseUserId, "" + mReleaseID, "" + mReserveId,
                                                AccountChatMsgActivity.NO_SUBMIT_APPLY, mRequestDisplaceTv.getText().toString(), mRequestTwoTv.getText().toString(), mPayUnit);
                                    } else {
                                        AccountChatMsgActivity.start(mContext, "" + mReleaseUserId, "" + mReleaseID, "" + mReserveId,
                                                AccountChatMsgActivity.SUBMIT_APPLY, mRequestDisplaceTv.getText().toString(), mRequestTwoTv.getText().toString(), mPayUnit);
                                    }

                                } else {
                                    T.s(PlayerAccountDetailPortraitActivity.this, "不能预约自己发布的账号");
                                }

                            } else {
                                T.s(PlayerAccountDetailPortraitActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        T.s(PlayerAccountDetailPortraitActivity.this, completionInfo);
                    }
                });
        return false;
    }

    /**
     * 根据位置改变状态栏颜色
     *
     * @param fadeState true为变色
     */
    private void filterToggleEvent(boolean fadeState) {
        // Does nothing when passed false; otherwise it animates from the current state and then
        // flips it, which keeps the scroll listener's calls alternating.
        if (fadeState) {
            changeToolbarColor(mStateBarFadeState);
            mStateBarFadeState = !mStateBarFadeState;
        }
    }

    /**
     * Fades the bar in 300 ms and, in the same call, switches the status bar icons: dark when
     * fading in, not dark when fading out.
     */
    private void changeToolbarColor(boolean fadeState) {
        ValueAnimator valueAnimator;
        if (fadeState) {
            // 淡入状态栏
            valueAnimator = ObjectAnimator.ofFloat(mStateBarRl, View.ALPHA, 0.f, 1.0f);
        } else {
            valueAnimator = ObjectAnimator.ofFloat(mStateBarRl, View.ALPHA, 1.0f, 0.f);
        }
        valueAnimator.setDuration(300);
        valueAnimator.start();
        StatusBarUtils.switchStatusBarIconInDarkMode(this, fadeState);
    }

    /**
     * 管理浮动的评论按钮是否显示
     */
    private void manageFloatingCommentBtn(boolean isVisible) {
        if (isVisible) {
            // The visibility checks keep every scroll event from restarting the animation.
            if (mWriteCommentBtn.getVisibility() != View.VISIBLE) {
                mWriteCommentBtn.startAnimation(mShowAction);
                mWriteCommentBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (mWriteCommentBtn.getVisibility() == View.VISIBLE) {
                mWriteCommentBtn.startAnimation(mHiddenAction);
                // INVISIBLE keeps the button's layout space, so nothing shifts when it hides.
                mWriteCommentBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public long getReleaseID() {
        return mReleaseID;
    }

    @Override
    public void showAccountDetails(OrderAccountDetialBean data) {
        // 处理显示ui
        AccountDetialBean accRecord = data.getData();
        //设置账号海报配图
        GlideDisplay.display(mBackgroundImgIv, AppApi.BASE + accRecord.getBg_img());
        //设置账号描述
        mAccountDescTv.setText(accRecord.getContent());
        //动态添加装备信息
        if (!TextUtils.isEmpty(accRecord.getProps())) {
            // Props arrive as one comma-separated string, and each part becomes its own text item
            // in the flow layout.
            mEquipmentInfoFll.addTextContent(accRecord.getProps().split(","));
        }
        mReleaseUserId = accRecord.getUser_id();
        mReserveId = accRecord.getReserve_id();


        mGameNameTv.setText(accRecord.getGamename());
        // An empty platform name falls back to a fixed default label.
        mPlatformInfoTv.setText(TextUtils.isEmpty(accRecord.getPlatformname()) ? "阿游娃" : accRecord.getPlatformname());
        mServerInfoTv.setText(accRecord.getGameservice());
        mGameInfoTv.setText(accRecord.getGamename());
        mNicknameInfoTv.setText(accRecord.getRole_name());
        mClassInfoTv.setText(accRecord.getJob());
        mLevelInfoTv.setText(accRecord.getAcc_level());
        mScreenshotAdapter.updateDataNotify(accRecord.getImglist(), false);

        // 选择1
        if (!TextUtils.isEmpty(accRecord.getExchange_request())) {
            mRequestDisplaceTv.setText("选项1:" + accRecord.getExchange_request());
        } else {
            mRequestOneLl.setVisibility(View.GONE);
        }
        // Option 2 is shown according to the unit, not the amount, and its text is the amount
        // followed by the unit.
        if (!TextUtils.isEmpty(accRecord.getExchange_unit())) {
            mRequestTwoTv.setText(accRecord.getExchange_reqtwo() + accRecord.getExchange_unit());
        } else {
            mRequestTwoRl.setVisibility(View.GONE);
        }
        mPayUnit = accRecord.getExchange_unit();
        mStateBarView.setText(accRecord.getGamename());
        // The server's collect state seeds both like views and the toggle state that addCollect
        // uses.
        mIscollect = accRecord.getIscollect();
        mColid = accRecord.getColid();
        mBgLikeBtnIv.setSelected(accRecord.getIscollect() != 0);
        mLikeBtn.setSelected(accRecord.getIscollect() != 0);


    }

    @Override
    public void showAccountComment(java.util.List<LeaseCommentBean.LeaseComment> data) {
        // A null or empty list shows a count of 0, but the adapter still receives the list as it
        // came.
        if (data != null && data.size() != 0) {
            mCommentTitleBarTv.setText("全部评论（" + data.size() + "）");
        } else {
            mCommentTitleBarTv.setText("全部评论（0）");
        }
        mAdapter.updateDataNotify(data, false);
    }

    @Override
    public void loginCallBack(boolean isLogin, String releaseId, String userId) {
        // After a login it re-fetches the details to learn this user's collect state and updates
        // both like views.
        if (isLogin) {
            HttpParams httpParams = AppApi.getHttpParams(true);
            httpParams.put("accountid", "" + mReleaseID);
            NetRequest.request(this)
                    .setParams(httpParams)
                    .get(AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL, new HttpJsonCallBackDialog<OrderAccountDetialBean>() {
                        @Override
                        public void onDataSuccess(OrderAccountDetialBean data) {
                            super.onDataSuccess(data);
                            boolean isSelected = data.getData().getIscollect() != 0;
                            mLikeBtn.setSelected(isSelected);
                            mBgLikeBtnIv.setSelected(isSelected);


                            // The comparison must be made before mIscollect is overwritten. A
                            // pending tap is replayed only if the state did not change. For
                            // example, local 0 and server 0 with a pending tap calls addCollect to
                            // add the collect, while server 1 skips the replay.
                            boolean isSameIscollect = (mIscollect == data.getData().getIscollect());

                            mIscollect = data.getData().getIscollect();
                            mColid = data.getData().getColid();
                            if (mOnLikeBtnClick && isSameIscollect) {
                                addCollect();
                            }
                        }

                        @Override
                        public void onJsonSuccess(int code, String msg, String data) {

                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            super.onFailure(errorNo, strMsg, completionInfo);
                            // The toast shows strMsg here, while the exchange request shows
                            // completionInfo on failure.
                            Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public void setPresenter(PlayerAccountDetailPortraitContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void shutdown(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showError() {

    }
}
