/*
 * Presents a form of text inputs and picker rows whose game and sub-account rows open a side
 * PopupWindow from the right. onCreateViewLazy sets the layout, wires click listeners in initUI,
 * and builds the popup once in initSidePopwin. Tapping the game row requests
 * AppApi.GET_CHILD_ACCOUNT with account_type 1. When data arrives it dims the activity window and
 * slides the popup in, and dismissing the popup restores full opacity after a short delay. A
 * lazily created shared instance is available through getInstance.
 */
package com.quavivo.text.ui.fragment.accountorderdisplace;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.sdkhttp.DialogUtil;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.view.FlowLinearLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class AccountRecycleFragment extends AutoLazyFragment implements View.OnClickListener {

    @BindView(R.id.select_game_tv)
    TextView mSelectGameTv;
    @BindView(R.id.game_select_btn_rl)
    RelativeLayout mGameSelectBtnRl;
    @BindView(R.id.select_server_et)
    EditText mSelectServerEt;
    @BindView(R.id.select_subaccount_tv)
    TextView mSelectSubaccountTv;
    @BindView(R.id.subaccount_select_btn_rl)
    RelativeLayout mSubaccountSelectBtnRl;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.select_profession_et)
    EditText mSelectProfessionEt;
    @BindView(R.id.select_level_et)
    EditText mSelectLevelEt;
    @BindView(R.id.add_screenshot_btn)
    Button mAddScreenshotBtn;
    @BindView(R.id.screenshot_display_rcv)
    RecyclerView mScreenshotDisplayRcv;
    @BindView(R.id.worth_item_et)
    EditText mWorthItemEt;//物品添加tag
    @BindView(R.id.worth_item_confirm_btn)
    Button mWorthItemConfirmBtn;
    @BindView(R.id.flow_worth_item_fll)
    FlowLinearLayout mFlowWorthItemFll;
    @BindView(R.id.desc_et)
    EditText mDescEt;

    /**
     * Shared instance handed out by getInstance and set only there.
     */
    private static AccountRecycleFragment sInstance;
    //侧边弹窗相关
    private PopupWindow mSidePopWindow;
    private View mSideContentView;
    //选择游戏，子账号弹窗的ID
    private final int SHOW_GAME_SELECTION = 1;
    private final int SHOW_SUBACCOUNT_SELECTION = 2;
    private RecyclerView mSideContentRcv;
    private long mSelectedGameId = -1;
    Unbinder unbinder;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//重新显示时取消弹窗
            DialogUtil.dismissDialog();
        }
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recycle_list_auv_platform);
        initUI();
        initSidePopwin();

    }

    private void initSidePopwin() {
        // Builds the popup and its dismiss listener only once; later calls keep the existing
        // window even if the view is recreated.
        if (mSidePopWindow != null) {
            return;
        }
        mSidePopWindow = new PopupWindow(mContext);
        mSideContentView = LayoutInflater.from(mContext).inflate(R.layout.popwin_selection_detail_right_side, null, false);
        mSidePopWindow.setContentView(mSideContentView);
        mSidePopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mSidePopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is set so that, together with setOutsideTouchable and
        // setFocusable, a touch outside the popup closes it.
        mSidePopWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击弹窗外面是否取消弹窗，默认为false
        mSidePopWindow.setOutsideTouchable(true);
        mSidePopWindow.setFocusable(true);
        mSidePopWindow.setTouchable(true);
        mSidePopWindow.setAnimationStyle(R.style.popwin_side_anim_style);
        mSidePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Undoes the dimming that popSidePopwin applied at 0.7 alpha. The attributes
                // object is changed now, but it is only applied to the window after 350 ms.
                final Window window = getActivity().getWindow();
                final WindowManager.LayoutParams attr = window.getAttributes();
                attr.alpha = 1f;
                //延迟恢复透明度，让弹窗的退出动画先完成
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        window.setAttributes(attr);
                    }
                }, 350);
            }
        });
        LoginActivity.setOnLoginListener(null, "AccountRecycleFragment");

        // Puts the popup content into its empty state before it is ever shown.
        sideWindowInit();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DialogUtil.dismissDialog();
    }

    /**
     * Creates the shared instance lazily. The outer check skips locking once it is set, and the
     * second check inside the class lock stops two threads from both creating one.
     */
    public static AccountRecycleFragment getInstance() {
        if (sInstance == null) {
            synchronized (AccountRecycleFragment.class) {
                if (sInstance == null) {
                    sInstance = new AccountRecycleFragment();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void initUI() {
        //隐藏下面的indicator部分
        findViewById(R.id.indicator_ll).setVisibility(View.GONE);

        // The two selector rows, the screenshot button and the item confirm button all send their
        // clicks to onClick.
        mGameSelectBtnRl.setOnClickListener(this);
        mSubaccountSelectBtnRl.setOnClickListener(this);
        mAddScreenshotBtn.setOnClickListener(this);
        mWorthItemConfirmBtn.setOnClickListener(this);

        final View gameSelectView= findViewById(R.id.game_select_btn_rl);
        gameSelectView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A toast is shown for every click before dispatch. The item confirm button has no case
        // below, so a click on it shows only this toast.
        Toast.makeText(getActivity(), "??????????",
        Toast.LENGTH_SHORT).show();
        switch (v.getId()) {
            case R.id.game_select_btn_rl:
                showSidePopwin(v, SHOW_GAME_SELECTION);
                break;
            case R.id.subaccount_select_btn_rl:
                showSidePopwin(v, SHOW_SUBACCOUNT_SELECTION);
                break;
            case R.id.add_screenshot_btn://添加截图浮窗
                break;
        }
    }


    /**
     * Maps a selector code to the matching popup builder; any other code does nothing.
     */
    private void showSidePopwin(View v, int showWhat) {
        switch (showWhat) {
            case SHOW_GAME_SELECTION://游戏选择
                showGameSelection(v);
                break;
            case SHOW_SUBACCOUNT_SELECTION://子账号的选择
                showSubaccountSelection(v);
                break;
            default:
                break;
        }
    }



    /**
     * 子账号的选择的浮窗
     *
     * @param recycleView
     */
    private void showSubaccountSelection(View recycleView) {
    }

    /**
     * The popup opens only after a successful data response, anchored on the tapped view. The
     * parsed accounts are passed only to the superclass callback and are not put into the popup
     * here.
     */
    private void showGameSelection(final View v) {
        //加载账号信息，成功后弹出浮窗
        HttpParams params = AppApi.getHttpParams(true);
        params.put("account_type", 1);

        NetRequest.request(this).setParams(params).get(AppApi.GET_CHILD_ACCOUNT, new HttpJsonCallBackDialog<AccountInfoBean>() {
            @Override
            public void onDataSuccess(AccountInfoBean data) {
                super.onDataSuccess(data);
                popSidePopwin(v);
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                // Shows the server message as a toast, and the popup stays closed.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // On failure it shows the error number and message, and the popup stays closed.
                Toast.makeText(mContext, errorNo + " == " + strMsg, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Dims the whole activity window to 70% opacity before showing the popup against the right
     * edge. The dismiss listener restores full opacity.
     */
    private void popSidePopwin(View v) {
        final Window window = getActivity().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.alpha = 0.7f;
        window.setAttributes(attr);
        mSidePopWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
        mSidePopWindow.setFocusable(true);
    }

    private void sideWindowInit() {
        // In the empty state the list is hidden and the empty text is shown, and the search field
        // and its button are hidden as well.
        mSideContentRcv = (RecyclerView) mSideContentView.findViewById(R.id.side_content_rcv);
        mSideContentRcv.setVisibility(View.GONE);
        mSideContentView.findViewById(R.id.empty_tv).setVisibility(View.VISIBLE);
        mSideContentView.findViewById(R.id.side_select_platform_et).setVisibility(View.GONE);
        mSideContentView.findViewById(R.id.side_search_ibtn_btn).setVisibility(View.GONE);

    }


}
