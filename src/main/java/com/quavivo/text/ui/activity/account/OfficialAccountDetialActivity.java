/*
 * Shows the detail page of a game account in one of three kinds (1, 2 or 3, read from the TYPE
 * extra) and drives the collect, order, exchange, pay, rent and displace actions on it. onCreate
 * reads the intent extras, shapes the layout for the kind, wires the listeners, then loads the
 * detail, which bindData spreads over the views before requestCommentData fills the comment list.
 * Purchase actions chain asynchronously: an email check, then a server check or balance lookup,
 * then a message to mHandler (what 1 to 4) that picks direct exchange, payment from balance or a
 * recharge popup. A recharge runs through PayWayDialog, payWay, rechargeWB, a reflectively loaded
 * AuvPay and paySuccess, and ends in submitPayExchange. All popups share one
 * SelectionPopwinManager, and the price, pay unit and balance fields written by bindData and
 * submitPay are read by the handler.
 */
package com.quavivo.text.ui.activity.account;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountDetailPagerAdapter;
import com.quavivo.text.adapter.FullyLinearLayoutManager;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.bean.PayResultBean;
import com.quavivo.text.bean.SavedAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnAccountCollectListener;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.newpay.AuvPay;
import com.quavivo.text.newpay.IPayListener;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.dialog.PayWayDialog;
import com.quavivo.text.ui.popwin.SelectionPopwinManager;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.AccountShareUtil;
import com.quavivo.text.util.AuthCodeUtil;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.DateUtil;
import com.quavivo.text.view.AgentScrollView;
import com.quavivo.text.view.AuvTimePickView;
import com.quavivo.text.view.FlowLinearLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.liang530.utils.GlideDisplay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类别：官方号与买家号的详情
 */

