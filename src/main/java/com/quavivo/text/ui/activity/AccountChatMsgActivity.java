/*
 * Shows the chat thread about one released game account and lets the user send messages and start
 * a swap for it. onCreate reads the intent extras, builds one of several top panels chosen by the
 * "mPage" extra, sets up the message list and the sliding drawer, then calls requestData.
 * requestData loads the thread, stores the release id from the reply, and then starts the
 * read-mark, account-detail and release-terms requests. The exchange buttons run an email check,
 * then a limit check, then either open an order screen or query the balance and show a pay sheet.
 * From that sheet the swap is paid straight away, or after a recharge through a payment class
 * loaded by reflection. Fields such as mReleaseid, mNeedCount, mPayUnit and mMyRemain are shared
 * state that later steps read, so the response or panel setup that writes each one has to come
 * before the step that uses it.
 */
package com.quavivo.text.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.game.sdk.log.T;
import com.game.sdk.util.AuthCodeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountChatMsgAdapter;
import com.quavivo.text.bean.AccountChatMsgBean;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.bean.PayResultBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.newpay.AuvPay;
import com.quavivo.text.newpay.IPayListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.dialog.PayWayDialog;
import com.quavivo.text.ui.popwin.SelectionPopwinManager;
import com.quavivo.text.uivtl.act.BasePortraitActivity;
import com.quavivo.text.uivtl.act.OfficialAccountOrderNaviActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.adapter.AccountScreenshotAdapter;
import com.quavivo.text.uivtl.dlg.ResultTipDialog;
import com.quavivo.text.util.AccountShareUtil;
import com.quavivo.text.view.FlowLinearLayout;
import com.quavivo.text.view.OrderAccountDetailView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号聊天信息
 */