public class OfficialAccountDetialActivity extends BaseAct implements OnLoginListener, OnAccountCollectListener,
        IPayListener, PayWayDialog.PayWayListener {

    /**
     * Intent extra key for the account kind; initData falls back to OFFICIAL_ACCOUNT when it is
     * absent.
     */
    public static final String TYPE = "TYPE";
    public static final String ACCOUNT_ID = "account_id";
    /**
     * Kind codes compared against mAccountType. initUI, the click listeners and loginCallBack also
     * compare with the bare numbers 2 and 3, which are these same values.
     */
    public static final int OFFICIAL_ACCOUNT = 1;
    public static final int AUV_PLATFORM_ACCOUNT = 2;
    public static final int PLAYER_ACCOUNT = 3;//买家号
    /**
     * Intent extra key for an extended mode; startAccountDetailAct stores -1 when no mode is
     * given.
     */
    private static final String EXTEND_TYPE_DETAIL = "EXTEND_TYPE_DETAIL";
    /**
     * Extended-mode value for renewing a rental. When present, initData reads the "hours" extra,
     * initUI relabels the rent button, the time picker range changes and the rent request adds
     * renttype 1.
     */
    public static final int AUV_ACCOUNT_RENEW = 1024;

    @BindView(R.id.auv_account_rent_request_tv)
    TextView mAuvAccountRentRequestTv;
    @BindView(R.id.auv_account_rent_btn)
    Button mAuvAccountRentBtn;
    @BindView(R.id.rent_ll)
    LinearLayout mRentLl;
    @BindView(R.id.auv_account_displace_btn)
    Button mAuvAccountDisplaceBtn;
    @BindView(R.id.displace_ll)
    LinearLayout mDisplaceLl;
    @BindView(R.id.auv_account_displace_request_tv)
    TextView mAuvAccountDisplaceRequestTv;

    /**
     * Unit labels for the two pay paths. submitPay compares the account's exchange unit with
     * PAY_WD_TYPE to choose the bean balance and handler case 3; any other unit uses the coin
     * balance and case 4.
     */
    private String PAY_WB_TYPE = "通用V币";
    private String PAY_WD_TYPE = "V豆";
    /**
     * Account id from the intent, sent as accountid, releaseid, child_acc_id or auv_acc_id
     * depending on the request. The rent confirm step passes it through Integer.parseInt, so it
     * has to hold a whole number there.
     */
    private String mAccountId = "";
    @BindView(R.id.info_platform_tv)
    TextView mInfoPlatformTv;
    @BindView(R.id.info_server_tv)
    TextView mInfoServerTv;
    @BindView(R.id.info_game_tv)
    TextView mInfoGameTv;
    @BindView(R.id.info_nickname_tv)
    TextView mInfoNicknameTv;
    @BindView(R.id.info_class_tv)
    TextView mInfoClassTv;
    @BindView(R.id.info_level_tv)
    TextView mInfoLevelTv;
    @BindView(R.id.release_game_title_tv)
    TextView mReleaseGameTitleTv;
    @BindView(R.id.exchange_content_tv)
    TextView mExchangeContentTv;
    @BindView(R.id.exchange_money_request_tv)
    TextView mExchangeMoneyRequestTv;
    @BindView(R.id.hint_message_tv)
    TextView mHintMessageTv;
    /**
     * Saved accounts from the latest saved-list response, replaced on each showAccList call.
     */
    private List<DisplaceAccountBean> mAccountList = new ArrayList<>();
    /**
     * Card views built by showCard; each call appends to this list and hands the whole list to the
     * pager adapter.
     */
    private List<View> mImageViewList = new ArrayList<>();
    /**
     * Account kind, 1, 2 or 3, from the TYPE extra; initUI, typeJudge, bindData and the click
     * handlers branch on it.
     */
    private int mAccountType = 0;
    private String mPayWay = "alipay";
    /**
     * Price of the account, parsed from exchange_reqtwo in bindData and 0 until then. The handler
     * compares balances with it, and payWay sends it as the recharge amount.
     */
    private int mNeedCount = 0;
    /**
     * Exchange unit from bindData. For player accounts an empty value makes the pay button take
     * the direct-exchange path (handler case 1) instead of payment.
     */
    private String mAccountPayWay = "";
    private boolean mIsCollect = false;
    private boolean enable=false;
    /**
     * Collection record id from the detail response or from the collectOperator callback;
     * addCollect sends it when removing a collection.
     */
    private long mColid;
    /**
     * Set when the user taps like and cleared by the Comm collect listener. loginCallBack uses it
     * to repeat the like after a login.
     */
    private boolean mOnLikeBtnClick;
    /**
     * Server collect flag: 0 means not collected and addCollect adds; any other value means
     * collected and addCollect removes.
     */
    private int mIscollect;
    private int mExtendType;
    /**
     * 0 unless the screen opened in renew mode; the picker's upper limit is 24 minus this, so 5
     * remaining hours allow at most 19.
     */
    private int mRemainRenewHours;//价格按小时收取，续租时一天剩余的小时
    /**
     * Per-hour bean price from rent_price, set for platform accounts and handed to the time picker
     * so it can compute the total.
     */
    private int mWdPerHour;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_official_account_detial;
    }

    @Override
    protected String getPage() {
        return "";
    }


    /**
     * Title bar container whose alpha changeToolbarColor animates as the content scrolls.
     */
    @BindView(R.id.state_bar_rl)
    RelativeLayout mStateBarRl;
    @BindView(R.id.back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.state_bar_view)
    TextView mStateBarView;
    /**
     * Like button; its selected state is kept equal to mBgLikeBtnIv in bindData, loginCallBack and
     * the Comm collect listener.
     */
    @BindView(R.id.like_btn)
    ImageButton mLikeBtn;
    @BindView(R.id.card_view_pager_vp)
    ViewPager mCardViewPagerVp;
    @BindView(R.id.important_acc_worth_tv)
    TextView mImportantAccWorthTv;
    @BindView(R.id.important_acc_order_count_tv)
    TextView mImportantAccOrderCountTv;
    @BindView(R.id.order_btn_ll)
    LinearLayout mOrderBtnLl;
    @BindView(R.id.expand_tv)
    TextView mExpandTv;
    @BindView(R.id.account_game_icon_riv)
    ImageView mAccountGameIconRiv;
    @BindView(R.id.account_game_name_tv)
    TextView mAccountGameNameTv;
    @BindView(R.id.account_game_type_tv)
    TextView mAccountGameTypeTv;
    @BindView(R.id.account_game_desc_tv)
    TextView mAccountGameDescTv;
    @BindView(R.id.equipment_info_fll)
    FlowLinearLayout mEquipmentInfoFll;
    @BindView(R.id.account_exchange_tv)
    TextView mAccountExchangeTv;
    @BindView(R.id.pay_exchange_tv)
    TextView mPayExchangeTv;
    @BindView(R.id.comment_count_tv)
    TextView mCommentCountTv;
    @BindView(R.id.write_comment_btn)
    Button mWriteCommentBtn;
    /**
     * Comment list. Its on-screen position also decides whether the floating write-comment button
     * is shown.
     */
    @BindView(R.id.comment_rcv)
    RecyclerView mCommentRcv;
    /**
     * Scroll view whose scroll events drive both the comment button and the title bar fade.
     */
    @BindView(R.id.agent_sv)
    AgentScrollView mAgentSv;
    @BindView(R.id.bg_img_iv)
    ImageView mBgImgIv;
    @BindView(R.id.bg_like_btn_iv)
    ImageView mBgLikeBtnIv;

    /**
     * Adapter that reads mCommentData directly, so reassigning that list and notifying refreshes
     * the rows.
     */
    private OfficialAccountCommentAdapter mCommentAdapter;
    private List<LeaseCommentBean.LeaseComment> mCommentData;

    private AccountDetailPagerAdapter mPagerAdapter;

    /**
     * The order matters. initData must set mAccountType and mExtendType before initUI hides views
     * and typeJudge picks the endpoint, and initUI creates mSelectionPopwinManager, which the
     * listeners from initEvent use.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initUI();
        initEvent();
        typeJudge();
    }

    /**
     * Player accounts load through a POST with releaseid; every other kind loads through a GET
     * with accountid.
     */
    private void typeJudge() {
        if (mAccountType == PLAYER_ACCOUNT) {
            requestPlayerData();
        } else {
            requestData();
        }
    }

    /**
     * A missing ACCOUNT_ID leaves mAccountId null. Only requestData checks for that, treating null
     * as empty: it shows a toast and finishes.
     */
    private void initData() {
        mAccountId = getIntent().getStringExtra(ACCOUNT_ID);
        mAccountType = getIntent().getIntExtra(TYPE, OFFICIAL_ACCOUNT);
        mExtendType = getIntent().getIntExtra(EXTEND_TYPE_DETAIL, -1);
        // The hours extra is read only in renew mode. Of the launchers in this class, only
        // startAccountDetailActAuvRenew puts it.
        if (mExtendType==AUV_ACCOUNT_RENEW){
            mRemainRenewHours=getIntent().getIntExtra("hours",0);
        }
    }

    /**
     * Nested scrolling is turned off so the comment list moves with the enclosing scroll view
     * instead of scrolling inside it.
     */
    private void initUI() {
        LinearLayoutManager layout = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCommentRcv.setLayoutManager(layout);
        mCommentRcv.setNestedScrollingEnabled(false);
        mCommentAdapter = new OfficialAccountCommentAdapter();
        mCommentRcv.setAdapter(mCommentAdapter);
        mEquipmentInfoFll.setPY(BaseAppUtil.dip2px(mContext, 20));
        mEquipmentInfoFll.setPX(BaseAppUtil.dip2px(mContext, 12));
        // One popup manager is created here and reused for the order, exchange, displace, rent and
        // recharge popups. Its two tabs split this platform from other platforms.
        mSelectionPopwinManager = new SelectionPopwinManager(this, mHandler);
        mSelectionPopwinManager.createBottomPopwin("", true);
        mSelectionPopwinManager.addTabSwitchContent("本平台", SelectionPopwinManager.AUV_PLATFORM_ORDER_VIEW);
        mSelectionPopwinManager.addTabSwitchContent("其他平台", SelectionPopwinManager.OTHER_PLATFORM_ORDER_VIEW);
        mPagerAdapter = new AccountDetailPagerAdapter();
        mCardViewPagerVp.setAdapter(mPagerAdapter);
        mCardViewPagerVp.setPageTransformer(true, new AccountDetailPagerAdapter.GalleryTransformer());
        // Keeps up to three pages on each side of the current card alive, so the gallery
        // transformer has neighbours to draw.
        mCardViewPagerVp.setOffscreenPageLimit(3);
        // Player accounts hide the worth, order count, order button and game header, and show the
        // exchange-request area and release title.
        if (mAccountType == 3) {//买家号
            findViewById(R.id.anchor_item_banner).setVisibility(View.INVISIBLE);
            mImportantAccWorthTv.setVisibility(View.INVISIBLE);
            mImportantAccOrderCountTv.setVisibility(View.INVISIBLE);
            mOrderBtnLl.setVisibility(View.GONE);
            mAccountGameIconRiv.setVisibility(View.INVISIBLE);
            mAccountGameNameTv.setVisibility(View.GONE);
            mAccountGameTypeTv.setVisibility(View.INVISIBLE);
            mAccountGameDescTv.setVisibility(View.INVISIBLE);
            findViewById(R.id.exchange_request_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.release_game_title_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.icon_shadow_iv).setVisibility(View.INVISIBLE);
        } else if (mAccountType == 2) {//虚拟平台号
            findViewById(R.id.anchor_item_banner).setVisibility(View.INVISIBLE);
            mImportantAccWorthTv.setVisibility(View.INVISIBLE);
            mImportantAccOrderCountTv.setVisibility(View.INVISIBLE);
            mOrderBtnLl.setVisibility(View.GONE);
            mRentLl.setVisibility(View.VISIBLE);
            if (mExtendType==AUV_ACCOUNT_RENEW){
                mAuvAccountRentBtn.setText("续租");
            }
            mDisplaceLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Horizontal slides for the floating comment button. RELATIVE_TO_SELF 3.0 moves the button
     * three of its own widths to the right over 500 ms: hidden slides out, show slides back in.
     */
    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;

    private void initEvent() {
        // Registers this activity as the login listener under a tag, so loginCallBack runs after a
        // login.
        LoginActivity.setOnLoginListener(this, "OfficialAccountDetialActivity");
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, +3.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, +3.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        mWriteCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfficialAccountDetialActivity.this, AccountCommentEdtActivity.class);
                intent.putExtra("text_number_limit", 140);
                intent.putExtra("account_id", mAccountId);
                intent.putExtra("add_comment_type", 1);
                startActivity(intent);
            }
        });

        // Compares the comment list's top in window coordinates with the screen height. With a
        // 1920 px screen, a list top at 1500 shows the button and one at 2100 hides it. The title
        // bar check runs on the same event.
        mAgentSv.setOnScrollChangedListener(new AgentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                //这里用了Y轴的位置作对比
                int[] outLocation = new int[2];
                Point point = new Point();
                getWindowManager().getDefaultDisplay().getSize(point);
                mCommentRcv.getLocationInWindow(outLocation);
                manageFlotingCommentBtn(outLocation[1] < point.y);
                toolbarStateToggle();
            }
        });
        // Threshold for the title bar fade, 54 dp above the window top, in pixels; at density 3
        // that is -162.
        mJudgeLineHeight = -BaseAppUtil.dip2px(mContext, 54);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Each purchase-style button first passes the email check and proceeds only when the
        // result is true.
        mOrderBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //在下单和交易前先检查邮箱
                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int what) {
                        if (result) {
                            orderSubmit(v);
                        }
                    }
                });
            }
        });
        // Player accounts ask the server whether an exchange is allowed, passing an empty pay way
        // so a pass lands in handler case 1. Other kinds open the saved-account list with order
        // type 3 directly.
        mAccountExchangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int what) {
                        if (result) {
                            if(mAccountType==3) {
                                enableAccountExchange(mAccountType, "", mAccountId, v);
                            }else {
                                submitAccountExchange(v);
                            }
                        }
                    }
                });
            }
        });
        // Player accounts run the same limit check with the account's pay unit: a non-empty unit
        // leads to handler case 2 and then submitPay, an empty one to case 1. Other kinds go
        // straight to submitPay.
        mPayExchangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int what) {
                        if (result) {
                            if(mAccountType==3) {
                                enableAccountExchange(mAccountType, mAccountPayWay, mAccountId, v);
                            }else {
                                submitPay(mAccountPayWay, v);
                            }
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
        // Rent button: builds a time picker priced at mWdPerHour, fills the shared popup with it
        // and anchors the popup on the tapped view.
        mAuvAccountRentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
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
                // Renewal allows 1 to 24 minus the remaining hours, so with 20 remaining the range
                // is 1 to 4. A new rental needs at least 2 hours and keeps the picker's own
                // maximum.
                if (mExtendType==AUV_ACCOUNT_RENEW) {
                    auvTimePickView.setMinHours(1);
                    auvTimePickView.setMaxHours(24-mRemainRenewHours);
                }else {
                    auvTimePickView.setMinHours(2);
                }
                auvTimePickView.setOnConfirmListener(new AuvTimePickView.OnConfirmListener() {
                    @Override
                    public void onConfirm(int currentHours, int wd) {
                        HttpParams httpParams = AppApi.getHttpParams(true);
                        httpParams.put("accountid", Integer.parseInt(mAccountId));
                        httpParams.put("wd", wd);
                        httpParams.put("endtime", DateUtil.getAddTime(currentHours));
                        httpParams.put("hours",currentHours);
                        if (mExtendType==AUV_ACCOUNT_RENEW){
                            httpParams.put("renttype",1);//1 续租
                        }
                        NetRequest.request(this)
                                .setParams(httpParams)
                                .get(AppApi.RENT_SYSTEM_GAME_ACCOUNT, new HttpJsonCallBackDialog() {
                                    @Override
                                    public void onJsonSuccess(int code, String msg, String data) {
                                        // This endpoint treats 410 as success and closes the popup
                                        // only then. 400 is shown as too few beans, and any other
                                        // code is shown with the code.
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
                                        Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
                // The popup is filled and shown first; the data map then carries the account id
                // for the popup's own handling.
                mSelectionPopwinManager.setBasePopContent(auvTimePickView);
                mSelectionPopwinManager.showBasePopwinOnAnim(v);
                HashMap<String, Object> data = new HashMap<>();
                data.put("account_id", mAccountId);
                mSelectionPopwinManager.setDataMap(data);
            }
        });
        // Displace button: after the email check it opens the saved-account list with order type
        // 2.
        mAuvAccountDisplaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int what) {
                        if (result) {
                            auvAccountDisplace(v);
                        }
                    }
                });
            }
        });

        // Collect results from Comm: 0 changes nothing, 1 means the collection was removed, any
        // other code means it was added. Both non-zero branches clear mOnLikeBtnClick so
        // loginCallBack will not repeat the action.
        Comm.setOnAccountCollectListener(new OnAccountCollectListener() {
            @Override
            public void onCollectRespose(int responseCode) {
                if (responseCode != 0) {
                    if (responseCode == 1) {//取消收藏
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
    }


    /**
     * Fetches the user's saved accounts and opens the selection popup tagged with order type 2.
     * orderSubmit and submitAccountExchange follow the same path with types 1 and 3.
     */
    private void auvAccountDisplace(final View v) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.SHARE_ACCOUNT_SAVED_LIST, new HttpJsonCallBackDialog<SavedAccountListBean>() {

                    @Override
                    public void onDataSuccess(SavedAccountListBean data) {
                        super.onDataSuccess(data);
                        mSelectionPopwinManager.setOrdertype(2);
                        showAccList(data, v);
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    }

                });
        // The data map is set right away, before the response arrives, so the popup has the
        // account id whichever view it ends up showing.
        HashMap<String, Object> data = new HashMap<>();
        data.put("account_id", mAccountId);
        mSelectionPopwinManager.setDataMap(data);
    }

    /**
     * Order flow: saved-account list with order type 1. A failure response leaves the screen
     * unchanged.
     */
    private void orderSubmit(final View v) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.SHARE_ACCOUNT_SAVED_LIST, new HttpJsonCallBackDialog<SavedAccountListBean>() {

                    @Override
                    public void onDataSuccess(SavedAccountListBean data) {
                        super.onDataSuccess(data);
                        mSelectionPopwinManager.setOrdertype(1);
                        showAccList(data, v);
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    }

                });
        HashMap<String, Object> data = new HashMap<>();
        data.put("account_id", mAccountId);
        mSelectionPopwinManager.setDataMap(data);
    }

    /**
     * Posts the account kind and id, then reads the "code" inside the returned data. 200 sends a
     * handler message carrying the tapped view as the popup anchor; any other code shows the
     * server's msg.
     */
    private boolean enableAccountExchange(int type, final String payWay, String accountId, final View v) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("type", type);
        httpParams.put("child_acc_id", accountId);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.CHECK_EXCHANGE_LIMIT, new HttpJsonCallBackDialog() {

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int codeNumber = jsonObject.optInt("code");
                            if (codeNumber == 200) {
                                Message message = mHandler.obtainMessage();
                                // A non-empty pay way means payment is needed (case 2); an empty
                                // one means a direct exchange (case 1).
                                if (!payWay.equals("")) {
                                    message.what = 2;
                                    message.obj = v;
                                } else {
                                    message.what = 1;
                                    message.obj = v;
                                }
                                mHandler.sendMessage(message);
                            } else {
                                T.s(OfficialAccountDetialActivity.this, jsonObject.optString("msg").toString());
                                enable=false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            enable=false;
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        T.s(OfficialAccountDetialActivity.this, R.string.net_server_err);
                        enable=false;
                    }

                });
        return enable;
    }

    /**
     * Exchange flow: saved-account list with order type 3. Reached from the exchange button for
     * non-player kinds and from handler case 1.
     */
    private void submitAccountExchange(final View v) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.SHARE_ACCOUNT_SAVED_LIST, new HttpJsonCallBackDialog<SavedAccountListBean>() {

                    @Override
                    public void onDataSuccess(SavedAccountListBean data) {
                        super.onDataSuccess(data);
                        mSelectionPopwinManager.setOrdertype(3);
                        showAccList(data, v);
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        Toast.makeText(mContext, R.string.net_server_err, Toast.LENGTH_SHORT).show();
                    }

                });
        HashMap<String, Object> data = new HashMap<>();
        data.put("account_id", mAccountId);
        mSelectionPopwinManager.setDataMap(data);
    }


    /**
     * Looks up the user's balances. For a 410 response with non-null data, it stores the bean or
     * coin balance in mMyRemain and posts case 3 or 4 with the anchor view. Other codes only close
     * the dialog.
     */
    private void submitPay(final String type, final View view) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        final LoadingDialog dialog = new LoadingDialog(this);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.USER_INFO, new HttpJsonCallBackDialog() {

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            dialog.dismiss();
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 410) {
                                if (object.opt("data") != null && !object.optString("data").equals("null")) {
                                    JSONObject obj = object.getJSONObject("data");
                                    if (type.equals(PAY_WD_TYPE)) {
                                        // A missing wd or money key counts as a balance of 0,
                                        // which the handler then reports as insufficient.
                                        mMyRemain = obj.opt("wd") != null ? Integer.parseInt(obj.optString("wd")) : 0;
                                        Message newMsg = Message.obtain();
                                        newMsg.obj = view;
                                        newMsg.what = 3;
                                        mHandler.sendMessage(newMsg);
                                    } else {
                                        mMyRemain = obj.opt("money") != null ? Integer.parseInt(obj.optString("money")) : 0;
                                        Message newMsg = Message.obtain();
                                        newMsg.obj = view;
                                        newMsg.what = 4;
                                        mHandler.sendMessage(newMsg);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        Toast.makeText(OfficialAccountDetialActivity.this, errorNo + " " + strMsg, Toast.LENGTH_SHORT).show();
                    }

                });
    }


    /**
     * Pay-method callback from PayWayDialog; null falls back to alipay. The recharge amount is the
     * full price, mNeedCount, not the shortfall shown in the popup: with a price of 100 and a
     * balance of 30, the popup shows 70 and 100 is requested.
     */
    @Override
    public void payWay(String way) {
        if (way == null) {
            way = "alipay";
        }
        rechargeWB(way, mNeedCount);
    }


    /**
     * Requests a recharge order. jfpay uses enum_index 2 and every other method uses 0. A 200
     * response carries data encoded with the app key, which is decoded and then parsed as a
     * PayResultBean.
     */
    private void rechargeWB(final String way, final int number) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("payment", way);
        httpParams.put("device_type", "1");
        if (way.equals("jfpay")) {
            httpParams.put("enum_index", 2);
        } else {
            httpParams.put("enum_index", 0);
        }
        httpParams.put("money", number);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.RECHANGE_WB, new HttpJsonCallBackDialog() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getInt("code") == 200) {// success
                                String realData = AuthCodeUtil.authcodeDecode(jsonObject.getString("data"), AppApi.appkey);
                                final PayResultBean bean = new Gson().fromJson(realData, PayResultBean.class);
                                String packagePath = AuvPay.class.getName();
                                String payImplPath = packagePath.substring(0, packagePath.lastIndexOf(AuvPay.class.getSimpleName()));
                                // The implementation class is built from paytype. It takes the
                                // package of AuvPay, then a subpackage named after paytype, then
                                // paytype with its first letter capitalized plus "Impl". For
                                // "alipay" this gives com.quavivo.text.newpay.alipay.AlipayImpl.
                                // If loading or creating the class fails, a toast says so and
                                // no payment starts.
                                String className = bean.getPaytype().substring(0, 1).toUpperCase() + bean.getPaytype().substring(1) + "Impl";//实现的类的名字

                                try {
                                    Class<?> implCls = Class.forName(payImplPath + bean.getPaytype() + "." + className);
                                    AuvPay auvPay = (AuvPay) implCls.newInstance();
                                    // This activity is both the context and the IPayListener, so
                                    // the outcome arrives in paySuccess or payFail.
                                    auvPay.startPay(OfficialAccountDetialActivity.this, OfficialAccountDetialActivity.this, bean.getReal_amount(), bean);
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                    Toast.makeText(OfficialAccountDetialActivity.this, "支付发起失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                    Toast.makeText(OfficialAccountDetialActivity.this, "支付发起失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                    Toast.makeText(OfficialAccountDetialActivity.this, "支付发起失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            } else {// error
                                Toast.makeText(OfficialAccountDetialActivity.this, code + "==" + msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(OfficialAccountDetialActivity.this, "支付发起失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        // A request failure is only logged; the user sees no message here.
                        Log.e("请求失败", errorNo + "==" + completionInfo);
                    }
                });
    }

    /**
     * After a successful recharge, the exchange is submitted right away without fetching the
     * balance again.
     */
    @Override
    public void paySuccess(String orderId, double money) {
        T.s(this, "充值成功" + money + "通用V币");

        submitPayExchange();
    }

    @Override
    public void payFail(String orderId, double money, String msg) {
        T.s(this, msg + "支付失败");
        Log.e("pay", "支付失败");
    }


    /**
     * Final step of a paid exchange: posts the account id. 200 shows a success toast; any other
     * code shows the server's msg.
     */
    private void submitPayExchange() {
        final LoadingDialog dialog = new LoadingDialog(this, "正在交易，请稍等。。。");
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("auv_acc_id", mAccountId);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.DISPLACE_ACCOUNT_BY_MONEY, new HttpJsonCallBackDialog() {

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            dialog.dismiss();
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 200) {
                                T.s(OfficialAccountDetialActivity.this, "交易成功");
                            } else {
                                T.s(OfficialAccountDetialActivity.this, object.optString("msg").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        T.s(OfficialAccountDetialActivity.this, R.string.net_server_err);
                    }

                });
    }


    /**
     * Shared bottom popup, created in initUI.
     */
    private SelectionPopwinManager mSelectionPopwinManager;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressLint("InflateParams")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://直接置换
                    submitAccountExchange((View) msg.obj);
                    break;
                case 2://支付后交易
                    submitPay(mAccountPayWay, (View) msg.obj);
                    break;
                case 3://V豆支付，判断余额是否足够
                    // The balance must exceed the price strictly: a balance of 100 against a price
                    // of 100 gives 0, which is not above 0, so the short-balance toast is shown.
                    if (mMyRemain - mNeedCount > 0) {
                        submitPayExchange();
                    } else {
                        T.s(mContext, "V豆余额不足，请前往支付页面充值");
                    }
                    break;
                case 4://通用V币支付，余额不足时弹出充值
                    // Same strict check for coins. When short, the popup shows the total and the
                    // shortfall, for example price 100 and balance 30 show 100 and 70.
                    if (mMyRemain - mNeedCount > 0) {
                        submitPayExchange();
                    } else {
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy_account_layout, null, false);
                        TextView totalMoneyTv = (TextView) inflate.findViewById(R.id.total_money_tv);
                        TextView needMoneyTv = (TextView) inflate.findViewById(R.id.need_money_tv);
                        TextView rechargeTv = (TextView) inflate.findViewById(R.id.recharge_tv);
                        TextView cancelTv = (TextView) inflate.findViewById(R.id.cancel_tv);
                        totalMoneyTv.setText(String.valueOf(mNeedCount));
                        needMoneyTv.setText(String.valueOf(mNeedCount - mMyRemain));
                        rechargeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chosen method comes back through payWay on this activity.
                                new PayWayDialog(OfficialAccountDetialActivity.this).setPayWayListener(OfficialAccountDetialActivity.this);
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mSelectionPopwinManager.getBaseBottomPopwin().dismiss();
                            }
                        });
                        mSelectionPopwinManager.setBasePopContent(inflate);
                        mSelectionPopwinManager.showBasePopwinOnAnim((View) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Balance from the last submitPay lookup, in beans or coins depending on the pay unit used.
     */
    int mMyRemain = 0;


    /**
     * With saved accounts, the popup lists them for selection; with none, it shows the platform
     * order view instead.
     */
    private void showAccList(final SavedAccountListBean data, View v) {
        mAccountList = data.getData().getAccount_list();
        if (mAccountList != null && mAccountList.size() > 0) {
            mSelectionPopwinManager.showBasePopwinOnAnim(v);
            mSelectionPopwinManager.setBasePopContent(mSelectionPopwinManager.getContentHolder().getSavedAccountSelectionView(true));
            mSelectionPopwinManager.getContentHolder().bindSavedAccountViewData(mAccountList);
        } else {
            mSelectionPopwinManager.setBasePopContent(mSelectionPopwinManager.getContentHolder().getAuvPlatformOrderView(true));
            mSelectionPopwinManager.showBasePopwinOnAnim(v);
        }
    }


    /**
     * Maps the kind to a collect type; any kind other than 2 or 3 becomes OFFICIAL_ACCOUNT. With
     * mIscollect at 0 it adds with an empty id, otherwise it removes using mColid. The callback
     * stores the new collection id.
     */
    private void addCollect() {
        mOnLikeBtnClick = true;
        int type = OFFICIAL_ACCOUNT;
        if (mAccountType == AUV_PLATFORM_ACCOUNT) type = AUV_PLATFORM_ACCOUNT;
        if (mAccountType == PLAYER_ACCOUNT) type = PLAYER_ACCOUNT;
        int finalType = type;
        mIsCollect = Comm.collectOperator(OfficialAccountDetialActivity.this, finalType, mIscollect == 0, mAccountId, mIscollect == 0 ? "" : String.valueOf(mColid), new Comm.IDCallback() {
            @Override
            public void onIdCallback(long id) {
                mColid = id;
            }
        });
    }


    private LoadingDialog mLoadingDialog;

    /**
     * Loads a player account. Success binds the data, loads comments and closes the dialog; the
     * other outcomes only close the dialog.
     */
    private void requestPlayerData() {
        mLoadingDialog = new LoadingDialog(mContext);
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("releaseid", mAccountId);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.MY_RELEASE_ACCOUNT_DETAIL, new HttpJsonCallBackDialog<OrderAccountDetialBean>() {

                    @Override
                    public void onDataSuccess(OrderAccountDetialBean data) {
                        super.onDataSuccess(data);
                        bindData(data);
                        requestCommentData();
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Loads an official or platform account. A response without data closes the screen, and a
     * failure shows a toast then finishes 500 ms later through mHandler.
     */
    private void requestData() {
        if (!TextUtils.isEmpty(mAccountId)) {
            mLoadingDialog = new LoadingDialog(mContext);
            HttpParams httpParams = AppApi.getHttpParams(true);
            httpParams.put("accountid", mAccountId);
            String url = AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL;
            NetRequest.request(this)
                    .setParams(httpParams)
                    .get(url, new HttpJsonCallBackDialog<OrderAccountDetialBean>() {

                        @Override
                        public void onDataSuccess(OrderAccountDetialBean data) {
                            super.onDataSuccess(data);
                            bindData(data);

                            requestCommentData();

                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onJsonSuccess(int code, String msg, String data) {
                            mLoadingDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            mLoadingDialog.dismiss();
                            Toast.makeText(mContext, R.string.net_no_data, Toast.LENGTH_SHORT).show();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        }
                    });
        } else {
            T.s(mContext, "参数错误");
            finish();
        }
    }

    /**
     * Fills every section from one response. Image paths are prefixed with AppApi.BASE, and the
     * collect flag is copied to both like views and to mIscollect.
     */
    private void bindData(OrderAccountDetialBean data) {
        AccountDetialBean accData = data.getData();
        GlideDisplay.display(mAccountGameIconRiv, AppApi.BASE + accData.getImg());
        GlideDisplay.display(mBgImgIv, AppApi.BASE + data.getData().getBg_img());
        // Shows fractions only when present: 12.5 prints as 12.5, while 12.0 goes through
        // Math.round and prints as 12.
        if (data.getData().getMoney() - (int) data.getData().getMoney() != 0) {
            mImportantAccWorthTv.setText("价值：" + data.getData().getMoney());
        } else {
            mImportantAccWorthTv.setText("价值：" + Math.round(data.getData().getMoney()));
        }
        mImportantAccOrderCountTv.setText("预约：" + data.getData().getOrder_count()+"人");
        mBtnOrderedCountTv.setText(data.getData().getOrder_count()+"人");
        showCard(accData.getImglist());//幻灯片
        mExpandTv.setText(accData.getContent());
        // Props is a comma-separated list, so "a,b" becomes two chips in the flow layout; an empty
        // value adds none.
        if (!TextUtils.isEmpty(accData.getProps()))
            initFlowLL(accData.getProps().split(","));

        mAccountGameNameTv.setText(accData.getGamename());
        mReleaseGameTitleTv.setText(accData.getGamename());
        mAccountGameTypeTv.setText(data.getData().getGametype());
        mStateBarView.setText(accData.getGamename());
        mBgLikeBtnIv.setSelected(accData.getIscollect() != 0);
        mLikeBtn.setSelected(accData.getIscollect() != 0);
        mIscollect = accData.getIscollect();

        if (mAccountType != PLAYER_ACCOUNT) {
            mAccountGameDescTv.setText(accData.getSize() + " 丨 " + accData.getDowncnt() + "次下载");
        }
        if (mAccountType == AUV_PLATFORM_ACCOUNT) {
            mWdPerHour=accData.getRent_price();
            mAuvAccountRentRequestTv.setText("租用条件" + accData.getRent_price() + " V豆每小时");
            mAuvAccountDisplaceRequestTv.setText("置换条件" + accData.getMoney() + "元充值账号");
        }
        // A player account may lack either exchange condition. Each missing one shows the no-info
        // text and hides its button.
        if (mAccountType == PLAYER_ACCOUNT) {//买家号绑定的条件可能会没有 甚至 条件一 也会为空
            if (TextUtils.isEmpty(accData.getExchange_request())) {
                ((TextView) findViewById(R.id.exchange_content_tv)).setText("暂无信息");
                mAccountExchangeTv.setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.exchange_content_tv)).setText(accData.getExchange_request());
            }
            if (TextUtils.isEmpty(accData.getExchange_unit())) {
                ((TextView) findViewById(R.id.exchange_money_request_tv)).setText("暂无信息");
                mPayExchangeTv.setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.exchange_money_request_tv)).setText(accData.getExchange_reqtwo() + accData.getExchange_unit());
            }
        }
        mInfoPlatformTv.setText(TextUtils.isEmpty(accData.getPlatformname()) ? "阿游威" : accData.getPlatformname());
        mInfoServerTv.setText(accData.getGameservice());
        mInfoGameTv.setText(accData.getGamename());
        mInfoNicknameTv.setText(accData.getRole_name());
        mInfoClassTv.setText(accData.getJob());
        mInfoLevelTv.setText(accData.getAcc_level());
        mColid = accData.getColid();
        // Both fields must be non-null. A reqtwo of "100" with unit V豆 sets the price to 100 and
        // later routes payment through the bean balance.
        if (accData.getExchange_unit() != null && accData.getExchange_reqtwo() != null) {
            mNeedCount = Integer.parseInt(accData.getExchange_reqtwo());
            mAccountPayWay = accData.getExchange_unit();
        }

    }

    /**
     * Inflates one card per URL and loads it with Glide. Paths starting with "/" get the base
     * address and full URLs are used as given; the gray color stands in during loading and on
     * error.
     */
    private void showCard(List<String> urlList) {
        for (int i = 0; i < urlList.size(); i++) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_detail_pager_card, null, false);
            final ImageView riv = (ImageView) inflate.findViewById(R.id.card_pic_riv);
            String url = urlList.get(i);
            Glide.with(mContext)
                    .load(url.startsWith("/") ? AppApi.BASE + url : url)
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
            mImageViewList.add(inflate);
        }
        mPagerAdapter.updateViews(mImageViewList);
        // With more than one card, the pager jumps to page 1 after 100 ms and back to page 0 after
        // 150 ms, both without animation.
        if (urlList.size()>1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCardViewPagerVp.setCurrentItem(1, false);
                }
            }, 100);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCardViewPagerVp.setCurrentItem(0, false);
                }
            }, 150);
        }
    }

    /**
     * Loads the comments. On data, the list is swapped in and the count shown; a no-data code or a
     * failure shows a count of 0.
     */
    private void requestCommentData() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid", mAccountId);
        final LoadingDialog commentDialog = new LoadingDialog(mContext);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.OFFICIAL_SHARE_ACCOUNT_COMMENT, new HttpJsonCallBackDialog<LeaseCommentBean>() {

                    @Override
                    public void onDataSuccess(LeaseCommentBean data) {
                        super.onDataSuccess(data);
                        final LeaseCommentBean.DataBean data1 = data.getData();
                        if (data1 != null) {
                            mCommentData = data1.getComment_list();
                            mCommentCountTv.setText("全部评论（" + mCommentData.size() + "）");
                            mCommentAdapter.notifyDataSetChanged();
                        }
                        commentDialog.dismiss();
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        if (code == AppApi.CODE_NO_DATA) {
                            mCommentCountTv.setText("全部评论（0）");
                        }
                        commentDialog.dismiss();

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        mCommentCountTv.setText("全部评论（0）");
                        commentDialog.dismiss();
                    }

                });
    }

    private void initFlowLL(String[] strArr) {
        mEquipmentInfoFll.addTextContent(strArr);
    }

    /**
     * Holds fixed sample text set by its constructor.
     */
    public class TempCommentInfo {
        String name;
        String contentText;
        String startData;
        String endData;

        public TempCommentInfo() {
            name = "Title";
            contentText = "content content content content content content content content ";
            startData = "19990101";
            endData = "20990909";
        }
    }

    /**
     * -1 until initEvent replaces it with the real threshold.
     */
    private int mJudgeLineHeight = -1;
    /**
     * True means the next allowed toggle fades the title bar in; false means it fades it out.
     */
    private boolean mStateBarFadeState = true;

    /**
     * 根据滚动位置切换标题栏的显隐
     */
    private void toolbarStateToggle() {
        int[] location = new int[2];
        mAgentSv.getChildAt(0).getLocationInWindow(location);
        int newH = location[1];
        if (newH < mJudgeLineHeight) {
            filterToggleEvent(mStateBarFadeState);
        } else if (newH > mJudgeLineHeight) {
            filterToggleEvent(!mStateBarFadeState);
        }
    }

    /**
     * Runs the fade only when allowed, then flips the state so the same direction cannot repeat.
     */
    private void filterToggleEvent(boolean allow) {
        if (allow) {
            changeToolbarColor(mStateBarFadeState);
            mStateBarFadeState = !mStateBarFadeState;
        }
    }


    /**
     * Animates the bar's alpha over 300 ms, from 0 to 1 when fading in and from 1 to 0 when fading
     * out.
     */
    private void changeToolbarColor(boolean fade) {
        ValueAnimator valueAnimator;
        if (fade) {
            valueAnimator = ObjectAnimator.ofFloat(mStateBarRl, "alpha", 0, 1);
        } else {
            valueAnimator = ObjectAnimator.ofFloat(mStateBarRl, "alpha", 1, 0);
        }
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    @BindView(R.id.btn_ordered_count_tv)
    TextView mBtnOrderedCountTv;

    /**
     * Animates only when visibility actually changes, so repeated scroll events do not restart the
     * slide. INVISIBLE keeps the button's space in the layout.
     */
    private void manageFlotingCommentBtn(boolean commentAreaInScreen) {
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
     * Creates a centered, pill-backed label 34 dp tall, with the given horizontal padding, and
     * adds it to target.
     */
    private void newTextView(int padding, String text, ViewGroup target) {
        TextView textView = new TextView(this);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setHeight(BaseAppUtil.dip2px(mContext, 34));
        textView.setBackgroundResource(R.drawable.shape_oval_corner_17dp_color_gray_e0);
        target.addView(textView);
    }


    /**
     * Reads the activity's mCommentData; a null list yields zero rows.
     */
    public class OfficialAccountCommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail_comment, parent, false);
            return new CommentViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            holder.setData(mCommentData.get(position));
        }

        @Override
        public int getItemCount() {
            return mCommentData == null ? 0 : mCommentData.size();
        }

    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Looks up the row views on each bind, hides the rating widgets, and formats the comment
         * time in the default time zone.
         */
        public void setData(LeaseCommentBean.LeaseComment bean) {
            ((TextView) itemView.findViewById(R.id.username_tv)).setText(bean.getCommentUserName());
            ((TextView) itemView.findViewById(R.id.expand_text_view)).setText(bean.getCommentContent());
            ((TextView) itemView.findViewById(R.id.comment_date_tv)).setText(
                    new SimpleDateFormat("yyyy-MM-dd")
                            .format(new Date(Long.parseLong(bean.getCommentTime() + "000"))));
            // Comment times arrive in seconds, and appending "000" turns them into milliseconds:
            // "1500000000" becomes 1500000000000.
            GlideDisplay.display(((ImageView) itemView.findViewById(R.id.user_icon_iv)), bean.getUserHeadImg());
            itemView.findViewById(R.id.user_rating_number_tv).setVisibility(View.GONE);
            itemView.findViewById(R.id.user_rating_sb).setVisibility(View.GONE);

        }
    }

    /**
     * After a login, reloads the detail only to refresh the collect state. When the user had
     * tapped like and the server state still matches the local one, the like is repeated: local 0,
     * server 0 runs addCollect; server 1 does not.
     */
    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        if (isLogin) {
            if (mAccountType == 3) {//买家号
                HttpParams params = AppApi.getHttpParams(false);
                params.put("releaseid", mAccountId);
                NetRequest.request(this)
                        .setParams(params)
                        .post(AppApi.MY_RELEASE_ACCOUNT_DETAIL, new HttpJsonCallBackDialog<OrderAccountDetialBean>() {

                            @Override
                            public void onDataSuccess(OrderAccountDetialBean data) {
                                super.onDataSuccess(data);
                                mLikeBtn.setSelected(data.getData().getIscollect() != 0);
                                mBgLikeBtnIv.setSelected(data.getData().getIscollect() != 0);
                                boolean sameIsCollect = mIscollect == data.getData().getIscollect();
                                mIscollect = data.getData().getIscollect();
                                mColid = data.getData().getColid();
                                if (mOnLikeBtnClick && sameIsCollect) {
                                    addCollect();
                                }
                            }

                            @Override
                            public void onJsonSuccess(int code, String msg, String data) {

                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg, String completionInfo) {

                            }
                        });
            } else {
                HttpParams httpParams = AppApi.getHttpParams(true);
                httpParams.put("accountid", mAccountId);
                String url = AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL;
                NetRequest.request(this)
                        .setParams(httpParams)
                        .get(url, new HttpJsonCallBackDialog<OrderAccountDetialBean>() {

                            @Override
                            public void onDataSuccess(OrderAccountDetialBean data) {
                                super.onDataSuccess(data);
                                mLikeBtn.setSelected(data.getData().getIscollect() != 0);
                                mBgLikeBtnIv.setSelected(data.getData().getIscollect() != 0);
                                boolean sameIsCollect = mIscollect == data.getData().getIscollect();
                                mIscollect = data.getData().getIscollect();
                                mColid = data.getData().getColid();
                                if (mOnLikeBtnClick && sameIsCollect) {
                                    addCollect();
                                }
                            }

                            @Override
                            public void onJsonSuccess(int code, String msg, String data) {

                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg, String completionInfo) {

                            }
                        });
            }

        }
    }

    /**
     * Left empty; collect results reach this screen through the listener registered with Comm in
     * initEvent.
     */
    @Override
    public void onCollectRespose(int responseCode) {

    }

    /**
     * Closes the popup manager's side window before the base class resumes.
     */
    @Override
    protected void onResume() {
        if (mSelectionPopwinManager != null) {
            mSelectionPopwinManager.dismissSideWindow();
        }
        super.onResume();
    }

    public static void startAccountDetailAct(Context context, String accountId, int type) {
        startAccountDetailAct(context, accountId, type, -1);
    }

    /**
     * When offline, shows a toast and does not start the screen.
     */
    public static void startAccountDetailAct(Context context, String accountId, int type, int extendTypeDetail) {
        if (!BaseAppUtil.isOnline(context)) {
            T.s(context, "网络不通，请稍后再试！");
            return;
        }
        Intent starter = new Intent(context, OfficialAccountDetialActivity.class);
        starter.putExtra(ACCOUNT_ID, accountId);
        starter.putExtra(TYPE, type);
        starter.putExtra(EXTEND_TYPE_DETAIL,extendTypeDetail);
        context.startActivity(starter);
    }

    /**
     * Opens the screen in renew mode with the hours already used, which set the upper limit of the
     * rental time picker.
     */
    public static void startAccountDetailActAuvRenew(Context context,String accountId,int type,int hours){
        if (!BaseAppUtil.isOnline(context)) {
            T.s(context, "网络不通，请稍后再试！");
            return;
        }
        Intent starter = new Intent(context, OfficialAccountDetialActivity.class);
        starter.putExtra(ACCOUNT_ID, accountId);
        starter.putExtra(TYPE, type);
        starter.putExtra(EXTEND_TYPE_DETAIL,AUV_ACCOUNT_RENEW);
        starter.putExtra("hours",hours);
        context.startActivity(starter);
    }

}