public class AccountChatMsgActivity extends BasePortraitActivity implements View.OnTouchListener,PayWayDialog.PayWayListener, IPayListener {
    /**
     * Page keys that onCreate compares with the "mPage" extra to choose which top panel to build.
     * A missing or unmatched value builds no panel. The fields aren't final, so assigning any of
     * them elsewhere changes that matching.
     */
    public static String NO_GET_APPLY = "NO_GET_APPLY";
    public static String GET_APPLY = "GET_APPLY";
    public static String NO_SUBMIT_APPLY = "NO_SUBMIT_APPLY";
    public static String SUBMIT_APPLY = "SUBMIT_APPLY";
    public static String OVER = "OVER";


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back_btn_iv)
    ImageView mBackBtnIv;
    @BindView(R.id.go_to_detail_tv)
    TextView mGoToDetailTv;
    @BindView(R.id.accontDetailLl)
    OrderAccountDetailView mAccontDetailLl;
    @BindView(R.id.chat_content_et)
    EditText mChatContentEt;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    /** 发布购买成功的账号的id */
    private String mReleaseAccId;
    /** 预约账号的id */
    private String mReserveId;
    /**
     * Sent as "user_id" both when posting a message and when loading the thread. It is
     * concatenated onto "", so a missing extra goes out as the text "null".
     */
    private String mReleaseUserId;
    @BindView(R.id.drawer)
    SlidingDrawer mDrawer;
    @BindView(R.id.handle)
    ImageView handle;
    @BindView(R.id.handleLl)
    LinearLayout handleLl;
    /**
     * requestData swaps in a freshly parsed list when append is false and hands it to the adapter
     * through updateDataNotify. submitLastMsg and the scroll step read its last element, so an
     * empty or null list makes both of them skip.
     */
    private List<AccountChatMsgBean.AccountChatMsg> mChatMsgList;
    private AccountChatMsgAdapter mMsgAdapter;
    /**
     * Set only by the panel builders that inflate layout_apply_top, and left null on the other
     * pages. requestReleaseInfo checks the two row views for null before writing to them.
     */
    private View mRequestOneLL,mRequestTwoLL;
    private TextView mRequestOneTv,mRequestTwoTv;
    /** 账号状态 */
    private String mPage;
    @BindView(R.id.top_title_info_fl)
    FrameLayout mTopTitleInfoFl;
    @BindView(R.id.chatMsgLl)
    LinearLayout mChatMsgLl;
    /**
     * Exchange buttons inside the apply panel. Only initApplyTop and initNoApplyTop set them and
     * attach click handlers.
     */
    private TextView mExchange1Tv,mExchange2Tv;
    /**
     * Summary views of the release panel, set only by initReleaseTop. requestAccountInfo writes
     * them inside its null checks on the popup views, which createPopwinView fills during the same
     * setup, so both groups are either all set or all null.
     */
    private TextView mPlatformInfoTv;
    private TextView mGameInfoTv;
    private TextView mServerInfoTv;
    private TextView mLevelInfoTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.submit_release_btn)
    Button mSubmitReleaseBtn;
    private PopupWindow mPopupWindow;//提交申请弹窗
    /**
     * Detail views inside the submit popup, all found in createPopwinView. requestAccountInfo
     * fills them when the reserved account's details arrive.
     */
    private TextView mPlatformInfoPopTv;
    private TextView mGameInfoPopTv;
    private TextView mServerInfoPopTv;
    private TextView mLevelInfoPopTv;
    private TextView mClassInfoPopTv;
    private TextView mNicknameInfoPopTv;
    private FlowLinearLayout mEquipmentInfoPopFll;
    private RecyclerView mScreenshotPopRcv;
    private TextView mAccountDescPopTv;
    private Button mSubmitPopBtn;
    private ImageView mClosePopIv;
    /**买家提交置换账号弹窗*/
    private SelectionPopwinManager mSelectionPopwinManager;
    /**
     * Unit from the "payUnit" extra. submitPay compares it with "V豆" to decide which balance field
     * to read, and the apply panels append it to a digits-only requirement for display.
     */
    private String mPayUnit;
    /**
     * Required amount parsed from the "exchange2" extra. It stays 0 when that extra is missing,
     * empty or "0". submitPay compares the balance against it, and payWay sends it as the recharge
     * amount.
     */
    private int mNeedCount;
    /**
     * Balance read from the most recent USER_INFO reply. It is compared with mNeedCount to choose
     * between paying straight away and recharging first.
     */
    private int mMyRemain;
    /**
     * Release id taken from the chat-detail reply. It is 0 until that reply arrives, so a detail
     * or exchange click before then sends 0.
     */
    private long mReleaseid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras come from one of the start overloads. With the single-id overload, mPage,
        // mReleaseUserId and the exchange extras are null, so no top panel is built.
        mPage = intent.getStringExtra("mPage");
        mReleaseAccId = intent.getStringExtra("id");
        // reserveId falls back to "" so the bespeakid parameters in requestAccountInfo and
        // submitPassApply are never null.
        mReserveId = intent.getStringExtra("reserveId")==null?"":intent.getStringExtra("reserveId").toString();
        mReleaseUserId = intent.getStringExtra("releaseUserId");
        // The drawer starts hidden. Its open, close and scroll listeners below only restyle the
        // handle and the detail view.
        mDrawer.setVisibility(View.GONE);
        // Exactly one panel builder runs for each recognised page. The release page also creates
        // the popup here, before requestData, so the popup fields exist by the time the account
        // details arrive.
        if (NO_SUBMIT_APPLY.equals(mPage)) {//卖家没有提交账号申请
            initNoApplyTop(intent);
        } else if(SUBMIT_APPLY.equals(mPage)){//买家申请了账号
            initApplyTop(intent);
        } else if(NO_GET_APPLY.equals(mPage)){//买家没有提交账号申请
            initNoGetApplyTop();
        } else if(GET_APPLY.equals(mPage)){//买家申请了账号
            initReleaseTop();
        }else if(OVER.equals(mPage)){
            initOverApplyTop();
        }
        // The list and adapter have to exist before requestData at the end of onCreate, because
        // the response callback calls updateDataNotify and getItemCount on them.
        mChatMsgList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMsgAdapter = new AccountChatMsgAdapter(mChatMsgList);
        recyclerView.setAdapter(mMsgAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                /** 最后一个ItemView在下面留出空白 */
                if(parent.getChildAdapterPosition(view)==mMsgAdapter.getItemCount()-1){
                    outRect.set(0, 0, 0, BaseAppUtil.dip2px(mContext,10));
                }
            }
        });
        // The chat image inside the embedded detail view is hidden because this screen is already
        // the chat.
        mAccontDetailLl.hideChatImg(true);
        mAccontDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the detail view inside the drawer closes the drawer with an animation.
                mDrawer.animateClose();
            }
        });
        // Both the message area and the list use onTouch, which consumes their touches while the
        // drawer is open so the list underneath doesn't scroll or react.
        mChatMsgLl.setOnTouchListener(this);
        recyclerView.setOnTouchListener(this);
        mBackBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                // An open drawer gets a white handle background. The detail view is given focus
                // and enabled so it takes the tap that closes the drawer.
                handleLl.setBackgroundResource(R.color.white);
                mAccontDetailLl.requestFocus();
                mAccontDetailLl.setEnabled(true);
                mAccontDetailLl.setFocusable(true);
            }
        });
        mDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                handleLl.setBackgroundResource(R.color.tranparent);
            }
        });
        mDrawer.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
            @Override
            public void onScrollStarted() {
            }

            @Override
            public void onScrollEnded() {
                // When a drag ends, the handle turns white. If the drag ends closed, the close
                // listener then sets the handle back to transparent.
                handleLl.setBackgroundResource(R.color.white);
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is captured in a final local so the failure callback can put it back
                // after the field has been cleared.
                final String s = mChatContentEt.getText().toString();
                HttpParams httpParams = AppApi.getHttpParams(true);
                httpParams.put("user_id","" + mReleaseUserId);
                httpParams.put("accrelease_id",mReleaseAccId);
                httpParams.put("content",s);
                NetRequest.request(this)
                        .setParams(httpParams)
                        .post(AppApi.CHAT_MSG_SUBMIT, new HttpJsonCallBackDialog() {
                            @Override
                            public void onJsonSuccess(int code, String msg, String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // This checks the code inside the response body. On 200 the
                                    // whole thread is reloaded instead of adding the sent message
                                    // locally, so the list matches the server order.
                                    if (jsonObject.getInt("code") == 200) {
                                        requestData();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                                mChatContentEt.setText(s);
                                sToast("发送失败");
                            }
                        });
                // The input is cleared as soon as the request is queued, before any reply.
                // onFailure restores the captured text so nothing is lost.
                mChatContentEt.setText("");
            }
        });

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The popup manager shares the activity's handler. createBottomPopwin must run here,
        // because submitPay later sets content on that bottom popup and dismisses it through
        // getBaseBottomPopwin.
        mSelectionPopwinManager = new SelectionPopwinManager(this,mHandler);
        mSelectionPopwinManager.createBottomPopwin("置换",true);
        // First load of the thread. Everything that depends on mReleaseid runs from this request's
        // success callback.
        requestData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_chat_msg;
    }

    @Override
    protected int getStatusBarColor() {
        // ARGB value: fully opaque light grey.
        return 0xfff3f3f3;
    }

    /**
     * Replaces whatever the top frame holds with one centred 13sp line stating that the account
     * has already been swapped.
     */
    private void initOverApplyTop() {
        TextView textView = new TextView(this);
        textView.setText("账号已被置换");
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        textView.setTextColor(0xff1b1b1b);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        mTopTitleInfoFl.removeAllViews();
        mTopTitleInfoFl.addView(textView);
    }

    /**
     * Same single-line layout as initOverApplyTop, stating that the applicant has not provided an
     * account yet.
     */
    private void initNoGetApplyTop() {
        TextView textView = new TextView(this);
        textView.setText("申请人暂无提供账号");
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        textView.setTextColor(0xff1b1b1b);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        mTopTitleInfoFl.removeAllViews();
        mTopTitleInfoFl.addView(textView);
    }

    /**
     * Apply panel with both requirement rows and both exchange buttons left as the layout defines
     * them. The texts set here from the extras are overwritten later by requestReleaseInfo when
     * the server returns terms.
     */
    private void initApplyTop(Intent intent) {
        mGoToDetailTv.setVisibility(View.VISIBLE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_apply_top, null, false);
        mRequestOneLL = inflate.findViewById(R.id.request_one_ll);
        mRequestTwoLL = inflate.findViewById(R.id.request_two_ll);
        mRequestOneTv = (TextView) inflate.findViewById(R.id.request_one_tv);
        mRequestTwoTv = (TextView) inflate.findViewById(R.id.request_two_tv);
        mExchange1Tv = (TextView) inflate.findViewById(R.id.exchange1_tv);
        mExchange2Tv = (TextView) inflate.findViewById(R.id.exchange2_tv);
        mTopTitleInfoFl.addView(inflate);
        String exchange1 = intent.getStringExtra("exchange1");
        String exchange2 = intent.getStringExtra("exchange2");
        mPayUnit = intent.getStringExtra("payUnit");
        // An empty or missing first requirement leaves the row text at its layout default.
        if (exchange1 != null && !exchange1.equals("")) {
            mRequestOneTv.setText(exchange1);
        }
        // A requirement of "0" counts as no coin requirement, so mNeedCount stays 0 and the row
        // keeps its default text.
        if (exchange2 != null && !exchange2.equals("") && !exchange2.equals("0")) {
            // A digits-only value gets the unit appended for display. For example, "50" with unit
            // "V豆" sets mNeedCount to 50 and shows "50V豆". A value above 2147483647 makes parseInt
            // throw NumberFormatException.
            if (exchange2.matches("\\d+")) {
                mNeedCount = Integer.parseInt(exchange2);
                mRequestTwoTv.setText(exchange2 + mPayUnit);
            } else {
                // When the unit is already present, the count is the digits before the first
                // occurrence of mPayUnit. With payUnit "V豆" and exchange2 "50V豆" this gives 50.
                // mPayUnit must occur in exchange2, or indexOf returns -1 and substring throws.
                mNeedCount = Integer.parseInt(exchange2.substring(0,exchange2.indexOf(mPayUnit)));
                mRequestTwoTv.setText(exchange2);
            }
        }
        // The detail screen is opened with mReleaseid, so a tap before the chat-detail reply sends
        // 0.
        mGoToDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerAccountDetailPortraitActivity.start(mContext, mReleaseid);
            }
        });
        // First exchange button: the non-empty "pay" way makes enableAccountExchange open the
        // order screen after the limit check passes. Type 3 is sent as the limit-check type.
        mExchange1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int what) {
                        // checkEmail reports through this callback. Only a true result continues
                        // to the limit check, and nothing happens otherwise.
                        if (result){
                            enableAccountExchange(3, "pay", "" + mReleaseid, v);
                        }
                    }
                });
            }
        });
        // Second exchange button: the empty way makes enableAccountExchange go to submitPay, which
        // pays the requirement in mPayUnit.
        mExchange2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int what) {
                        if (result){
                            enableAccountExchange(3, "", "" + mReleaseid, v);
                        }
                    }
                });
            }
        });
    }



    /**
     * Release panel for the side that received an application. It shows the submit button and a
     * summary strip that opens the full detail popup.
     */
    private void initReleaseTop() {
        mSubmitReleaseBtn.setVisibility(View.VISIBLE);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_release_top_info, null, false);
        // MATCH_PARENT width is set explicitly because the view was inflated without a parent, so
        // its XML layout params were not applied.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        mPlatformInfoTv = (TextView) inflate.findViewById(R.id.platform_info_tv);
        mGameInfoTv = (TextView) inflate.findViewById(R.id.game_info_tv);
        mServerInfoTv = (TextView) inflate.findViewById(R.id.server_info_tv);
        mLevelInfoTv = (TextView) inflate.findViewById(R.id.level_info_tv);
        // The popup must be created before the strip's click listener can show it, and before
        // requestAccountInfo tries to fill the popup views.
        initReleaseEvent(inflate);
        mTopTitleInfoFl.addView(inflate);
    }

    private void initReleaseEvent(View inflate){
        createPopwinView();
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup drops in at the top of the window. Gravity.TOP with 0,0 offsets places
                // it relative to the window, with the strip used only for its window token.
                mPopupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
            }
        });
        mSubmitReleaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom submit button and the popup's submit button both send the same
                // reserve id to submitPassApply.
                submitPassApply(mReserveId);
            }
        });
    }

    /**
     * Variant of the apply panel with both requirement rows hidden and no exchange buttons wired.
     * requestReleaseInfo can make the rows visible again when the server returns terms.
     */
    private void initOrderTop() {
        mGoToDetailTv.setVisibility(View.VISIBLE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_apply_top, null, false);
        mRequestOneLL = inflate.findViewById(R.id.request_one_ll);
        mRequestOneLL.setVisibility(View.GONE);
        mRequestTwoLL = inflate.findViewById(R.id.request_two_ll);
        mRequestTwoLL.setVisibility(View.GONE);
        mRequestOneTv = (TextView) inflate.findViewById(R.id.request_one_tv);
        mRequestTwoTv = (TextView) inflate.findViewById(R.id.request_two_tv);
        mTopTitleInfoFl.addView(inflate);
        mGoToDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerAccountDetailPortraitActivity.start(mContext, mReleaseid);
            }
        });
    }


    /**
     * Both rows start hidden. Each row and its exchange button are shown only when the matching
     * extra has a value, so a side with no requirement offers no button for it.
     */
    private void initNoApplyTop(Intent intent) {
        mGoToDetailTv.setVisibility(View.VISIBLE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_apply_top, null, false);
        mRequestOneLL = inflate.findViewById(R.id.request_one_ll);
        mRequestTwoLL = inflate.findViewById(R.id.request_two_ll);
        mRequestOneLL.setVisibility(View.GONE);
        mRequestTwoLL.setVisibility(View.GONE);
        mRequestOneTv = (TextView) inflate.findViewById(R.id.request_one_tv);
        mRequestTwoTv = (TextView) inflate.findViewById(R.id.request_two_tv);
        mExchange1Tv = (TextView) inflate.findViewById(R.id.exchange1_tv);
        mExchange2Tv = (TextView) inflate.findViewById(R.id.exchange2_tv);
        mTopTitleInfoFl.addView(inflate);
        String exchange1 = intent.getStringExtra("exchange1");
        String exchange2 = intent.getStringExtra("exchange2");
        mPayUnit = intent.getStringExtra("payUnit");
        if (exchange1 != null && !exchange1.equals("")) {
            mRequestOneLL.setVisibility(View.VISIBLE);
            mExchange1Tv.setVisibility(View.VISIBLE);
            mRequestOneTv.setText(exchange1);
        }
        // Same parsing as in initApplyTop: a digits-only value gets the unit appended, and
        // otherwise the digits before the first mPayUnit become mNeedCount.
        if (exchange2 != null && !exchange2.equals("") && !exchange2.equals("0")) {
            mRequestTwoLL.setVisibility(View.VISIBLE);
            mExchange2Tv.setVisibility(View.VISIBLE);
            if (exchange2.matches("\\d+")) {
                mNeedCount = Integer.parseInt(exchange2);
                mRequestTwoTv.setText(exchange2 + mPayUnit);
            } else {
                mNeedCount = Integer.parseInt(exchange2.substring(0,exchange2.indexOf(mPayUnit)));
                mRequestTwoTv.setText(exchange2);
            }
        }
        mGoToDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerAccountDetailPortraitActivity.start(mContext, mReleaseid);
            }
        });
        // As in initApplyTop, the "pay" way leads to the order screen and the empty way leads to
        // submitPay, both only after the email check and the limit check pass.
        mExchange1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int what) {
                        if (result){
                            enableAccountExchange(3, "pay", "" + mReleaseid, v);
                        }
                    }
                });

            }
        });
        mExchange2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean result, int what) {
                        if (result){
                            enableAccountExchange(3, "", "" + mReleaseid, v);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the popup that shows the applicant's full account details, with its submit and close
     * handlers. The text views are filled later by requestAccountInfo.
     */
    private void createPopwinView(){
        View popView = LayoutInflater.from(this).inflate(R.layout.popwin_release_pop_info, null, false);
        popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mPlatformInfoPopTv = (TextView) popView.findViewById(R.id.platform_info_pop_tv);
        mGameInfoPopTv = (TextView) popView.findViewById(R.id.game_info_pop_tv);
        mServerInfoPopTv = (TextView) popView.findViewById(R.id.server_info_pop_tv);
        mLevelInfoPopTv = (TextView) popView.findViewById(R.id.level_info_pop_tv);
        mClassInfoPopTv = (TextView) popView.findViewById(R.id.class_info_pop_tv);
        mNicknameInfoPopTv = (TextView) popView.findViewById(R.id.nickname_info_pop_tv);
        mEquipmentInfoPopFll = (FlowLinearLayout) popView.findViewById(R.id.equipment_info_pop_fll);
        mScreenshotPopRcv = (RecyclerView) popView.findViewById(R.id.screenshot_pop_rcv);
        mAccountDescPopTv = (TextView) popView.findViewById(R.id.account_desc_pop_tv);
        mSubmitPopBtn = (Button) popView.findViewById(R.id.submit_pop_btn);
        mClosePopIv = (ImageView) popView.findViewById(R.id.close_pop_iv);
        // Submitting from inside the popup sends the same request as the release panel's submit
        // button.
        mSubmitPopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassApply(mReserveId);
            }
        });
        mClosePopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The popup is sized to the full width with wrap-content height. Focusable and touchable
        // let it receive input, and the drop animation style is used when it shows and hides.
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(popView);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_drop_anim_style);
    }

    /**
     * Replace mode: the thread is reloaded and the current list is thrown away.
     */
    private void requestData() {
        requestData(false);
    }

    /**
     * Posts the user and release ids and parses the reply's data.chatlist with Gson into message
     * beans. Only replace mode swaps the parsed list into mChatMsgList. With append true,
     * mChatMsgList keeps its current contents.
     */
    private void requestData(boolean append) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("user_id",""+mReleaseUserId);
        httpParams.put("accrelease_id",mReleaseAccId);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.GET_CHAT_MESSAGE_DETAIL, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // This is the code in the JSON body, not the callback's code
                            // parameter. Any other value skips every later step, including the
                            // follow-up requests.
                            if (jsonObject.getInt("code")==200){
                                String dataStr = jsonObject.getJSONObject("data").getString("chatlist");
                                // getLong throws JSONException when "releaseid" is missing. The
                                // catch below then skips the list update and the follow-up
                                // requests.
                                mReleaseid = jsonObject.getJSONObject("data").getLong("releaseid");
                                List<AccountChatMsgBean.AccountChatMsg> accountChatMsgs = new Gson().fromJson(dataStr,
                                        new TypeToken<List<AccountChatMsgBean.AccountChatMsg>>(){}.getType());
                                if(!append)mChatMsgList= accountChatMsgs;
                                mMsgAdapter.updateDataNotify(mChatMsgList);
                                // The scroll is delayed 100ms so it runs after the adapter has
                                // laid out the new rows. It is skipped for an empty list.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mChatMsgList!=null&&mChatMsgList.size()>0)
                                            recyclerView.scrollToPosition(mMsgAdapter.getItemCount()-1);
                                    }
                                },100);
                                int userType=-1;
                                if (mChatMsgList!=null&&mChatMsgList.size()>0){
                                    AccountChatMsgBean.AccountChatMsg accountChatMsg =
                                            mChatMsgList.get(mChatMsgList.size() - 1);
                                    userType = accountChatMsg.getUser_type();
                                }

                                // These run after mReleaseid is set above, because
                                // requestReleaseInfo sends it. The three requests are independent
                                // of each other and their replies may arrive in any order.
                                submitLastMsg();
                                requestAccountInfo();
                                requestReleaseInfo();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        Log.e("异常", completionInfo);
                    }
                });
    }

    /**
     * Loads the release's exchange terms and shows them in the requirement rows, when those rows
     * exist.
     */
    private void requestReleaseInfo() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("releaseid", "" + mReleaseid);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.MY_RELEASE_ACCOUNT_DETAIL, new HttpJsonCallBackDialog<OrderAccountDetialBean>() {
                    @Override
                    public void onDataSuccess(OrderAccountDetialBean data) {
                        AccountDetialBean data1 = data.getData();
                        if (mRequestOneLL != null && mRequestTwoLL != null) {
                            // A non-empty exchange request shows the first row with that text, and
                            // an empty one hides the row.
                            if (!TextUtils.isEmpty(data1.getExchange_request())) {
                                mRequestOneLL.setVisibility(View.VISIBLE);
                                mRequestOneTv.setText(data1.getExchange_request());
                            } else {
                                mRequestOneLL.setVisibility(View.GONE);

                            }
                            // The second row is shown only when a unit exists, with the amount and
                            // unit joined. For example, "50" and "V豆" give "50V豆". mNeedCount is
                            // not changed here, so payment still uses the value parsed from the
                            // extras.
                            if (!TextUtils.isEmpty(data1.getExchange_unit())) {
                                mRequestTwoLL.setVisibility(View.VISIBLE);
                                mRequestTwoTv.setText((data1.getExchange_reqtwo() + data1.getExchange_unit()));
                            } else {
                                mRequestTwoLL.setVisibility(View.GONE);

                            }
                        }
                    }
                });
    }

    /**
     * Loads the reserved account's details by reserve id. It fills the drawer's detail view and,
     * on the release page, both the summary strip and the popup.
     */
    private void requestAccountInfo() {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("bespeakid", mReserveId);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.ORDER_PLAYER_ACCOUNT_DETAIL, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String dataStr = jsonObject.getString("data");
                            // Android's JSONObject.getString returns "null" for a JSON null, so
                            // that text is treated the same as an empty value and nothing is
                            // bound.
                            if (dataStr != null && !dataStr.equals("") && !dataStr.equals("null")) {
                                AccountDetialBean accountDetialBean = new Gson().fromJson(dataStr, AccountDetialBean.class);
                                mAccontDetailLl.bindViewData(accountDetialBean);
                                // The popup views are non-null only on the release page, where the
                                // matching summary views were set in the same setup, so each pair
                                // is written together.
                                if (mPlatformInfoPopTv != null) {
                                    mPlatformInfoPopTv.setText(accountDetialBean.getPlatform());
                                    mPlatformInfoTv.setText(accountDetialBean.getPlatform());
                                }
                                if (mGameInfoPopTv != null) {
                                    mGameInfoPopTv.setText(accountDetialBean.getGamename());
                                    mGameInfoTv.setText(accountDetialBean.getGamename());
                                }
                                if (mServerInfoPopTv != null) {
                                    mServerInfoPopTv.setText(accountDetialBean.getGameservice());
                                    mServerInfoTv.setText(accountDetialBean.getGameservice());
                                }
                                if (mLevelInfoPopTv != null) {
                                    mLevelInfoPopTv.setText(accountDetialBean.getRole_grade());
                                    mLevelInfoTv.setText(accountDetialBean.getRole_grade());
                                }
                                if (mClassInfoPopTv != null) {
                                    mClassInfoPopTv.setText(accountDetialBean.getJob());
                                    mNicknameInfoPopTv.setText(accountDetialBean.getRole_name());
                                    String props = accountDetialBean.getProps();
                                    if (!TextUtils.isEmpty(props)) {
                                        // The item list is trimmed and split on commas into tags.
                                        // For example, "a,b" gives two tags.
                                        String[] split = props.trim().split(",");
                                        if (split.length > 0) {
                                            mEquipmentInfoPopFll.addTextContent(split);
                                        }
                                    }
                                    // A new five-column grid adapter is created on each reply and
                                    // given the screenshot list, so the popup always shows only
                                    // the latest set.
                                    mScreenshotPopRcv.setLayoutManager(new GridLayoutManager(mContext, 5));
                                    AccountScreenshotAdapter adapter = new AccountScreenshotAdapter();
                                    mScreenshotPopRcv.setAdapter(adapter);
                                    adapter.updateDataNotify(accountDetialBean.getImglist(), false);
                                    mAccountDescPopTv.setText(accountDetialBean.getContent());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    /**
     * Submits the swap for the reserve id. Success and failure both show the server's msg, and a
     * network failure shows nothing.
     */
    private void submitPassApply(String bespeakid) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("bespeakid", bespeakid);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.SUBMIT_ACCOUNT_DISPLACE, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getInt("code") == 200) {
                                String msg1 = jsonObject.getString("msg");
                                T.s(mContext,msg1);
                            } else {
                                String msg1 = jsonObject.getString("msg");
                                T.s(mContext,msg1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }


    @Override
    protected String getPage() {
        return null;
    }

    /**
     * Starts the screen with only a release id. mPage is absent, so no top panel is built, and the
     * user id is sent as "null".
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, AccountChatMsgActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }
    /**
     * Starts the screen for a known page without exchange terms, so on the apply pages mNeedCount
     * stays 0 and the requirement rows keep their defaults or stay hidden.
     */
    public static void start(Context context, String releaseUserId, String id, String reserveId, String page) {
        Intent starter = new Intent(context, AccountChatMsgActivity.class);
        starter.putExtra("releaseUserId", releaseUserId);
        starter.putExtra("reserveId",reserveId);
        starter.putExtra("id",id);
        starter.putExtra("mPage",page);
        context.startActivity(starter);
    }
    /**
     * Full form used by the apply pages. exchange2 and payUnit determine mNeedCount as described
     * in initApplyTop.
     */
    public static void start(Context context, String releaseUserId, String id, String reserveId, String page,String exchange1,String exchange2,String payUnit) {
        Intent starter = new Intent(context, AccountChatMsgActivity.class);
        starter.putExtra("releaseUserId", releaseUserId);
        starter.putExtra("id",id);
        starter.putExtra("reserveId",reserveId);
        starter.putExtra("mPage",page);
        starter.putExtra("exchange1",exchange1);
        starter.putExtra("exchange2",exchange2);
        starter.putExtra("payUnit",payUnit);
        context.startActivity(starter);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so while the drawer is open the message area and list
        // ignore touches. A closed drawer lets them through.
        if (mDrawer.isOpened()){
            return true;
        }
        return false;
    }

    /**
     * 将最后一条消息提交为已读
     */
    private void submitLastMsg() {
        // An empty or null list sends nothing, because there is no message id to mark.
        if (mChatMsgList==null||mChatMsgList.size()<=0)return;
        HttpParams httpParams = AppApi.getHttpParams(true);
        // The newest message's id is sent, with the release account id in reserve_id. Each thread
        // load marks only its last message.
        httpParams.put("msg_id",mChatMsgList.get(mChatMsgList.size()-1).getMsg_id());
        httpParams.put("reserve_id",mReleaseAccId);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.SUBMIT_READED_MESSAGE, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getInt("code")==200){
                                Log.e("最后一条消息提交 == ", "200");
                            }else{
                                Log.e("最后一条消息提交 == ", jsonObject.getInt("code")+"");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    /**
     * Checks the exchange limit for the given type and account id. The method always returns
     * false; the real outcome is handled inside the callback, which either continues or toasts the
     * server's msg.
     */
    private boolean enableAccountExchange(int type, final String payWay, final
    String accountId, View v) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("type", type);
        params.put("child_acc_id", accountId);
        NetRequest.request(this).setParams(params).post(AppApi.CHECK_EXCHANGE_LIMIT, new
                HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jo = new JSONObject(data);
                            // optInt returns 0 when "code" is missing, so a malformed body is
                            // treated as a refusal and shows the msg, or an empty toast if there
                            // is none.
                            if (jo.optInt("code") == 200) {
                                // Any non-empty way goes to the official order screen with type 3.
                                // The empty way goes to the balance check in submitPay.
                                if (!"".equals(payWay)) {//马上交易
                                    OfficialAccountOrderNaviActivity.start(mContext, mReleaseid, 3);
                                } else {
                                    submitPay(mPayUnit,v);

                                }
                            } else {
                                sToast(jo.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String
                            completionInfo) {

                    }
                });
        return false;
    }

    /**提交支付*/
    private void submitPay(String type,View view){
        // Reads the user info and shows a pay sheet from the bottom popup. The loading dialog is
        // dismissed in both callbacks.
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
                            // Only a body code of 410 with non-null data builds the sheet. Any
                            // other reply dismisses the loading dialog and shows nothing.
                            if (object.getInt("code")==410&&object.opt("data")!=null&&!object.optString("data").equals("null")){
                                JSONObject obj = object.getJSONObject("data");
                                View inflate;
                                TextView cancelTv;
                                // The balance field depends on the unit. The "V豆" unit reads "wd",
                                // and anything else reads "money". A missing field counts as 0. A
                                // non-numeric value throws NumberFormatException, which isn't
                                // caught.
                                if ("V豆".equals(type)){
                                    mMyRemain = obj.opt("wd") == null ? 0 : Integer.parseInt(obj.optString("wd"));
                                    inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy_account_layout, null, false);
                                    LinearLayout needPayLl=(LinearLayout)inflate.findViewById(R.id.need_pay_ll);
                                    needPayLl.setVisibility(View.GONE);
                                    TextView payTv = (TextView) inflate.findViewById(R.id.pay_tv);
                                    payTv.setText("支付");
                                    TextView totalMoneyTv = (TextView) inflate.findViewById(R.id.total_money_tv);
                                    TextView needMoneyTv=(TextView)inflate.findViewById(R.id.need_money_tv);
                                    final TextView rechargeTv = (TextView) inflate.findViewById(R.id.recharge_tv);
                                    cancelTv = (TextView) inflate.findViewById(R.id.cancel_tv);
                                    needMoneyTv.setText(String.valueOf(mNeedCount));
                                    // A balance at or above the requirement enables the confirm
                                    // button. For example, a balance of 80 against 50 gives 30, so
                                    // confirming calls submitPayExchange. A balance of 30 against
                                    // 50 switches to the error layout.
                                    if (mMyRemain - mNeedCount >= 0) {
                                        rechargeTv.setText("是");
                                        rechargeTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                submitPayExchange();
                                            }
                                        });
                                    } else {//V豆不够
                                        // The whole content is swapped for the shortage layout.
                                        // cancelTv is looked up again so the shared cancel
                                        // listener below is attached to a view that is actually
                                        // shown.
                                        inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_wd_err_layout, null, false);
                                        cancelTv = (TextView) inflate.findViewById(R.id.cancel_tv);
                                        cancelTv.setText("确定");
                                    }
                                } else {
                                    // The non-"V豆" branch reads "money" with the same rules: a
                                    // missing field counts as 0, and a non-numeric value throws
                                    // NumberFormatException.
                                    mMyRemain = obj.opt("money") == null ? 0 : Integer.parseInt(obj.optString("money"));
                                    inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy_account_layout, null, false);
                                    LinearLayout needPayLl=(LinearLayout)inflate.findViewById(R.id.need_pay_ll);
                                    needPayLl.setVisibility(View.GONE);
                                    TextView payTv = (TextView) inflate.findViewById(R.id.pay_tv);
                                    payTv.setText("支付");
                                    TextView totalMoneyTv = (TextView) inflate.findViewById(R.id.total_money_tv);
                                    final TextView needMoneyTv=(TextView)inflate.findViewById(R.id.need_money_tv);
                                    final TextView rechargeTv = (TextView) inflate.findViewById(R.id.recharge_tv);
                                    cancelTv = (TextView) inflate.findViewById(R.id.cancel_tv);
                                    if (mMyRemain - mNeedCount >= 0) {
                                        needMoneyTv.setText(String.valueOf(mNeedCount));
                                        rechargeTv.setText("是");
                                        rechargeTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                submitPayExchange();
                                            }
                                        });
                                    } else {//金额不够
                                        // On a shortfall the need row shows the total and the gap.
                                        // For example, a requirement of 50 with a balance of 20
                                        // shows 50 and 30, and tapping opens the pay-way picker.
                                        needPayLl.setVisibility(View.VISIBLE);
                                        totalMoneyTv.setText(String.valueOf(mNeedCount));
                                        needMoneyTv.setText(String.valueOf(mNeedCount - mMyRemain));
                                        rechargeTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The picker calls back into payWay on this
                                                // activity, which starts the recharge.
                                                new PayWayDialog(AccountChatMsgActivity.this).setPayWayListener(AccountChatMsgActivity.this);
                                            }
                                        });
                                    }

                                }

                                // The cancel view belongs to whichever layout was chosen above and
                                // dismisses the bottom popup.
                                cancelTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mSelectionPopwinManager.getBaseBottomPopwin().dismiss();
                                    }
                                });

                                // The content must be set before the popup is shown. It is
                                // anchored to the exchange button that started the flow.
                                mSelectionPopwinManager.setBasePopContent(inflate);
                                mSelectionPopwinManager.showBasePopwinOnAnim(view);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Pays for the swap of the current release from the user's balance. The result appears in a
     * tip dialog, and the loading dialog is dismissed in both callbacks.
     */
    private void submitPayExchange() {
        final LoadingDialog dialog=new LoadingDialog(this,"正在交易，请稍等。。。");
        HttpParams params = AppApi.getHttpParams(true);
        params.put("auv_acc_id",""+mReleaseid);
        NetRequest.request(this).setParams(params).post(AppApi.DISPLACE_ACCOUNT_BY_MONEY, new
                HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            dialog.dismiss();
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code")==200){
                                final ResultTipDialog tipDialog = new ResultTipDialog(AccountChatMsgActivity.this);
                                tipDialog.setStateImg(R.drawable.success_gray_img);
                                tipDialog.setTitleTv(R.string.exchange_success);
                                tipDialog.setContentTv("置换成功");
                                tipDialog.show();
                                // On success the manager's side window is also dismissed if the
                                // manager exists.
                                if (mSelectionPopwinManager!=null)mSelectionPopwinManager.dismissSideWindow();
                            }else{
                                // A non-200 reply uses the same dialog layout but shows the
                                // server's msg as the content.
                                final ResultTipDialog tipDialog = new ResultTipDialog(AccountChatMsgActivity.this);
                                tipDialog.setStateImg(R.drawable.success_gray_img);
                                tipDialog.setTitleTv(R.string.exchange_success);
                                tipDialog.setContentTv(object.optString("msg"));
                                tipDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void payWay(String way) {
        // A null way falls back to a default payment key. The amount sent is mNeedCount, the full
        // requirement.
        rechargeWB(way==null?"alipay":way, mNeedCount);
    }
    /**
     * Asks the server for a recharge order, decodes it, and hands it to a payment class chosen by
     * the order's pay type.
     */
    private void rechargeWB(final String way, final int number) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("payment",way);
        // device_type is always "1". enum_index is 2 only for "jfpay" and 0 for every other way.
        httpParams.put("device_type","1");
        if (way.equals("jfpay")){
            httpParams.put("enum_index",2);
        }else {
            httpParams.put("enum_index",0);
        }
        httpParams.put("money",number);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.RECHANGE_WB, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getInt("code")==200){
                                // The data field is decoded with authcodeDecode using the app key
                                // before Gson parses it into the pay result.
                                String realData = AuthCodeUtil.authcodeDecode(jsonObject.getString("data"), AppApi.appkey);
                                PayResultBean bean = new Gson().fromJson(realData, PayResultBean.class);
                                AuvPay auvPay;
                                String packageClassName = AuvPay.class.getName();
                                // Payment classes are found by reflection, so this path must be
                                // the package that holds AuvPay, ending in a dot. For example,
                                // AuvPay's name "com.quavivo.text.newpay.AuvPay" gives
                                // "com.quavivo.text.newpay.".
                                String payImplPath = packageClassName.substring(0,
                                        packageClassName.lastIndexOf(AuvPay.class.getSimpleName()));
                                // The class name is the paytype with its first letter upper-cased
                                // plus "Impl". A paytype of "alipay" gives "AlipayImpl", so the
                                // class loaded is "com.quavivo.text.newpay.alipay.AlipayImpl". An
                                // empty paytype makes substring(0,1) throw.
                                String className=bean.getPaytype().substring(0,1).toUpperCase()+bean
                                        .getPaytype().substring(1)+"Impl";
                                try {
                                    // The class must have a public no-argument constructor and
                                    // must extend AuvPay. A missing class or a failed construction
                                    // shows a toast, and no payment starts. A class that doesn't
                                    // extend AuvPay makes the cast throw ClassCastException, which
                                    // nothing here catches.
                                    auvPay=
                                            (AuvPay) Class.forName(payImplPath + bean.getPaytype()+"." + className)
                                                    .newInstance();
                                    // This activity is passed as the listener, so the payment
                                    // class reports back through paySuccess or payFail.
                                    auvPay.startPay(AccountChatMsgActivity.this,AccountChatMsgActivity.this,bean.getReal_amount(),bean);
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                    Toast.makeText(AccountChatMsgActivity.this, "支付发起失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                    Toast.makeText(AccountChatMsgActivity.this, "支付发起失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                    Toast.makeText(AccountChatMsgActivity.this, "支付发起失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                // This uses the callback's code and msg parameters, not the fields
                                // inside the body.
                                Toast.makeText(AccountChatMsgActivity.this,code+"=="+msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        // Network failure shows the error number and message, and logs the
                        // completion info.
                        Toast.makeText(AccountChatMsgActivity.this,errorNo+strMsg,Toast.LENGTH_SHORT).show();
                        Log.e("请求失败", errorNo+"=="+completionInfo);
                    }
                });
    }

    @Override
    public void paySuccess(String orderId, double money) {
        // The recharged amount is shown, then the swap is paid right away, so a recharge from the
        // shortfall sheet leads straight into submitPayExchange.
        sToast("充值成功"+money+"通用V币");
        submitPayExchange();
    }

    @Override
    public void payFail(String orderId, double money, String msg) {
        // A failed payment only shows the message and logs it. The pay sheet stays as it was, and
        // no swap is attempted.
        sToast(msg+"支付失败");
        Log.e("pay","支付失败");
    }
}
