/*
 * Runs a bottom popup whose content area swaps between multi-step forms. The forms order an
 * account through an official sub-account or another platform, or publish an account release of
 * either kind. The popup also shows order-detail, saved-record and result panels, and a right-side
 * popup lists games, sub-accounts or platforms loaded from the server. Callers run a createBottom*
 * method first, then add tabs and content, then show the window. The field mCurrentContent, set
 * only in setBasePopContent, picks which bean, screenshot list and adapter the confirm button and
 * photo callbacks use. Confirm copies inputs into that bean, validates, posts, uploads screenshots
 * under the returned id and shows a result panel.
 */
package com.quavivo.text.ui.popwin;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.sdk.log.T;
import com.github.promeg.pinyinhelper.Pinyin;
import com.quavivo.text.R;
import com.quavivo.text.adapter.NetLocalScreenshotAdapter;
import com.quavivo.text.adapter.PopWinSavedAccountAdapter;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.bean.PlatformListBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.listener.OnSelectPhotoListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.ImageUploadUtils;
import com.quavivo.text.view.FlowLinearLayout;
import com.quavivo.text.view.OrderAccountDetailView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 选择界面弹窗类
 * <p>Add the view which will be select.
 * <P>
 */
public class SelectionPopwinManager implements View.OnClickListener {
    /**
     * 官方服 - 小号名称项目索引：1
     */
    public static final int AUV_PLATFORM_ORDER_VIEW = 1;
    /**
     * 官方服 - 元气代替项目索引：2
     */
    public static final int OTHER_PLATFORM_ORDER_VIEW = 2;
    /**
     * 订单详情信息界面 3
     */
    public static final int ORDER_DETAIL_INFORMATION_VIEW = 3;
    /**
     * 选中已在记录中添加过的订单内容项，并且跳转到对应的视图中 4
     */
    public static final int SAVED_ACCOUNT_SELECTION_VIEW = 4;
    /**
     * 官方服小号发转让 5
     */
    public static final int AUV_ACCOUNT_RELEASE_VIEW = 5;
    /**
     * 其他平台大号发转让 6
     */
    public static final int OTHER_ACCOUNT_RELEASE_VIEW = 6;
    /**
     * 官方分享选择游戏名称 1
     */
    public static final int OFFICIAL_SHARE = 1;
    /**
     * AUV分享 2
     */
    public static final int AUV_SHARE = 2;
    /**
     * 会员分享选择游戏名称 3
     */
    public static final int PLAYER_SHARE = 3;
    /**
     * 打开选择游戏IdebView视图 32
     */
    public static final int SHOW_GAME_SELECTION = 32;
    /**
     * 打开选择子账号视图 33
     */
    public static final int SHOW_SUB_ACCOUNT_SELECTION = 33;
    /**
     * 打开选择其他平台视图 34
     */
    public static final int SHOW_OTHER_PLATFORM_SELECTION = 34;
    /**
     * 官方大号选择IdebView打开类型 35
     */
    public static final int SHOW_GAME_SELECTION_RELEASE_AUV = 35;
    /**
     * 官方大号选择 子账号 IdebView打开类型 36
     */
    public static final int SHOW_SUB_ACCOUNT_SELECTION_RELEASE_AUV = 36;
    /**
     * 发转让其他平台 选择游戏类型 37
     */
    public static final int SHOW_OTHER_PLATFORM_SELECTION_RELEASE = 37;
    /**
     * The host activity. It inflates every view, is the context for requests and dialogs, and owns
     * the window whose alpha is dimmed on show and restored on dismiss.
     */
    private final Activity mContext;
    /**
     * Runs the delayed steps: restoring window alpha after 350 ms, hiding the mask after the side
     * popup closes, showing the side popup 500 ms after a login, and scrolling the saved list
     * after 200 ms. Its runnables touch views, so it must deliver to the activity's UI thread.
     */
    private final Handler mHandler;
    /**
     * Root view inflated by the last createBottom* call; content_fl, mask_fl, popwin_tab_ll and
     * the confirm and title views are all looked up inside it.
     */
    private View mPopParent;
    /**
     * Stays null until a createBottom* method runs; createBaseAlert throws on that null so later
     * calls fail fast instead of hitting a null pointer.
     */
    private PopupWindow mPopupWindow;
    /**
     * Shared confirm button of the bottom popup. The step-refresh methods of each form show it
     * only on the last step, and its clicks go to this class's onClick.
     */
    private TextView mConfirmTv;
    private TextView mTitleTv;
    /**
     * Which form is attached, as one of the view constants 1 to 6, or -1 for any other view such
     * as the result panels; onClick and the photo and picture callbacks switch on it.
     */
    private int mCurrentContent = -1;
    // content holder.
    private SelectionPopwinContentHolder mContentHolder = new SelectionPopwinContentHolder();
    // tab please use layer list.
    private LinearLayout mPopwinTabLl;
    /**
     * Tab content constants in the order they were added, so a constant's index equals the index
     * of its tab view inside mPopwinTabLl.
     */
    private ArrayList<Integer> mContentList;
    /**
     * Right-side list popup; built once by createSidePopwin and reused for games, sub-accounts and
     * platforms.
     */
    private PopupWindow mSidePopWindow;
    /**
     * Set by the login callback so the next popSideWindow shows the side popup after a 500 ms
     * delay even if it thinks one is showing; cleared once it is shown.
     */
    private boolean mIsLoginChanged = false;
    /**
     * The side-list mode last passed to showSidePopwin; item click handlers compare it with
     * mCurrentReactViewId to decide which form and bean receive the choice.
     */
    private int mCurrentSidePopwin = -1;
    /************************** 侧边弹出菜单  属性 ***********************/
    private View mSideContentView;
    private EditText mSideSelectPlatformEt;
    private ImageButton mSideSearchIbtnBtn;
    private RecyclerView mSideContentRcv;
    /**
     * Id of the TextView in the current form that receives the chosen name from the side list.
     */
    private int mCurrentReactViewId;
    /**
     * Game id of the saved record loaded by bindAuvOrderViewData; choosing a different game clears
     * the server screenshots shown in mAdapter.
     */
    private long mOrginGameId;
    /**
     * Sub-account id of the loaded saved record; choosing a different sub-account clears the
     * server screenshots in mAdapter.
     */
    private long mOrginSubAccId;
    /**
     * Platform id of the saved record loaded by bindOtherPlatformOrderViewData; choosing a
     * different platform clears the server screenshots in mOtherAdapter.
     */
    private long mOrginPID;

    /****************************** adapter ***********************************/
    // 官方发转让 adapter
    private NetLocalScreenshotAdapter mAdapter;
    /**
     * Bean for the official sub-account order form; replaced whenever that view is rebuilt and on
     * every dismiss, and filled from the inputs by auvList2Bean just before posting.
     */
    private DisplaceAccountBean mAuvDisplaceAccountBean;
    /**
     * Local screenshot paths picked for the official order form; null until the first pick and set
     * back to null on dismiss.
     */
    private List<String> mAuvScreenshotList;
    // 其他平台adapter
    private NetLocalScreenshotAdapter mOtherAdapter;
    /**
     * Bean for the other-platform order form; created with is_auv 1 when the view is built.
     */
    private DisplaceAccountBean mOtherPlatformDisplaceAccountBean;
    /**
     * Local screenshot paths for the other-platform order form; null until the first pick.
     */
    private List<String> mOtherScreenshotList;
    // 官方大号发转让adapter
    private NetLocalScreenshotAdapter mReleaseAdapter;
    /**
     * Bean for the official account release form; releaseList2Bean fills it and sets is_auv 0
     * before posting.
     */
    private DisplaceAccountBean mAuvAccountReleaseBean;
    /**
     * Local screenshot paths for the official release form; checkReleasePostData rejects the post
     * while it is null or empty.
     */
    private List<String> mReleaseScreenshotList;
    private NetLocalScreenshotAdapter mReleaseOtherAdapter;
    /**
     * Bean for the other-platform release form; it carries is_auv 1 from creation and from each
     * dismiss.
     */
    private DisplaceAccountBean mOtherAccountReleaseBean;
    /**
     * Local screenshot paths for the other-platform release form; checkOtherReleasePostData
     * rejects the post while it is null or empty.
     */
    private List<String> mReleaseOtherScreenshotList;
    /**
     * Set from outside through setDataMap; both order posts read its "account_id" entry as a
     * String, so it must be set before confirm on an order form.
     */
    private HashMap<String, Object> mDataMap;
    /**
     * A new dialog is made for each post; showError and showSuccess dismiss it inside a try block.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Sent as the "type" parameter of both order posts; starts at OFFICIAL_SHARE (1) and is
     * changed through setOrdertype.
     */
    private int mOrderType = OFFICIAL_SHARE;
    /**
     * Set on every confirm click; while true, the login callback does not reload the side list.
     */
    private boolean mIsConfirmClicked;

    /**
     * Mast be create this in the Activity.
     *
     * @param activity e.g. this.
     */
    public SelectionPopwinManager(Activity activity, Handler handler) {
        // The popups and every inflated view are built from this activity, and its window alpha is
        // changed on show and dismiss.
        mContext = activity;
        mHandler = handler;
    }

    /**
     * Gives access to the inner holder that inflates, caches and rebuilds the form views and moves
     * their inputs into the beans.
     */
    public SelectionPopwinContentHolder getContentHolder() {
        return mContentHolder;
    }

    /**
     * 创建底部弹窗
     */
    public void createBottomPopwin(String title, final boolean isShowClose) {
        //获取popu弹窗
        mPopParent = LayoutInflater.from(mContext)
                .inflate(R.layout.popwin_account_displace_selection, null, false);
        //关闭弹窗
        if (isShowClose) {
            // The close icon gets a click handler only when isShowClose is true; otherwise tapping
            // it does nothing.
            mPopParent.findViewById(R.id.close_btn_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();// 关闭popu弹窗
                }
            });
        }
        // Both views come from the popwin_account_displace_selection layout inflated just above.
        mConfirmTv = (TextView) mPopParent.findViewById(R.id.confirm_tv);
        mTitleTv = (TextView) mPopParent.findViewById(R.id.title_tv);
        // The title must be non-null; an empty string keeps the title text from the layout.
        if (!title.equals("")) {
            mTitleTv.setText(title);
        }
        // Confirm clicks go to onClick below, which acts on whichever form mCurrentContent names.
        mConfirmTv.setOnClickListener(this);

        // Full width, height wrapping the content, and the slide style from popwin_anim_style.
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(mPopParent);
        mPopupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // A non-null background lets a PopupWindow close on outside touches and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the EditTexts inside the forms can receive keyboard input.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Runs on every dismissal, whether from the close icon, a result panel button, an outside
        // touch or the back key.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closes any open side list first so it does not stay on screen over the activity.
                dismissSideWindow();
                mPopParent.findViewById(R.id.mask_fl).setVisibility(View.GONE);
                getContentHolder().cleanTabContentView(); //清理TabContent 事件数据
                mAuvScreenshotList = null; // 设置成null 防止缓存
                mAuvDisplaceAccountBean = new DisplaceAccountBean();
                mOtherScreenshotList = null;
                mOtherPlatformDisplaceAccountBean = new DisplaceAccountBean();
                mReleaseScreenshotList = null;
                mAuvAccountReleaseBean = new DisplaceAccountBean();
                mReleaseOtherScreenshotList = null;
                mOtherAccountReleaseBean = new DisplaceAccountBean();
                // Release beans for other platforms must carry is_auv 1, matching what
                // getOtherAccountReleaseView sets.
                mOtherAccountReleaseBean.setIs_auv(1);

                // showBasePopwinOnAnim dimmed the window to 0.7; alpha goes back to 1 only 350 ms
                // later, after the window is gone.
                final Window window = mContext.getWindow();
                final WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.alpha = 1f;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        window.setAttributes(attributes);
                    }
                }, 350);

                // Runs last, while mCurrentContent still names the last form, so that form is
                // rebuilt blank and reattached through setBasePopContent for the next show.
                getContentHolder().cleanContent(); // 清理Content的数据
            }
        });

        // ESC 键处理。
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        // HOME closes only the side list and lets the key pass on. BACK is consumed only when a
        // side list was really closed, so the first back press closes the side list and the second
        // closes the bottom popup.
        mPopParent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any other key returns false and keeps its default handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                        dismissSideWindow();
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        return dismissSideWindow();
                }
                return false;
            }
        });

    }

    /**
     * 创建底部弹窗 设置高度
     */
    public void createBottomPopwin(int height, String title, final boolean isShowClose) {
        //获取popu弹窗
        mPopParent = LayoutInflater.from(mContext)
                .inflate(R.layout.popwin_account_displace_selection, null, false);
        //关闭弹窗
        if (isShowClose) {
            mPopParent.findViewById(R.id.close_btn_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();// 关闭popu弹窗
                }
            });
        }
        // Overload that also fixes the content height, in pixels, and gives layout_rl the
        // top-corner background; its parent in the layout must accept FrameLayout parameters.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The title, close-icon, dismiss and key handling below are the same as in the title-only
        // overload.
        RelativeLayout layoutRl = (RelativeLayout) mPopParent.findViewById(R.id.layout_rl);
        layoutRl.setBackgroundResource(R.drawable.layer_list_top_corner_popwin);
        layoutRl.setLayoutParams(params);
        mConfirmTv = (TextView) mPopParent.findViewById(R.id.confirm_tv);
        mTitleTv = (TextView) mPopParent.findViewById(R.id.title_tv);
        if (!title.equals("")) {
            mTitleTv.setText(title);
        }
        mConfirmTv.setOnClickListener(this);

        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(mPopParent);
        mPopupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // The same reset as the other overload: close the side list, hide the mask, rebuild tab
        // views, reset beans and lists, restore alpha after 350 ms, and rebuild the current form.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissSideWindow();

                mPopParent.findViewById(R.id.mask_fl).setVisibility(View.GONE);
                getContentHolder().cleanTabContentView(); //清理TabContent 事件数据
                mAuvScreenshotList = null; // 设置成null 防止缓存
                mAuvDisplaceAccountBean = new DisplaceAccountBean();
                mOtherScreenshotList = null;
                mOtherPlatformDisplaceAccountBean = new DisplaceAccountBean();
                mReleaseScreenshotList = null;
                mAuvAccountReleaseBean = new DisplaceAccountBean();
                mReleaseOtherScreenshotList = null;
                mOtherAccountReleaseBean = new DisplaceAccountBean();
                mOtherAccountReleaseBean.setIs_auv(1);

                final Window window = mContext.getWindow();
                final WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.alpha = 1f;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        window.setAttributes(attributes);
                    }
                }, 350);

                getContentHolder().cleanContent(); // 清理Content的数据
            }
        });

        // ESC 键处理。
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        // Same key rule: BACK is consumed only when a side list was closed.
        mPopParent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                        dismissSideWindow();
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        return dismissSideWindow();
                }
                return false;
            }
        });

    }


    /**
     * 创建底部弹窗 无关闭按钮 设置高度
     */
    public void createBottomNoClosePopwin(int height) {
        //获取popu弹窗
        mPopParent = LayoutInflater.from(mContext)
                .inflate(R.layout.popwin_corner_container, null, false);
        // Uses the popwin_corner_container layout, with no title and no close icon. It must still
        // contain layout_rl, confirm_tv, content_fl and mask_fl, because this method and the
        // shared methods look them up.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        RelativeLayout layoutRl = (RelativeLayout) mPopParent.findViewById(R.id.layout_rl);
        layoutRl.setBackgroundResource(R.drawable.layer_list_top_corner_popwin);
        layoutRl.setLayoutParams(params);
        // No title view is looked up here, so mTitleTv keeps whatever an earlier
        // createBottomPopwin call set.
        mConfirmTv = (TextView) mPopParent.findViewById(R.id.confirm_tv);
        mConfirmTv.setOnClickListener(this);

        // Window settings match the other two builders, so tabs, content and side lists behave the
        // same.
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(mPopParent);
        mPopupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Same dismissal reset as the other builders, including the 350 ms delayed alpha restore.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissSideWindow();
                mPopParent.findViewById(R.id.mask_fl).setVisibility(View.GONE);
                getContentHolder().cleanTabContentView(); //清理TabContent 事件数据
                mAuvScreenshotList = null; // 设置成null 防止缓存
                mAuvDisplaceAccountBean = new DisplaceAccountBean();
                mOtherScreenshotList = null;
                mOtherPlatformDisplaceAccountBean = new DisplaceAccountBean();
                mReleaseScreenshotList = null;
                mAuvAccountReleaseBean = new DisplaceAccountBean();
                mReleaseOtherScreenshotList = null;
                mOtherAccountReleaseBean = new DisplaceAccountBean();
                mOtherAccountReleaseBean.setIs_auv(1);

                final Window window = mContext.getWindow();
                final WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.alpha = 1f;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        window.setAttributes(attributes);
                    }
                }, 350);

                getContentHolder().cleanContent(); // 清理Content的数据
            }
        });
        // ESC 键处理。
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        // Same key rule as the other builders.
        mPopParent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                        dismissSideWindow();
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        return dismissSideWindow();
                }
                return false;
            }
        });

    }

    /**
     * @return PopuWindow that must first call createBottomPopwin method.
     */
    public PopupWindow getBaseBottomPopwin() {
        // Throws a RuntimeException with this message when no createBottom* method has run yet.
        createBaseAlert("should call createBottomPopwin before get.");
        return mPopupWindow;
    }

    /**
     * Anchor view from the last showBasePopwinAtLocation; popSideWindow shows the side list
     * against it, so the bottom popup must be shown before any side list.
     */
    private View mView;


    /**
     * Show base bottom popwin on {@code view} by {@code layoutGravity}.
     *
     * @param view
     * @param layoutGravity e.g. Gravity.BOTTOM
     */
    public void showBasePopwinAtLocation(View view, int layoutGravity, int x, int y) {
        // Stores the anchor before showing; the side list reuses it later.
        mView = view;
        getBaseBottomPopwin().showAtLocation(view, layoutGravity, x, y);
    }

    /**
     * 打开popwin弹窗 背景变暗
     *
     * @param view
     */
    public void showBasePopwinOnAnim(View view) {
        // Dims the activity window to 70% opacity, then shows the popup at the bottom with no
        // offset; onDismiss restores alpha 1.
        final Window window = mContext.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.7f;
        window.setAttributes(attributes);
        showBasePopwinAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Swaps the content area to popContent. It then works out which form it is by comparing
     * references with the holder's cached views, sets mCurrentContent and refreshes that form's
     * step buttons. Last, it shows the tab row only when the content is a registered tab.
     */
    public void setBasePopContent(View popContent) {
        // Throws when no createBottom* method has run, since content_fl lives in the inflated
        // root.
        createBaseAlert("should call createBottomPopwin before set content.");
        ((FrameLayout) mPopParent.findViewById(R.id.content_fl)).removeAllViews();
        ((FrameLayout) mPopParent.findViewById(R.id.content_fl)).addView(popContent);

        // Identity checks against the holder fields. A rebuilt view is a new object, so callers
        // must pass the view the getter just returned.
        if (popContent == getContentHolder().mAuvPlatformOrderView) {
            mCurrentContent = AUV_PLATFORM_ORDER_VIEW;
            // Restores confirm visibility for the two-step official order form from its indicator
            // state.
            getContentHolder().toggleAuvComfirmState();
        } else if (popContent == getContentHolder().mOtherPlatformOrderView) {
            mCurrentContent = OTHER_PLATFORM_ORDER_VIEW;
            getContentHolder().refreshOtherPlatformIndicator();
        } else if (popContent == getContentHolder().mOrderDetailInformationView) {
            mCurrentContent = ORDER_DETAIL_INFORMATION_VIEW;
            // The order detail view has no confirm action.
            mConfirmTv.setVisibility(View.GONE);
        } else if (popContent == getContentHolder().mSavedAccountSelectionView) {
            mCurrentContent = SAVED_ACCOUNT_SELECTION_VIEW;
            // The saved-record list has no confirm action; tapping a record moves to a form.
            mConfirmTv.setVisibility(View.GONE);
        } else if (popContent == getContentHolder().mAuvAccountReleaseView) {
            mCurrentContent = AUV_ACCOUNT_RELEASE_VIEW;
            getContentHolder().refreshAuvReleaseIndicator();
        } else if (popContent == getContentHolder().mOtherAccountReleaseView) {
            mCurrentContent = OTHER_ACCOUNT_RELEASE_VIEW;
            getContentHolder().refreshOtherReleaseIndicator();
        } else {
            // Any other view, such as a success or failure panel, gets -1, which makes onClick do
            // nothing.
            mCurrentContent = -1;
            if (mConfirmTv != null) {
                mConfirmTv.setVisibility(View.GONE);
            }
        }

        // Example: tabs [1, 2] with the other-platform form attached give i = 1, so the second tab
        // is selected; a result panel gives -1 and hides the tab row.
        if (mPopwinTabLl != null && mContentList != null) {
            int i = mContentList.indexOf(mCurrentContent);
            if (i < 0) {
                mPopwinTabLl.setVisibility(View.GONE);
            } else {
                mPopwinTabLl.setVisibility(View.VISIBLE);
                switchTabIndicator(i);
            }
        }

    }

    /**
     * Add a tab to popwin that you must first call createBottomPopwin().
     * <P>after call my method {@code setBasePopContent}
     *
     * @param tabName    tab content tip text.
     * @param tabContent must be someone of the constants.
     * @see #AUV_PLATFORM_ORDER_VIEW
     * @see #OTHER_PLATFORM_ORDER_VIEW
     */
    public void addTabSwitchContent(String tabName, int tabContent) {
        // Throws when no createBottom* method has run, since the tab row is looked up in the
        // inflated root.
        createBaseAlert("should call createBottomPopwin before add tab.");
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        }

        if (mPopwinTabLl == null) {
            mPopwinTabLl = (LinearLayout) mPopParent.findViewById(R.id.popwin_tab_ll);
        }
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_popwin_tab_title, null, false);
        // Width 0 with weight 1 gives every tab an equal share of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        TextView textView = (TextView) view.findViewById(R.id.tab_title_tv);
        textView.setText(tabName);

        view.setLayoutParams(params);
        // The tag carries the content constant; the click handler reads it back to pick the form.
        view.setTag(tabContent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is hidden first; setBasePopContent shows it again if the chosen form is
                // on its last step.
                mConfirmTv.setVisibility(View.GONE);
                int content = (int) v.getTag();
                int i = mContentList.indexOf(content);
                // Only the four input forms switch content here; a tab for the detail or
                // saved-record view only moves the indicator.
                switch (content) {
                    case AUV_PLATFORM_ORDER_VIEW:
                        // Passing false keeps the cached view, so input typed before switching
                        // tabs is kept.
                        setBasePopContent(getContentHolder().getAuvPlatformOrderView(false));
                        break;
                    case OTHER_PLATFORM_ORDER_VIEW:
                        setBasePopContent(getContentHolder().getOtherPlatformOrderView(false));
                        break;
                    case AUV_ACCOUNT_RELEASE_VIEW:
                        setBasePopContent(getContentHolder().getAuvAccountReleaseView(false));
                        break;
                    case OTHER_ACCOUNT_RELEASE_VIEW:
                        setBasePopContent(getContentHolder().getOtherAccountReleaseView(false));
                        break;
                }
                switchTabIndicator(i);
            }
        });
        // The first tab added starts selected.
        view.setSelected(mPopwinTabLl.getChildCount() == 0);
        mPopwinTabLl.addView(view);
        // Added after the view so list index and child index stay equal.
        mContentList.add(tabContent);
    }

    /**
     * Selects only the tab at index and deselects the rest; a negative index hides the whole row.
     */
    private void switchTabIndicator(int index) {
        if (index < 0) {
            mPopwinTabLl.setVisibility(View.GONE);
        } else {
            mPopwinTabLl.setVisibility(View.VISIBLE);
            int childCount = mPopwinTabLl.getChildCount();
            for (int i = 0; i < childCount; i++) {
                mPopwinTabLl.getChildAt(i).setSelected(index == i);
            }
        }
    }


    /**
     * Guard used by every method that needs the bottom popup; it throws with the given message
     * while mPopupWindow is null.
     */
    private void createBaseAlert(String message) {
        if (mPopupWindow == null) {
            throw new RuntimeException(message);
        }
    }

    /**
     * 创建侧边弹出菜单
     */
    public void createSidePopwin() {
        // Built once; each form's init calls this, and later calls return at once.
        if (mSidePopWindow != null) {
            return;
        }
        mSidePopWindow = new PopupWindow(mContext);
        mSideContentView = LayoutInflater.from(mContext)
                .inflate(R.layout.popwin_selection_detail_right_side, null, false);
        mSidePopWindow.setContentView(mSideContentView);
        mSidePopWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // Full height and wrapping width, so the list slides in along the right edge with
        // popwin_side_anim_style.
        mSidePopWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        mSidePopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches close the side list.
        mSidePopWindow.setOutsideTouchable(true);
        mSidePopWindow.setFocusable(true);
        mSidePopWindow.setTouchable(true);
        mSidePopWindow.setAnimationStyle(R.style.popwin_side_anim_style);
        // popSideWindow made the bottom popup unfocusable; focus is given back here and the mask
        // hides 350 ms later.
        mSidePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.setFocusable(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPopParent.findViewById(R.id.mask_fl).setVisibility(View.GONE);
                    }
                }, 350);
            }
        });
        // Registers a login listener under the key "PopwinManager"; after a login the current side
        // list is reloaded.
        LoginActivity.setOnLoginListener(new OnLoginCallback(), "PopwinManager");
    }

    /**
     * Shows the mask over the bottom popup and makes it unfocusable so the side list gets touches
     * and keys. Called only from load callbacks, once the adapter is set.
     */
    private void popSideWindow() {
        if (mPopupWindow != null) {
            mPopParent.findViewById(R.id.mask_fl).setVisibility(View.VISIBLE);
            mPopupWindow.setFocusable(false);
        }
        // After a login, showing waits 500 ms and skips the isShowing check; the flag is then
        // cleared.
        if (mIsLoginChanged) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSidePopWindow.showAtLocation(mView, Gravity.RIGHT, 0, 0);
                    mSidePopWindow.setFocusable(true);
                    mIsLoginChanged = false;
                }
            }, 500);
        } else if (!mSidePopWindow.isShowing()) {
            mSidePopWindow.showAtLocation(mView, Gravity.RIGHT, 0, 0);
            mSidePopWindow.setFocusable(true);
        }
    }

    /**
     * Returns true only when a side list was open and has now been closed; the BACK handler uses
     * this to consume the key.
     */
    public boolean dismissSideWindow() {
        if (mSidePopWindow != null && mSidePopWindow.isShowing()) {
            mSidePopWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 设置侧边弹出菜单 打开的数据
     *
     * @param what          数据类型 游戏/子账号/其他游戏
     * @param reactViewId   选中项TextView id
     */
    public void showSidePopwin(int what, int reactViewId) {
        // Mode and target id are stored before the guard, so item clicks later route the choice to
        // the right form.
        mCurrentSidePopwin = what;
        mCurrentReactViewId = reactViewId;
        if (mSidePopWindow == null) {
            // Thrown when no form has been built yet, since each form init creates the side popup.
            throw new RuntimeException("should call createSidePopwin before set content.");
        }
        // Loading runs asynchronously; the side list appears only from the request callback, so a
        // failed request opens nothing.
        sidePopwinViewInit(what);
    }

    /**
     * 侧边弹窗视图初始化，根据what显示不同视图
     *
     * @param what  视图显示类型 游戏/子账号/其他游戏
     */
    private void sidePopwinViewInit(int what) {
        // Resets the list before every load so an old result is not shown while the new one loads.
        sideWindowInit();

        // The release modes reuse the same loaders; the item handlers tell them apart through
        // mCurrentSidePopwin.
        switch (what) {
            case SHOW_GAME_SELECTION:
                showGameSelection();
                break;
            case SHOW_SUB_ACCOUNT_SELECTION:
                showSubAccountSelection();
                break;
            case SHOW_OTHER_PLATFORM_SELECTION:
                showOtherPlatformSelection();
                break;
            case SHOW_GAME_SELECTION_RELEASE_AUV:
                showGameSelection();
                break;
            case SHOW_SUB_ACCOUNT_SELECTION_RELEASE_AUV:
                showSubAccountSelection();
                break;
            case SHOW_OTHER_PLATFORM_SELECTION_RELEASE:
                showOtherPlatformSelection();
                break;
        }
    }

    /**
     * 侧边弹出菜单控件 绑定
     */
    private void sideWindowInit() {
        // Each load starts with the list hidden and the empty hint shown.
        mSideContentRcv = (RecyclerView) mSideContentView.findViewById(R.id.side_content_rcv);
        mSideContentRcv.setVisibility(View.GONE);
        mSideContentView.findViewById(R.id.empty_tv).setVisibility(View.VISIBLE);
        // 其他平台搜索
        mSideSelectPlatformEt = (EditText) mSideContentView.findViewById(R.id.side_select_platform_et);
        mSideSearchIbtnBtn = (ImageButton) mSideContentView.findViewById(R.id.side_search_ibtn_btn);
        // Search acts only in SHOW_OTHER_PLATFORM_SELECTION mode and reruns the platform query
        // with the typed text.
        mSideSearchIbtnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentSidePopwin == SHOW_OTHER_PLATFORM_SELECTION) {
                    showOtherPlatformSelection(true);
                }
            }
        });
    }

    /**
     * 侧边弹出菜单 其他平台 数据搜索
     */
    private void showOtherPlatformSelection() {
        // First load of the platform list, without a search key.
        showOtherPlatformSelection(false);
    }

    /**
     * 侧边弹出菜单 其他平台 数据
     *
     * @param justDataChange 判断是只更新数据还是重新绑定数据
     */
    private void showOtherPlatformSelection(final boolean justDataChange) {
        // On a search with non-empty text the query adds search_key; empty text fetches the full
        // list.
        HttpParams params = AppApi.getHttpParams(true);
        if (justDataChange) {
            String text = mSideSelectPlatformEt.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                params.put("search_key", text);
            }
        }

        // Request tagged with this manager; success and failure arrive through the callback below.
        NetRequest.request(this).setParams(params)
                .get(AppApi.SHARE_ACCOUNT_PLATFORM_SEARCH, new HttpJsonCallBackDialog<PlatformListBean>() {

                    @Override
                    public void onDataSuccess(PlatformListBean platformListBean) {
                        super.onDataSuccess(platformListBean);
                        if (platformListBean == null) {
                            return;
                        }
                        if (platformListBean.getData() == null) {
                            return;
                        }
                        final List<PlatformListBean.PlatformBean> platformList = platformListBean.getData();
                        // A null or empty result returns before popSideWindow, so no side list
                        // opens and the previous adapter stays.
                        if (platformList.size() <= 0) {
                            return;
                        }
                        // The first load shows the list and sets a vertical layout manager; a
                        // search keeps both and only replaces the adapter.
                        if (!justDataChange) {
                            mSideContentRcv.setVisibility(View.VISIBLE);
                            mSideContentView.findViewById(R.id.empty_tv).setVisibility(View.GONE);
                            mSideContentRcv.setLayoutManager(
                                    new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        }
                        mSideContentRcv.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                // Each row is a plain full-width TextView with 28 sp centered text
                                // showing the platform name.
                                TextView textView = new TextView(mContext);
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                textView.setLayoutParams(params);
                                textView.setTextSize(28);
                                textView.setGravity(Gravity.CENTER);
                                return new RecyclerView.ViewHolder(textView) {
                                };
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                                TextView itemView = (TextView) holder.itemView;
                                itemView.setText(platformList.get(position).getNames());
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing first lets onDismiss give focus back to the
                                        // bottom popup.
                                        mSidePopWindow.dismiss();
                                        // The name and pid go to the order form only when both
                                        // mode and target id match that form's platform field.
                                        if (mCurrentSidePopwin == SHOW_OTHER_PLATFORM_SELECTION
                                                && mCurrentReactViewId == R.id.other_select_platform_tv) {
                                        /*
                                         * 大号代发 选择平台
                                         */
                                            TextView textView = (TextView) (getContentHolder().getOtherPlatformOrderView(false)
                                                    .findViewById(mCurrentReactViewId));
                                            textView.setText(platformList.get(position).getNames());
                                            mOtherPlatformDisplaceAccountBean.setPlatform_id(platformList.get(position).getPid());
                                        } else if (mCurrentSidePopwin == SHOW_OTHER_PLATFORM_SELECTION_RELEASE
                                                && mCurrentReactViewId == R.id.release_other_select_platform_tv) {
                                        /*
                                         * 发转让选择平台
                                         */
                                            TextView textView = (TextView) (getContentHolder().getOtherAccountReleaseView(false)
                                                    .findViewById(mCurrentReactViewId));
                                            textView.setText(platformList.get(position).getNames());
                                            mOtherAccountReleaseBean.setPlatform_id(platformList.get(position).getPid());
                                        }
                                        // Example: a loaded record with pid 5; picking pid 7
                                        // clears the server screenshots in mOtherAdapter, while
                                        // picking 5 keeps them.
                                        if (mOrginPID != platformList.get(position).getPid()) {
                                            if (mOtherAdapter != null) {
                                                mOtherAdapter.updateNetDataNotify(null);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                // Row count is the size of the fetched platform list.
                                return platformList.size();
                            }
                        });

                        popSideWindow();//设置数据后打开侧边栏
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                    }

                    // Failures are ignored, so the side list stays closed.
                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    }
                });
    }

    /**
     * 侧边弹出菜单 小号选择
     */
    private void showSubAccountSelection() {
        // Goes on only when one of the two official beans has a game chosen; otherwise a toast
        // asks for a game first.
        if ((mAuvDisplaceAccountBean != null && mAuvDisplaceAccountBean.getGameid() != 0)
                || (mAuvAccountReleaseBean != null && mAuvAccountReleaseBean.getGameid() != 0)) {
            long gameId = 0;
            // The game id comes from the bean of the form that opened the list.
            if (mCurrentSidePopwin == SHOW_SUB_ACCOUNT_SELECTION) {
                gameId = mAuvDisplaceAccountBean.getGameid();
            } else if (mCurrentSidePopwin == SHOW_SUB_ACCOUNT_SELECTION_RELEASE_AUV) {
                gameId = mAuvAccountReleaseBean.getGameid();
            }
            final long postGameid = gameId;

            HttpParams params = AppApi.getHttpParams(true);
            // Fetches the same account list as game selection and filters it here by game.
            params.put("account_type", 1);
            NetRequest.request(this).setParams(params)
                    .get(AppApi.GET_CHILD_ACCOUNT, new HttpJsonCallBackDialog<AccountInfoBean>() {

                        @Override
                        public void onDataSuccess(AccountInfoBean accountInfoBean) {
                            super.onDataSuccess(accountInfoBean);
                            if (accountInfoBean == null) {
                                return;
                            }
                            if (accountInfoBean.getData() == null) {
                                return;
                            }
                            final ArrayList<AccountInfoBean.Account> subAccountList = new ArrayList<>();

                            List<AccountInfoBean.Account> accountList = accountInfoBean.getData().getAccount_list();
                            // Matches by string: postGameid 12 keeps accounts whose gameid is
                            // exactly "12".
                            if (accountList.size() > 0) {
                                for (AccountInfoBean.Account selectRecycleGameBean : accountList) {
                                    if (selectRecycleGameBean.getGameid().equals(String.valueOf(postGameid))) {
                                        subAccountList.add(selectRecycleGameBean);
                                    }
                                }
                            }
                            // No empty check here, so a game with no sub-accounts still opens an
                            // empty side list.
                            mSideContentRcv.setVisibility(View.VISIBLE);
                            mSideContentView.findViewById(R.id.empty_tv).setVisibility(View.GONE);
                            mSideContentRcv.setAdapter(new RecyclerView.Adapter() {
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                    TextView textView = new TextView(mContext);
                                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    textView.setLayoutParams(params);
                                    textView.setTextSize(28);
                                    textView.setGravity(Gravity.CENTER);
                                    return new RecyclerView.ViewHolder(textView) {
                                    };
                                }

                                @Override
                                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                                    TextView itemView = (TextView) holder.itemView;
                                    itemView.setText(subAccountList.get(position).getAccountname());
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Closes the side list, then writes the account name
                                            // into the matching form and its numeric id into that
                                            // form's bean.
                                            mSidePopWindow.dismiss();
                                            if (mCurrentSidePopwin == SHOW_SUB_ACCOUNT_SELECTION
                                                    && mCurrentReactViewId == R.id.select_subaccount_tv) {
                                                TextView textView = (TextView) (getContentHolder().getAuvPlatformOrderView(false)
                                                        .findViewById(mCurrentReactViewId));
                                                textView.setText(subAccountList.get(position).getAccountname());
                                                // getAccountId must hold a decimal number;
                                                // Long.parseLong throws on anything else.
                                                mAuvDisplaceAccountBean.setChild_acc_id(Long.parseLong((subAccountList.get(position).getAccountId())));
                                            } else if (mCurrentSidePopwin == SHOW_SUB_ACCOUNT_SELECTION_RELEASE_AUV
                                                    && mCurrentReactViewId == R.id.release_select_subaccount_tv) {
                                                TextView textView = (TextView) (getContentHolder().getAuvAccountReleaseView(false)
                                                        .findViewById(mCurrentReactViewId));
                                                textView.setText(subAccountList.get(position).getAccountname());
                                                mAuvAccountReleaseBean.setChild_acc_id(Long.parseLong((subAccountList.get(position).getAccountId())));
                                            }

                                            // Picking a sub-account other than the one in the
                                            // loaded record clears the server screenshots held by
                                            // mAdapter.
                                            if (mOrginSubAccId != Long.parseLong((subAccountList.get(position).getAccountId()))) {
                                                if (mAdapter != null) {
                                                    mAdapter.updateNetDataNotify(null);
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public int getItemCount() {
                                    // Row count is the number of accounts that matched the chosen
                                    // game.
                                    return subAccountList.size();
                                }
                            });

                            popSideWindow();//设置数据后打开侧边栏
                        }
                    });
        } else {
            // Shown when neither official bean has a game yet.
            Toast.makeText(mContext, "请先选择游戏", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 侧边弹出菜单 游戏选择
     */
    private void showGameSelection() {
        // Builds the game list from the user's account list: one entry per game id, sorted by
        // pinyin.
        HttpParams params = AppApi.getHttpParams(true);
        params.put("account_type", 1);
        NetRequest.request(this).setParams(params)
                .get(AppApi.GET_CHILD_ACCOUNT, new HttpJsonCallBackDialog<AccountInfoBean>() {

                    @Override
                    public void onDataSuccess(AccountInfoBean accountInfoBean) {
                        super.onDataSuccess(accountInfoBean);
                        if (accountInfoBean == null) {
                            return;
                        }
                        if (accountInfoBean.getData() == null) {
                            return;
                        }
                        List<SelectRecycleGameBean> gameBeanList = new ArrayList<>();
                        List<AccountInfoBean.Account> accountList = accountInfoBean.getData().getAccount_list();
                        if (accountList.size() > 0) {
                            // Keeps only the first account of each game id, using a linear scan.
                            // Example: accounts for games 3, 5, 3 give two entries, and game 3
                            // takes its name and icon from the first account.
                            for (int i = 0; i < accountList.size(); i++) {
                                SelectRecycleGameBean selectRecycleGameBean = new SelectRecycleGameBean();
                                // Pinyin of the game name is the sort key below.
                                String pinYin = transformPinYin(accountList.get(i).getGameName());
                                selectRecycleGameBean.setSelectPinYin(pinYin);
                                selectRecycleGameBean.setSelectFirstPinYin(selectRecycleGameBean.getSelectFirstPinYin());
                                selectRecycleGameBean.setSelectName(accountList.get(i).getGameName());
                                selectRecycleGameBean.setGameIconPath(accountList.get(i).getIcon());
                                // A non-numeric gameid throws NumberFormatException inside the
                                // callback.
                                int id = Integer.parseInt(accountList.get(i).getGameid());
                                selectRecycleGameBean.setSelectId(id);
                                boolean isNonRepetitive = true;
                                for (int j = 0; j < gameBeanList.size(); j++) {
                                    if (gameBeanList.get(j).getSelectId() == id) {
                                        isNonRepetitive = false;
                                        break;
                                    }
                                }
                                if (isNonRepetitive) {
                                    gameBeanList.add(selectRecycleGameBean);
                                }
                            }
                        }
                        //按照拼音排列数据
                        Collections.sort(gameBeanList, new Comparator<SelectRecycleGameBean>() {
                            @Override
                            public int compare(SelectRecycleGameBean first, SelectRecycleGameBean second) {
                                return first.getSelectPinYin().compareTo(second.getSelectPinYin());
                            }
                        });
                        final List<SelectRecycleGameBean> resultList = gameBeanList;

                        // Shows the list and sets a vertical layout manager before attaching the
                        // adapter.
                        mSideContentRcv.setVisibility(View.VISIBLE);
                        mSideContentView.findViewById(R.id.empty_tv).setVisibility(View.GONE);
                        mSideContentRcv.setLayoutManager(
                                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        mSideContentRcv.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                TextView textView = new TextView(mContext);
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                textView.setLayoutParams(params);
                                textView.setTextSize(28);
                                textView.setGravity(Gravity.CENTER);
                                return new RecyclerView.ViewHolder(textView) {
                                };
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                                TextView itemView = (TextView) holder.itemView;
                                itemView.setText(resultList.get(position).getSelectName());
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closes the side list, then writes the game name into the
                                        // matching form and its id into that form's bean.
                                        mSidePopWindow.dismiss();
                                        if (mCurrentSidePopwin == SHOW_GAME_SELECTION
                                                && mCurrentReactViewId == R.id.select_game_tv) {
                                            TextView textView = (TextView) (getContentHolder().getAuvPlatformOrderView(false)
                                                    .findViewById(mCurrentReactViewId));
                                            textView.setText(resultList.get(position).getSelectName());
                                            mAuvDisplaceAccountBean.setGameid(resultList.get(position).getSelectId());
                                        } else if (mCurrentSidePopwin == SHOW_GAME_SELECTION_RELEASE_AUV
                                                && mCurrentReactViewId == R.id.release_select_game_tv) {
                                            TextView textView = (TextView) (getContentHolder().getAuvAccountReleaseView(false)
                                                    .findViewById(mCurrentReactViewId));
                                            textView.setText(resultList.get(position).getSelectName());
                                            mAuvAccountReleaseBean.setGameid(resultList.get(position).getSelectId());
                                        }

                                        // Picking a game other than the one in the loaded record
                                        // clears the server screenshots in mAdapter.
                                        if (resultList.get(position).getSelectId() != mOrginGameId) {
                                            if (mAdapter != null) {
                                                mAdapter.updateNetDataNotify(null);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return resultList == null ? 0 : resultList.size();
                            }
                        });

                        popSideWindow();//设置数据后打开侧边栏
                    }

                    // Failures are ignored, so no side list opens.
                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    }
                });
    }

    /**
     * 将字符串转换成拼音
     *
     * @param str
     * @return 拼音
     */
    public String transformPinYin(String str) {
        // Converts one char at a time and joins the results with no separator; an empty string
        // gives "", and str must not be null.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append(Pinyin.toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        // Set before dispatch so a login arriving after confirm does not reload the side list.
        mIsConfirmClicked = true;
        // Each form first copies its inputs into its bean, then validates and posts; -1, the
        // detail view and the saved-record list do nothing.
        switch (mCurrentContent) {
            case AUV_PLATFORM_ORDER_VIEW:
                // auv功能处理
                getContentHolder().auvList2Bean();
                postAuvOrderList();
                break;
            case OTHER_PLATFORM_ORDER_VIEW:
                // 会员代发功能处理
                getContentHolder().otherList2Bean();
                postOtherOrderList();
                break;
            case AUV_ACCOUNT_RELEASE_VIEW:
                // auv 转让功能
                getContentHolder().releaseList2Bean();
                postAuvRelease();
                break;
            case OTHER_ACCOUNT_RELEASE_VIEW:
                // other 转让功能
                getContentHolder().releaseOtherList2Bean();
                postOtherRelease();
                break;
        }
    }

    /**
     * Posts the other-platform release form, then uploads its screenshots under the returned
     * releaseid.
     */
    private void postOtherRelease() {

        // The checker shows its own toast when data is missing, so nothing else happens on false.
        if (checkOtherReleasePostData()) {
            mLoadingDialog = new LoadingDialog(mContext);
            HttpParams params = AppApi.getHttpParams(true);
            // Numbers are turned into strings by concatenation.
            params.put("platform_id", "" + mOtherAccountReleaseBean.getPlatform_id());
            params.put("gamename", "" + mOtherAccountReleaseBean.getGamename());
            params.put("gameservice", mOtherAccountReleaseBean.getGameservice());
            params.put("role_name", mOtherAccountReleaseBean.getRole_name());
            // job is optional and sent only when filled.
            if (!TextUtils.isEmpty(mOtherAccountReleaseBean.getJob())) { // job 非必选
                params.put("job", mOtherAccountReleaseBean.getJob());
            }
            params.put("role_grade", mOtherAccountReleaseBean.getRole_grade());
            params.put("username", mOtherAccountReleaseBean.getUsername());
            params.put("pwd", mOtherAccountReleaseBean.getPwd());
            params.put("security_quest", mOtherAccountReleaseBean.getSecurity_quest());
            params.put("security_result", mOtherAccountReleaseBean.getSecurity_result());
            params.put("security_phone", mOtherAccountReleaseBean.getSecurity_phone());
            params.put("security_mail", mOtherAccountReleaseBean.getSecurity_mail());
            params.put("props", mOtherAccountReleaseBean.getProps());
            params.put("content", mOtherAccountReleaseBean.getContent());
            // The two exchange requests are optional one by one, but the checker needs at least
            // one of them.
            if (!TextUtils.isEmpty(mOtherAccountReleaseBean.getExchange_request())) { // 非必选 量 单位:转换个数 币 单位: def:币种
                params.put("exchange_request", mOtherAccountReleaseBean.getExchange_request());
            }
            // exchange_unit goes only with exchange_reqtwo, so the unit label belongs to the
            // second request.
            if (!TextUtils.isEmpty(mOtherAccountReleaseBean.getExchange_reqtwo())) { // 非必选 量 单位:转换个数 币 单位: def:币种
                params.put("exchange_reqtwo", mOtherAccountReleaseBean.getExchange_reqtwo());
                params.put("exchange_unit", mOtherAccountReleaseBean.getExchange_unit());
            }
            // is_auv 1 marks this bean as an other-platform account.
            params.put("is_auv", mOtherAccountReleaseBean.getIs_auv());
            NetRequest.request(this).setParams(params).post(AppApi.PLAYERS_ACCOUNT_RELEASE,
                    new HttpJsonCallBackDialog() {
                        @Override
                        public void onJsonSuccess(int code, String msg, String strJson) {
                            try {
                                JSONObject jsonObject = new JSONObject(strJson);
                                int code1 = jsonObject.getInt("code");
                                // data is read before the code check, so a response without a data
                                // object goes to the catch and shows the failure panel.
                                JSONObject data = jsonObject.getJSONObject("data");
                                String message = jsonObject.getString("msg");
                                // Both 200 and 400 lead on to the screenshot upload with the
                                // returned releaseid.
                                if (code1 == 200 || code1 == 400) {
                                    long releaseId = data.getLong("releaseid");
                                    uploadImgRelease(releaseId);
                                } else {
                                    // Any other code shows the server message as a toast and then
                                    // the failure panel.
                                    T.s(mContext,message);
                                    showError();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showError();
                            }
                        }

                        // A failed request closes the loading dialog and shows the fail view.
                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            super.onFailure(errorNo, strMsg, completionInfo);
                            showError();
                        }
                    });
        }


    }

    /**
     * Posts the official release form to the same endpoint as the other-platform release, then
     * uploads screenshots under the returned releaseid.
     */
    private void postAuvRelease() {
        // The checker shows its own toast when data is missing.
        if (checkReleasePostData()) {
            mLoadingDialog = new LoadingDialog(mContext);
            HttpParams params = AppApi.getHttpParams(true);
            // gameid and child_acc_id come from the side-list choices, not from text inputs.
            params.put("gameid", "" + mAuvAccountReleaseBean.getGameid());
            params.put("child_acc_id", "" + mAuvAccountReleaseBean.getChild_acc_id());
            params.put("gameservice", mAuvAccountReleaseBean.getGameservice()); //必填
            // role_name is optional here but required for other-platform releases.
            if (!TextUtils.isEmpty(mAuvAccountReleaseBean.getRole_name())) { // 非必选
                params.put("role_name", mAuvAccountReleaseBean.getRole_name());
            }
            if (!TextUtils.isEmpty(mAuvAccountReleaseBean.getJob())) { // job 非必选
                params.put("job", mAuvAccountReleaseBean.getJob());
            }
            params.put("role_grade", mAuvAccountReleaseBean.getRole_grade());
            params.put("pwd", mAuvAccountReleaseBean.getPwd());
            params.put("props", mAuvAccountReleaseBean.getProps());
            params.put("content", mAuvAccountReleaseBean.getContent());
            if (!TextUtils.isEmpty(mAuvAccountReleaseBean.getExchange_request())) { // 非必选 量 单位:转换个数 币 单位: def:币种
                params.put("exchange_request", mAuvAccountReleaseBean.getExchange_request());
            }
            // As in the other release form, exchange_unit is sent only together with
            // exchange_reqtwo.
            if (!TextUtils.isEmpty(mAuvAccountReleaseBean.getExchange_reqtwo())) { // 非必选 量 单位:转换个数 币 单位: def:币种
                params.put("exchange_reqtwo", mAuvAccountReleaseBean.getExchange_reqtwo());
                params.put("exchange_unit", mAuvAccountReleaseBean.getExchange_unit());
            }
            params.put("is_auv", mAuvAccountReleaseBean.getIs_auv()); //是小号 这个参数填0
            NetRequest.request(this).setParams(params).post(AppApi.PLAYERS_ACCOUNT_RELEASE,
                    new HttpJsonCallBackDialog() {
                        @Override
                        public void onJsonSuccess(int code, String msg, String strJson) {
                            try {
                                JSONObject jsonObject = new JSONObject(strJson);
                                int code1 = jsonObject.getInt("code");
                                String message = jsonObject.getString("msg");
                                // data is read only inside this branch, unlike the other-platform
                                // release, so other codes never touch it.
                                if (code1 == 200 || code1 == 400) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    long releaseId = data.getLong("releaseid");
                                    uploadImgRelease(releaseId);
                                } else {
                                    // Any other code shows the server message, then the failure
                                    // panel.
                                    T.s(mContext,message);
                                    showError();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showError();
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            super.onFailure(errorNo, strMsg, completionInfo);
                            showError();
                        }
                    });

        }
    }

    /**
     * Posts the other-platform order form, then uploads screenshots under the returned bespeakid
     * when local ones exist.
     */
    private void postOtherOrderList() {

        // The checker shows its own toast when data is missing.
        if (checkOtherPostData()) {
            mLoadingDialog = new LoadingDialog(mContext);//弹出加载中提示
            HttpParams params = AppApi.getHttpParams(true);
            params.put("platform_id", "" + mOtherPlatformDisplaceAccountBean.getPlatform_id());
            params.put("gamename", mOtherPlatformDisplaceAccountBean.getGamename());
            params.put("gameservice", mOtherPlatformDisplaceAccountBean.getGameservice());
            params.put("role_name", mOtherPlatformDisplaceAccountBean.getRole_name());
            params.put("username", mOtherPlatformDisplaceAccountBean.getUsername());
            params.put("pwd", mOtherPlatformDisplaceAccountBean.getPwd());
            params.put("security_quest", mOtherPlatformDisplaceAccountBean.getSecurity_quest());
            params.put("security_result", mOtherPlatformDisplaceAccountBean.getSecurity_result());
            params.put("security_phone", mOtherPlatformDisplaceAccountBean.getSecurity_phone());
            params.put("security_mail", mOtherPlatformDisplaceAccountBean.getSecurity_mail());
            params.put("content", mOtherPlatformDisplaceAccountBean.getContent());
            params.put("is_auv", mOtherPlatformDisplaceAccountBean.getIs_auv());
            // Needs setDataMap first, with "account_id" as a String; a missing map throws here.
            params.put("auv_acc_id", (String) mDataMap.get("account_id"));
            // Order type from setOrdertype, OFFICIAL_SHARE unless changed.
            params.put("type", mOrderType);
            NetRequest.request(this).setParams(params).post(
                    AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER, new HttpJsonCallBackDialog() {
                        @Override
                        public void onJsonSuccess(int code, String msg, String strJson) {

                            try {
                                JSONObject jsonObject = new JSONObject(strJson);
                                int code1 = jsonObject.getInt("code");
                                // bespeakid is read for both 200 and 400, but 400 then shows the
                                // failure panel and the server message.
                                if (code1 == 200 || code1 == 400) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    long bespeakid = data.getLong("bespeakid");
                                    if (code1==400) {
                                        showError();
                                        T.s(mContext, jsonObject.getString("msg"));
                                        return;
                                    }
                                    // checkOtherPostData counts server screenshots too, so a
                                    // record resubmitted with only server images ends here without
                                    // uploading.
                                    if (mOtherScreenshotList == null || mOtherScreenshotList.size() < 1) {
                                        // 没有游戏截图
                                        showSuccess();
                                        return;
                                    }
                                    // 第一步信息全部填写了，上传截图
                                    uploadImg(bespeakid);
                                } else {
                                    // Any code other than 200 or 400 shows the failure panel with
                                    // no message.
                                    showError();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showError();
                            }
                        }

                        // Only the default failure handling runs here.
                        @Override
                        public void onFailure(int errorNo, String strMsg,
                                              String completionInfo) {
                            super.onFailure(errorNo, strMsg, completionInfo);
                        }
                    });
        }


    }

    /**
     * Dismissal is wrapped so a null or already closed loading dialog does not stop the failure
     * panel from showing.
     */
    private void showError() {
        try {
            //弹窗隐藏等候提示框
            mLoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取加载中失败的提示框
        View fail = LayoutInflater.from(mContext).inflate(R.layout.popwin_submit_fail, null, false);
        // The panel's button closes the whole bottom popup, which triggers the full reset in
        // onDismiss.
        fail.findViewById(R.id.no_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                mPopupWindow.dismiss();
            }
        });
        // A non-form view sets mCurrentContent to -1, which hides confirm and the tab row.
        setBasePopContent(fail);
    }

    /**
     * 上传成功弹出 提示DIALOG
     */
    private void showSuccess() {
        // Same guarded dismissal as showError.
        try {
            //隐藏加载弹窗
            mLoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //添加提示框
        View success = LayoutInflater.from(mContext).inflate(R.layout.popwin_submit_success, null, false);
        //关联按钮事件
        success.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关对popwin弹窗
                mPopupWindow.dismiss();
            }
        });
        //设置提示弹窗内容
        setBasePopContent(success);
    }

    /**
     * Posts the official order form, then uploads its local screenshots under the returned
     * bespeakid.
     */
    private void postAuvOrderList() {

        // The checker shows its own toast when data is missing.
        if (checkPostData()) {
            mLoadingDialog = new LoadingDialog(mContext);
            HttpParams params = AppApi.getHttpParams(true);
            params.put("gameid", "" + mAuvDisplaceAccountBean.getGameid());
            params.put("gameservice", mAuvDisplaceAccountBean.getGameservice());
            params.put("child_acc_id", "" + mAuvDisplaceAccountBean.getChild_acc_id());
            params.put("pwd", mAuvDisplaceAccountBean.getPwd());
            params.put("role_grade", mAuvDisplaceAccountBean.getRole_grade());
            params.put("job", mAuvDisplaceAccountBean.getJob());
            params.put("props", mAuvDisplaceAccountBean.getProps());
            params.put("content", mAuvDisplaceAccountBean.getContent());
            params.put("is_auv", mAuvDisplaceAccountBean.getIs_auv());
            // Needs setDataMap first, with "account_id" as a String.
            params.put("auv_acc_id", (String) mDataMap.get("account_id"));
            params.put("type", mOrderType);
            NetRequest.request(this).setParams(params).post(
                    AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER, new HttpJsonCallBackDialog() {
                        @Override
                        public void onJsonSuccess(int code, String msg, String strJson) {

                            // Fallback text for the toast when the reply cannot be parsed before
                            // "msg" is read.
                            String message = "数据异常";
                            try {
                                JSONObject jsonObject = new JSONObject(strJson);
                                message = jsonObject.getString("msg");
                                int code1 = jsonObject.getInt("code");
                                if (code1 == 200 || code1 == 400) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    long bespeakid = data.getLong("bespeakid");
                                    // 400 carries a bespeakid but is treated as a failure and
                                    // shown with the server message.
                                    if (code1==400) {
                                        showError();
                                        T.s(mContext, jsonObject.getString("msg"));
                                        return;
                                    }
                                    //是否有游戏截图
                                    if (mAuvScreenshotList == null || mAuvScreenshotList.size() < 1) {
                                        // 没有游戏截图 弹框
                                        showSuccess();
                                        return;
                                    }
                                    // 第一步信息全部填写了，上传截图
                                    uploadImg(bespeakid);
                                } else {
                                    // Other codes show the failure panel and the server message.
                                    showError();
                                    T.s(mContext, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                T.s(mContext, message);
                                showError();
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg,
                                              String completionInfo) {
                            super.onFailure(errorNo, strMsg, completionInfo);
                        }
                    });
        }
    }

    /**
     * Uploads the release screenshots as multipart files keyed images[0], images[1] and so on,
     * with type "2" and the releaseid. Order uploads use type "1" and a bespeakid on the same
     * endpoint.
     */
    private void uploadImgRelease(long releaseid) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("releaseid", String.valueOf(releaseid));
        params.put("type", "2");
        // mCurrentContent still names the release form here, because the content is swapped only
        // after this request answers.
        if (mCurrentContent == AUV_ACCOUNT_RELEASE_VIEW) {
            // Empty lists are already rejected by the checkers; the failure panel covers it
            // anyway.
            if (mReleaseScreenshotList.size() < 1) {
                // 没有游戏截图
                showError();
                return;
            }
            // 上传截图
            for (int i = 0; i < mReleaseScreenshotList.size(); i++) {
                // Example: two paths become images[0] and images[1].
                File file = new File(mReleaseScreenshotList.get(i));
                params.put("images[" + i + "]", file);
            }

        } else if (mCurrentContent == OTHER_ACCOUNT_RELEASE_VIEW) {
            if (mReleaseOtherScreenshotList.size() < 1) {
                // 没有游戏截图
                showError();
                return;
            }
            // 上传截图
            for (int i = 0; i < mReleaseOtherScreenshotList.size(); i++) {
                File file = new File(mReleaseOtherScreenshotList.get(i));
                params.put("images[" + i + "]", file);
            }
        }

        NetRequest.request(this).setParams(params).post(
                AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER_UPLOAD_IMG,
                new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        try {
                            JSONObject jsonObject = new JSONObject(strJson);
                            String message = jsonObject.getString("msg");
                            int code1 = jsonObject.getInt("code");
                            // The server message is shown as a toast on every parsed reply; only
                            // code 200 counts as success.
                            T.s(mContext, message);
                            if (code1 == 200) {
                                showSuccess();
                            } else {
                                showError();
                            }
                        } catch (JSONException e) {
                            // A parse error is only logged; the loading dialog and current content
                            // stay as they are.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg,
                                          String completionInfo) {
                        // Network failure shows "errorNo ,message" as a toast and leaves the form
                        // as it is.
                        super.onFailure(errorNo, strMsg, completionInfo);
                        T.s(mContext, errorNo + " ," + strMsg);

                    }
                });


    }

    /**
     * The default upload shows the success panel when the server accepts the images.
     */
    private void uploadImg(long bespeakid) {
        uploadImg(bespeakid, false);
    }

    /**
     * With isShowResult true, a successful upload leaves the content unchanged; failures still
     * show the failure panel.
     */
    private void uploadImg(long bespeakid, final boolean isShowResult) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("bespeakid", String.valueOf(bespeakid));
        params.put("type", "1");
        // The caller has already returned when the matching list was null or empty.
        if (mCurrentContent == AUV_PLATFORM_ORDER_VIEW) {
            if (mAuvScreenshotList.size() < 1) {
                // 没有游戏截图
                showError();
                return;
            }
            // 上传截图
            for (int i = 0; i < mAuvScreenshotList.size(); i++) {
                File file = new File(mAuvScreenshotList.get(i));
                params.put("images[" + i + "]", file);
            }
        } else if (mCurrentContent == OTHER_PLATFORM_ORDER_VIEW) {
            if (mOtherScreenshotList.size() < 1) {
                // 没有游戏截图
                showError();
                return;
            }
            // 上传截图
            for (int i = 0; i < mOtherScreenshotList.size(); i++) {
                File file = new File(mOtherScreenshotList.get(i));
                params.put("images[" + i + "]", file);
            }
        }

        NetRequest.request(this).setParams(params).post(
                AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER_UPLOAD_IMG,
                new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        try {
                            JSONObject jsonObject = new JSONObject(strJson);
                            String message = jsonObject.getString("msg");
                            int code1 = jsonObject.getInt("code");
                            T.s(mContext, message);
                            // Only code 200 counts as success; the server message is toasted
                            // either way.
                            if (code1 == 200) {
                                if (!isShowResult) {
                                    showSuccess();
                                }
                            } else {
                                showError();
                            }
                        } catch (JSONException e) {
                            // A parse error is only logged; the content stays unchanged.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg,
                                          String completionInfo) {
                        super.onFailure(errorNo, strMsg, completionInfo);
                        // Network failure shows the error number and message as a toast.
                        T.s(mContext, errorNo + " ," + strMsg);

                    }
                });
    }

    /**
     * Checks run in order and the first failure shows its own toast. Platform, game name, server,
     * role name, level, username and password are needed first, then at least one exchange
     * request. Example: a question with no answer and no phone or mail fails the security check,
     * while a phone alone passes. Local screenshots are needed last.
     */
    private boolean checkOtherReleasePostData() {
        // platform_id must be positive here; the order form only needs it non-zero.
        if (!(mOtherAccountReleaseBean.getPlatform_id() > 0
                && !TextUtils.isEmpty(mOtherAccountReleaseBean.getGamename())
                && !TextUtils.isEmpty(mOtherAccountReleaseBean.getGameservice())
                && !TextUtils.isEmpty(mOtherAccountReleaseBean.getRole_name())
                && !TextUtils.isEmpty(mOtherAccountReleaseBean.getRole_grade())
                && !TextUtils.isEmpty(mOtherAccountReleaseBean.getUsername())
                && !TextUtils.isEmpty(mOtherAccountReleaseBean.getPwd()))) {
            T.s(mContext, "请确认信息是否填写完整");
            return false;
        } else if (TextUtils.isEmpty(mOtherAccountReleaseBean.getExchange_request())
                && TextUtils.isEmpty(mOtherAccountReleaseBean.getExchange_reqtwo())) {
            T.s(mContext, "请确认信息是否填写完整");
            return false;
        } else if ((TextUtils.isEmpty(mOtherAccountReleaseBean.getSecurity_quest()) || TextUtils.isEmpty(mOtherAccountReleaseBean.getSecurity_result()))
                && (TextUtils.isEmpty(mOtherAccountReleaseBean.getSecurity_phone()) && TextUtils.isEmpty(mOtherAccountReleaseBean.getSecurity_mail()))) {
            T.s(mContext, "请填写至少一个密保信息");
            return false;
        } else if (mReleaseOtherScreenshotList == null || mReleaseOtherScreenshotList.size() <= 0) {
            T.s(mContext, "请添加账号截图");
            return false;
        }
        return true;
    }

    /**
     * Needs game, sub-account, server, level, password, worth items and description, then at least
     * one exchange request, then one local screenshot or more; the first failure shows its toast.
     */
    private boolean checkReleasePostData() {
        if (!(mAuvAccountReleaseBean.getGameid() != 0
                && mAuvAccountReleaseBean.getChild_acc_id() != 0
                && !TextUtils.isEmpty(mAuvAccountReleaseBean.getGameservice())
                && !TextUtils.isEmpty(mAuvAccountReleaseBean.getRole_grade())
                && !TextUtils.isEmpty(mAuvAccountReleaseBean.getPwd())
                && !TextUtils.isEmpty(mAuvAccountReleaseBean.getProps())
                && !TextUtils.isEmpty(mAuvAccountReleaseBean.getContent()))) {
            T.s(mContext, "请确认信息是否填写完整");
            return false;
        } else if (TextUtils.isEmpty(mAuvAccountReleaseBean.getExchange_request())
                && TextUtils.isEmpty(mAuvAccountReleaseBean.getExchange_reqtwo())) {
            T.s(mContext, "请确认信息是否填写完整");
            return false;
        } else if (mReleaseScreenshotList == null || mReleaseScreenshotList.size() == 0) {
            T.s(mContext, "请添加账号截图");
            return false;

        }
        return true;
    }

    /**
     * 检查其它平台登录信息
     */
    private boolean checkOtherPostData() {
        if (!(mOtherPlatformDisplaceAccountBean.getPlatform_id() != 0
                && !TextUtils.isEmpty(mOtherPlatformDisplaceAccountBean.getGamename())
                && !TextUtils.isEmpty(mOtherPlatformDisplaceAccountBean.getGameservice())
                && !TextUtils.isEmpty(mOtherPlatformDisplaceAccountBean.getRole_name())
                && !TextUtils.isEmpty(mOtherPlatformDisplaceAccountBean.getUsername())
                && !TextUtils.isEmpty(mOtherPlatformDisplaceAccountBean.getPwd()))) {
            T.s(mContext, "请确认信息是否填写完整");
            return false;
        } else if ((TextUtils.isEmpty(mOtherPlatformDisplaceAccountBean.getSecurity_quest()) || TextUtils.isEmpty(mOtherPlatformDisplaceAccountBean.getSecurity_result()))
                && (TextUtils.isEmpty(mOtherPlatformDisplaceAccountBean.getSecurity_phone()) && TextUtils.isEmpty(mOtherPlatformDisplaceAccountBean.getSecurity_mail()))) {
            T.s(mContext, "请填写至少一个密保信息");
            return false;
        } else if (mOtherAdapter.getItemCount() < 1) {//其他平台数据
            T.s(mContext, "请添加账号截图");
            return false;
        }
        return true;
    }

    /**
     * 检查登录信息
     */
    private boolean checkPostData() {
        if (!(mAuvDisplaceAccountBean.getGameid() != 0
                && !TextUtils.isEmpty(mAuvDisplaceAccountBean.getGameservice())
                && mAuvDisplaceAccountBean.getChild_acc_id() != 0
                && !TextUtils.isEmpty(mAuvDisplaceAccountBean.getPwd())
                && !TextUtils.isEmpty(mAuvDisplaceAccountBean.getRole_grade())
                && !TextUtils.isEmpty(mAuvDisplaceAccountBean.getJob())
                && !TextUtils.isEmpty(mAuvDisplaceAccountBean.getProps())
                && !TextUtils.isEmpty(mAuvDisplaceAccountBean.getContent()))) {
            T.s(mContext, "请确认信息是否填写完整");
            return false;
        } else if (mAdapter.getItemCount() < 1) {//官方平台数据
            T.s(mContext, "请添加账号截图");
            return false;
        }
        return true;
    }

    /**
     * Inflates, caches and rebuilds each form view and binds its widgets to fields. Each getter
     * takes a reset flag: true, or no cached view, inflates a fresh view, rewires it and replaces
     * the matching bean. Widget fields therefore always point into the latest inflated instance.
     */
    public class SelectionPopwinContentHolder {
        // AuvPlatformOrderView init.
        View mAuvPlatformOrderView;
        private LinearLayout mIndicatorLl;
        private TextView mProgressControllerTv;
        private EditText mSelectProfessionEt;
        private EditText mSelectLevelEt;
        private EditText mDescEt;
        private RecyclerView mScreenshotDisplayRcv;
        private FlowLinearLayout mFlowWorthItemFll;
        private Button mCreateBtn;
        private RecyclerView mSavedAccountRcv;
        private View mSavedAccountSelectionView;

        private EditText mWorthItemEt;
        private EditText mServerEt;
        private EditText mPasswordEt;
        // OtherPlatformOrderView init.
        View mOtherPlatformOrderView;
        private RelativeLayout mOtherPlatformSelectBtnRl;
        private EditText mOtherSelectGameEt;
        private EditText mOtherSelectServerTv;
        private EditText mOtherNameEt;
        private EditText mOtherSelectAcountEt;
        private EditText mOtherPasswordEt;
        private EditText mOtherSecureQuestionEt;
        private EditText mOtherSecureAnswerEt;
        private EditText mOtherSecurePhoneEt;
        private EditText mOtherSecureEmailEt;
        private EditText mOtherAccountDescEt;
        private LinearLayout mIndicatorOtherLl;
        private View mPreControllerTv;
        private View mNextControllerTv;
        private View mOtherStep01Ll;
        private View mOtherStep02Ll;
        private View mOtherStep03Ll;
        /**
         * Current step of the other-platform order form, clamped to 0..2 by
         * refreshOtherPlatformIndicator.
         */
        private int mIndicatorOtherPlatformIndex;
        private RecyclerView mOtherScreenshotDisplayRcv;
        /************* step02  *************/
        private View mStep01Ll;
        private View mStep02Ll;
        /**
         * 购买平台详细视图
         */
        private OrderAccountDetailView mOrderDetailInformationView;
        /**
         * If is not -1, that equals saved account id.
         */
        private long mSavedAccountBespeakid = -1;
        /************* 转让大号  *************/
        /**
         * 官方大号发布转让
         */
        private View mAuvAccountReleaseView;

        private RecyclerView mReleaseScreenshotDisplayRcv;
        private EditText mReleaseContentEt;
        private EditText mReleaseRequestOneEt;
        private EditText mReleaseRequestTwoEt;
        private TextView mReleaseRequestUnitTv;
        private EditText mReleasePasswordEt;
        private Button mReleaseAddScreenshotBtn;
        private FlowLinearLayout mReleaseFlowWorthItemFll;
        private Button mReleaseWorthItemConfirmBtn;
        private EditText mReleaseWorthItemEt;
        private EditText mReleaseServerEt;
        private EditText mReleaseRoleNameEt;
        private EditText mReleaseSelectClassEt;
        private EditText mReleaseSelectLevelEt;
        private LinearLayout mReleaseStep01Ll;
        private LinearLayout mReleaseStep02Ll;
        private LinearLayout mReleaseIndicatorLl;
        private TextView mReleasePreControllerTv;
        private TextView mReleaseNextControllerTv;
        private RelativeLayout mReleaseGameSelectBtnRl;
        private RelativeLayout mReleaseSubaccountSelectBtnRl;
        private LinearLayout mReleaseStep03Ll;
        /**
         * Current step of the official release form, clamped to 0..3.
         */
        private int mIndicatorAuvReleaseIndex;
        private TextView mReleaseSelectGameTv;
        private TextView mReleaseSelectSubaccountTv;
        private LinearLayout mReleaseStep04Ll;
        /**
         * 其他平台大号发布转让
         */
        private View mOtherAccountReleaseView;
        private TextView mReleaseOtherPreControllerTv;
        private TextView mReleaseOtherNextControllerTv;
        private LinearLayout mReleaseOtherStep01Ll;
        private LinearLayout mReleaseOtherStep02Ll;
        private LinearLayout mReleaseOtherStep03Ll;
        private LinearLayout mReleaseOtherStep04Ll;
        private LinearLayout mReleaseOtherIndicatorLl;
        /**
         * Current step of the other-platform release form, clamped to 0..4.
         */
        private int mIndicatorOtherReleaseIndex;
        private RelativeLayout mReleaseOtherPlatformSelectBtnRl;
        private TextView mReleaseOtherSelectPlatformTv;

        private EditText mReleaseOtherGameNameEt;
        private EditText mReleaseOtherServerEt;
        private EditText mReleaseOtherRoleNameEt;
        private EditText mReleaseOtherSelectClassEt;
        private EditText mReleaseOtherSelectLevelEt;
        private EditText mReleaseOtherUsernameEt;
        private EditText mReleaseOtherPasswordEt;
        private EditText mReleaseOtherSecureQuestionEt;
        private EditText mReleaseOtherSecureAnswerEt;
        private EditText mReleaseOtherSecurePhoneEt;
        private EditText mReleaseOtherSecureEmailEt;
        private LinearLayout mReleaseOtherStep05Ll;
        private EditText mReleaseOtherContentEt;

        private EditText mReleaseOtherRequestOneEt;
        private EditText mReleaseOtherRequestTwoEt;
        private TextView mReleaseOtherRequestUnitTv;
        private Button mReleaseOtherAddScreenshotBtn;
        private RecyclerView mReleaseOtherScreenshotDisplayRcv;
        private Button mReleaseOtherWorthItemConfirmBtn;
        private FlowLinearLayout mReleaseOtherFlowWorthItemFll;
        private EditText mReleaseOtherWorthItemEt;

        /**
         * Called last in the bottom popup's onDismiss. It clears the attached form's screenshot
         * adapter, rebuilds the form blank and reattaches it, so the next show starts empty. -1
         * and unbuilt views are skipped.
         */
        void cleanContent() {
            switch (mCurrentContent) {
                case -1:
                    break;
                case AUV_PLATFORM_ORDER_VIEW:
                    if (mAuvPlatformOrderView != null) {
                        mAdapter.clearData();
                        setBasePopContent(getAuvPlatformOrderView(true));
                    }
                    break;
                case OTHER_PLATFORM_ORDER_VIEW:
                    if (mOtherPlatformOrderView != null) {
                        mOtherAdapter.clearData();
                        setBasePopContent(getOtherPlatformOrderView(true));
                    }
                    break;
                case ORDER_DETAIL_INFORMATION_VIEW:
                    if (mOrderDetailInformationView != null) {
                        setBasePopContent(createOrderDetailInformationView(true));
                    }
                    break;
                case SAVED_ACCOUNT_SELECTION_VIEW:
                    if (mSavedAccountSelectionView != null) {
                        setBasePopContent(getSavedAccountSelectionView(true));
                    }
                    break;
                case AUV_ACCOUNT_RELEASE_VIEW:
                    if (mAuvAccountReleaseView != null) {
                        mReleaseAdapter.clearData();
                        setBasePopContent(getAuvAccountReleaseView(true));
                    }
                    break;
                case OTHER_ACCOUNT_RELEASE_VIEW:
                    if (mOtherAccountReleaseView != null) {
                        mReleaseOtherAdapter.clearData();
                        setBasePopContent(getOtherAccountReleaseView(true));
                    }
                    break;
            }
        }


        /**
         * Handles taps on screenshot items reported by the adapters. A local item is removed from
         * its path list and the list is pushed back; a server item is deleted through
         * removeNetPic. Release forms ignore server items.
         */
        private NetLocalScreenshotAdapter.OnMultiPicClickListener mOnMultiPicClickListener = new NetLocalScreenshotAdapter.OnMultiPicClickListener() {
            @Override
            public void onMultiPicClickListener(boolean local, int position) {
                switch (mCurrentContent) {
                    case AUV_PLATFORM_ORDER_VIEW:
                        if (local) {
                            mAuvScreenshotList.remove(position);
                            mAdapter.updateLocalDataNotity(mAuvScreenshotList);
                        } else {
                            removeNetPic(position);
                        }
                        break;
                    case OTHER_PLATFORM_ORDER_VIEW:
                        if (local) {
                            mOtherScreenshotList.remove(position);
                            mOtherAdapter.updateLocalDataNotity(mOtherScreenshotList);
                        } else {
                            removeNetPic(position);
                        }
                        break;
                    case AUV_ACCOUNT_RELEASE_VIEW:
                        if (local) {
                            mReleaseScreenshotList.remove(position);
                            mReleaseAdapter.updateLocalDataNotity(mReleaseScreenshotList);
                        }
                        break;
                    case OTHER_ACCOUNT_RELEASE_VIEW:
                        if (local) {
                            mReleaseOtherScreenshotList.remove(position);
                            mReleaseOtherAdapter.updateLocalDataNotity(mReleaseOtherScreenshotList);
                        }
                        break;
                }

            }
        };

        /**
         * Deletes one server screenshot of the loaded saved record, then removes it from the
         * adapter on success.
         */
        private void removeNetPic(final int position) {
            if (mSavedAccountBespeakid == -1) {
                return;
            }
            mLoadingDialog = new LoadingDialog(mContext);
            HttpParams params = AppApi.getHttpParams(true);
            params.put("type", 1);
            params.put("bespeakid", String.valueOf(mSavedAccountBespeakid));
            // The server position is 1-based: adapter position 0 is sent as 1.
            params.put("position", position + 1);

            NetRequest.request(this).setParams(params)
                    .post(AppApi.SAVED_SCREENSHOT_DELETE, new HttpJsonCallBackDialog() {
                        @Override
                        public void onJsonSuccess(int code, String msg, String strJson) {
                            Log.e("==========", strJson);

                            try {
                                JSONObject jsonObject = new JSONObject(strJson);
                                int code1 = jsonObject.getInt("code");
                                // Only code 200 removes the item; any other code leaves it shown.
                                if (code1 == 200) {
                                    if (mCurrentContent == AUV_PLATFORM_ORDER_VIEW) {
                                        mAdapter.removeNetDataNotify(position);
                                    } else if (mCurrentContent == OTHER_PLATFORM_ORDER_VIEW) {
                                        mOtherAdapter.removeNetDataNotify(position);
                                    }
                                }
                            } catch (JSONException e) {
                                super.onJsonSuccess(code, msg, strJson);
                                e.printStackTrace();
                            }
                            // The loading dialog closes after every parsed or unparsed reply.
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            Log.e("========", "failed!!!!");
                            super.onFailure(errorNo, strMsg, completionInfo);
                            mLoadingDialog.dismiss();
                        }
                    });
        }


        /**
         * Get the saved account selection View.
         *
         * @return SavedAccountSelectionView
         */
        public View getSavedAccountSelectionView(boolean reset) {
            // Rebuilt when reset is true or when none exists yet.
            if (mSavedAccountSelectionView == null || reset) {
                mSavedAccountSelectionView = LayoutInflater.from(mContext)
                        .inflate(R.layout.popwin_selection_saved_account, null, false);
                savedAccountSelectionViewinit();
            }
            return mSavedAccountSelectionView;
        }

        private void savedAccountSelectionViewinit() {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };

            // The create button opens a blank form in a fixed priority: official order, other
            // order, official release, other release. Example: tabs [2, 1] still open the official
            // order form.
            mCreateBtn = (Button) mSavedAccountSelectionView.findViewById(R.id.create_btn);
            mCreateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContentList != null) {
                        if (mContentList.contains(AUV_PLATFORM_ORDER_VIEW)) {
                            setBasePopContent(getContentHolder()
                                    .getAuvPlatformOrderView(true));
                        } else if (mContentList.contains(OTHER_PLATFORM_ORDER_VIEW)) {
                            setBasePopContent(getContentHolder()
                                    .getOtherPlatformOrderView(true));
                        } else if (mContentList.contains(AUV_ACCOUNT_RELEASE_VIEW)) {
                            setBasePopContent(getContentHolder().getAuvAccountReleaseView(true));
                        } else if (mContentList.contains(OTHER_ACCOUNT_RELEASE_VIEW)) {
                            setBasePopContent(getContentHolder().getOtherAccountReleaseView(true));
                        }
                    }
                }
            });
            mSavedAccountRcv = (RecyclerView) mSavedAccountSelectionView
                    .findViewById(R.id.saved_account_rcv);
        }

        /**
         * You must be call getSavedAccountSelectionView method first.
         *
         * @param datas
         */
        public void bindSavedAccountViewData(List<DisplaceAccountBean> datas) {
            // Throws when getSavedAccountSelectionView has not run, since mSavedAccountRcv would
            // be null.
            if (mSavedAccountSelectionView == null) {
                throw new RuntimeException(
                        "You should call getSavedAccountSelectionView method, before your data binding.");
            }
            // reverseLayout true puts position 0 at the bottom of the list.
            mSavedAccountRcv.setLayoutManager(
                    new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));
            final PopWinSavedAccountAdapter adapter = new PopWinSavedAccountAdapter(
                    mContext, datas);
            mSavedAccountRcv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    DisplaceAccountBean itemBean = adapter.getItemBean(position);
                    // Kept so removeNetPic can delete this record's server screenshots.
                    mSavedAccountBespeakid = itemBean.getBespeakid();
                    // is_auv 0 means an official record and anything else another platform. Only
                    // the two order forms are filled with the record's data; release forms just
                    // open.
                    if (itemBean.getIs_auv() == 0) { // Auv
                        if (mContentList.contains(AUV_PLATFORM_ORDER_VIEW)) {
                            setBasePopContent(getContentHolder()
                                    .getAuvPlatformOrderView(false));
                            bindAuvOrderViewData(itemBean);
                        } else if (mContentList.contains(AUV_ACCOUNT_RELEASE_VIEW)) {
                            setBasePopContent(getContentHolder().getAuvAccountReleaseView(false));
                        }
                    } else { // is Other platform
                        if (mContentList.contains(OTHER_PLATFORM_ORDER_VIEW)) {
                            setBasePopContent(getContentHolder()
                                    .getOtherPlatformOrderView(false));
                            bindOtherPlatformOrderViewData(itemBean);
                        } else if (mContentList.contains(OTHER_ACCOUNT_RELEASE_VIEW)) {
                            setBasePopContent(getContentHolder().getOtherAccountReleaseView(false));
                        }
                    }
                }

            });
            // Scroll to the last.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSavedAccountRcv.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            }, 200);
        }

        public View getOtherPlatformOrderView(boolean reset) {
            // A rebuild also replaces the bean and marks it is_auv 1.
            if (mOtherPlatformOrderView == null || reset) {
                mOtherPlatformOrderView = LayoutInflater.from(mContext).inflate(R.layout.fragment_pop_selection_other_paltform, null, false);
                mOtherPlatformOrderView.setFocusable(true);
                mOtherPlatformOrderView.requestFocus();
                //弹出popwindow 窗口初始化
                otherPlatformOrderViewInit();
                mOtherPlatformDisplaceAccountBean = new DisplaceAccountBean();
                mOtherPlatformDisplaceAccountBean.setIs_auv(1);

            }
            return mOtherPlatformOrderView;
        }

        /**
         * 弹出popwindow 窗口初始化
         */
        private void otherPlatformOrderViewInit() {
            // Makes sure the side list exists before its platform button can be tapped.
            createSidePopwin();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int viewId = v.getId();
                    switch (viewId) {
                        case R.id.pre_controller_tv: //返回键
                            // The index may go out of range here; refreshOtherPlatformIndicator
                            // clamps it.
                            mIndicatorOtherPlatformIndex--;
                            refreshOtherPlatformIndicator();
                            break;
                        case R.id.next_controller_tv: //下一步键
                            mIndicatorOtherPlatformIndex++;
                            refreshOtherPlatformIndicator();
                            break;
                        case R.id.other_platform_select_btn_rl: //平台选择键
                            showSidePopwin(SHOW_OTHER_PLATFORM_SELECTION,
                                    R.id.other_select_platform_tv);
                            break;
                        case R.id.other_add_screenshot_btn: //图片添加键
                            // The picker listener is registered statically before opening; results
                            // are routed by mCurrentContent.
                            ImageUploadUtils.setOnSelectPhotoListener(picListener);//选择图片
                            ImageUploadUtils iht = new ImageUploadUtils(mContext, false, true, 5);
                            iht.chooseOrTakePhoto();
                            break;
                    }

                }
            };
            mOtherStep01Ll = mOtherPlatformOrderView.findViewById(R.id.other_step01_ll);
            mOtherStep02Ll = mOtherPlatformOrderView.findViewById(R.id.other_step02_ll);
            mOtherStep03Ll = mOtherPlatformOrderView.findViewById(R.id.other_step03_ll);
            // A fresh view starts on step one with the first indicator selected and steps two and
            // three hidden.
            mIndicatorOtherPlatformIndex = 0;
            mIndicatorOtherLl = (LinearLayout) mOtherPlatformOrderView.findViewById(R.id.indicator_other_ll);
            mIndicatorOtherLl.getChildAt(0).setSelected(true);
            mPreControllerTv = mOtherPlatformOrderView.findViewById(R.id.pre_controller_tv);
            mPreControllerTv.setOnClickListener(listener);
            mPreControllerTv.setVisibility(View.GONE);
            mNextControllerTv = mOtherPlatformOrderView.findViewById(R.id.next_controller_tv);
            mNextControllerTv.setOnClickListener(listener);
            mOtherStep02Ll.setVisibility(View.GONE);
            mOtherStep03Ll.setVisibility(View.GONE);
            mOtherPlatformSelectBtnRl = (RelativeLayout) mOtherPlatformOrderView.findViewById(R.id.other_platform_select_btn_rl);
            mOtherPlatformSelectBtnRl.setOnClickListener(listener);
            mOtherSelectGameEt = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_select_game_et);
            mOtherSelectServerTv = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_select_server_tv);
            mOtherNameEt = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_name_et);
            mOtherSelectAcountEt = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_select_acount_et);
            mOtherPasswordEt = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_password_et);
            mOtherSecureQuestionEt = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_secure_question_et);
            mOtherSecureAnswerEt = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_secure_answer_et);
            mOtherSecurePhoneEt = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_secure_phone_et);
            mOtherSecureEmailEt = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_secure_email_et);
            mOtherAccountDescEt = (EditText) mOtherPlatformOrderView.findViewById(R.id.other_account_desc_et);
            // Adapter starts with no local or server pictures; the shared listener handles taps.
            mOtherAdapter = new NetLocalScreenshotAdapter(mContext, null, null);
            mOtherScreenshotDisplayRcv = (RecyclerView) mOtherPlatformOrderView.findViewById(R.id.other_screenshot_display_rcv);
            mOtherScreenshotDisplayRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mOtherScreenshotDisplayRcv.setAdapter(mOtherAdapter);
            mOtherAdapter.setOnMultiPicClickListener(mOnMultiPicClickListener);
            mOtherPlatformOrderView.findViewById(R.id.other_add_screenshot_btn).setOnClickListener(listener);
        }

        /**
         * @param itemBean 数据bean
         */
        private void bindOtherPlatformOrderViewData(DisplaceAccountBean itemBean) {
            // Copies each field of the saved record into the form bean and its input, and loads
            // the record's server screenshots.
            if (mOtherPlatformDisplaceAccountBean == null) {
                mOtherPlatformDisplaceAccountBean = new DisplaceAccountBean();
            }
            // Kept so that picking another platform later clears these server screenshots.
            mOrginPID = itemBean.getPlatform_id();
            mOtherPlatformDisplaceAccountBean.setPlatform_id(itemBean.getPlatform_id());
            ((TextView) (mOtherPlatformOrderView.findViewById(R.id.other_select_platform_tv)))
                    .setText(itemBean.getPlatform_name());
            mOtherPlatformDisplaceAccountBean.setGamename(itemBean.getGamename());
            mOtherSelectGameEt.setText(itemBean.getGamename());
            mOtherPlatformDisplaceAccountBean.setGameservice(itemBean.getGameservice());
            mOtherSelectServerTv.setText(itemBean.getGameservice());
            mOtherPlatformDisplaceAccountBean.setRole_name(itemBean.getRole_name());
            mOtherNameEt.setText(itemBean.getRole_name());
            mOtherPlatformDisplaceAccountBean.setUsername(itemBean.getUsername());
            mOtherSelectAcountEt.setText(itemBean.getUsername());
            mOtherPlatformDisplaceAccountBean.setPwd(itemBean.getPwd());
            mOtherPasswordEt.setText(itemBean.getPwd());
            mOtherPlatformDisplaceAccountBean.setSecurity_quest(itemBean.getSecurity_quest());
            mOtherSecureQuestionEt.setText(itemBean.getSecurity_quest());
            mOtherPlatformDisplaceAccountBean.setSecurity_result(itemBean.getSecurity_result());
            mOtherSecureAnswerEt.setText(itemBean.getSecurity_result());
            mOtherPlatformDisplaceAccountBean.setSecurity_phone(itemBean.getSecurity_phone());
            mOtherSecurePhoneEt.setText(itemBean.getSecurity_phone());
            mOtherPlatformDisplaceAccountBean.setSecurity_mail(itemBean.getSecurity_mail());
            mOtherSecureEmailEt.setText(itemBean.getSecurity_mail());
            mOtherPlatformDisplaceAccountBean.setContent(itemBean.getContent());
            mOtherAccountDescEt.setText(itemBean.getContent());
            mOtherPlatformDisplaceAccountBean.setIs_auv(1);
            // Server images of the record are shown; checkOtherPostData counts them.
            mOtherAdapter.updateNetDataNotify(itemBean.getImglist());
        }

        /**
         * Clamps the step index into 0..2 and shows only that step. Example: three next taps from
         * 0 give 3, which becomes 2, with confirm shown and next hidden; a previous tap from 0
         * stays at 0.
         */
        private void refreshOtherPlatformIndicator() {
            mConfirmTv.setVisibility(View.GONE);
            if (mIndicatorOtherPlatformIndex < 1) {
                mIndicatorOtherPlatformIndex = 0;
                mPreControllerTv.setVisibility(View.GONE);
                mNextControllerTv.setVisibility(View.VISIBLE);
                mOtherStep01Ll.setVisibility(View.VISIBLE);
                mOtherStep02Ll.setVisibility(View.GONE);
                mOtherStep03Ll.setVisibility(View.GONE);
            } else if (mIndicatorOtherPlatformIndex > 1) {
                mConfirmTv.setVisibility(View.VISIBLE);
                mIndicatorOtherPlatformIndex = 2;
                mPreControllerTv.setVisibility(View.VISIBLE);
                mNextControllerTv.setVisibility(View.GONE);
                mOtherStep01Ll.setVisibility(View.GONE);
                mOtherStep02Ll.setVisibility(View.GONE);
                mOtherStep03Ll.setVisibility(View.VISIBLE);
            } else {
                mPreControllerTv.setVisibility(View.VISIBLE);
                mNextControllerTv.setVisibility(View.VISIBLE);
                mOtherStep01Ll.setVisibility(View.GONE);
                mOtherStep02Ll.setVisibility(View.VISIBLE);
                mOtherStep03Ll.setVisibility(View.GONE);
            }

            // The indicator row needs at least three children; the one at the current index is
            // selected.
            for (int i = 0; i < 3; i++) {
                mIndicatorOtherLl.getChildAt(i).setSelected(i == mIndicatorOtherPlatformIndex);
            }
        }

        /**
         * Get the auv platform order view.
         *
         * @return The instance of AuvPlatformOrderView.
         */
        public View getAuvPlatformOrderView(boolean reset) {
            // A rebuild also replaces mAuvDisplaceAccountBean; auvList2Bean sets its is_auv to 0
            // before posting.
            if (mAuvPlatformOrderView == null || reset) {
                mAuvPlatformOrderView = LayoutInflater.from(mContext)
                        .inflate(R.layout.fragment_pop_selection_auv_platform, null, false);

                auvPlatformOrderViewInit();
                mAuvDisplaceAccountBean = new DisplaceAccountBean();
            }
            return mAuvPlatformOrderView;
        }

        private void auvPlatformOrderViewInit() {
            // Makes sure the side list exists before its game or sub-account buttons can be
            // tapped.
            createSidePopwin();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    switch (id) {
                        case R.id.progress_controller_tv:
                            // Toggles between the form's two steps.
                            switchAuvPage();
                            break;
                        case R.id.add_screenshot_btn:
                            ImageUploadUtils.setOnSelectPhotoListener(picListener);//选择图片
                            ImageUploadUtils iht = new ImageUploadUtils(mContext, false, true, 5);
                            iht.chooseOrTakePhoto();
                            break;
                        case R.id.worth_item_confirm_btn: //  set worthItem.
                            // Trimmed text becomes a pill TextView 34 dp high with 24 dp side
                            // padding; empty text only clears the input.
                            String text = mWorthItemEt.getText().toString().trim();
                            if (!TextUtils.isEmpty(text)) {
                                TextView textView = new TextView(mContext);
                                textView.setPadding(
                                        BaseAppUtil.dip2px(mContext, 24), 0,
                                        BaseAppUtil.dip2px(mContext, 24), 0);
                                textView.setGravity(Gravity.CENTER);
                                textView.setText(text);
                                textView.setHeight(BaseAppUtil.dip2px(mContext, 34));
                                textView.setBackgroundResource(R.drawable.shape_oval_corner_17dp_color_gray_e0);
                                mFlowWorthItemFll.addView(textView);
                            }
                            mWorthItemEt.setText("");
                            break;
                        case R.id.game_select_btn_rl:
                            // Choosing a game resets only the sub-account label; the bean's
                            // child_acc_id stays until a new sub-account is chosen.
                            showSidePopwin(SHOW_GAME_SELECTION, R.id.select_game_tv);//选择游戏后重置小号
                            TextView subaccountTv = (TextView) (mAuvPlatformOrderView.findViewById(R.id.select_subaccount_tv));
                            subaccountTv.setText("选择小号");
                            break;
                        case R.id.subaccount_select_btn_rl:
                            showSidePopwin(SHOW_SUB_ACCOUNT_SELECTION, R.id.select_subaccount_tv);
                            break;
                    }
                }
            };
            // A fresh view starts on step one with step two hidden and the first indicator dot
            // selected, which switchAuvPage reads as the page flag.
            mStep01Ll = mAuvPlatformOrderView.findViewById(R.id.step01_ll);
            mStep02Ll = mAuvPlatformOrderView.findViewById(R.id.step02_ll);
            mStep02Ll.setVisibility(View.GONE);
            Button mAddScreenshotBtn = (Button) mAuvPlatformOrderView.findViewById(R.id.add_screenshot_btn);
            mIndicatorLl = (LinearLayout) mAuvPlatformOrderView.findViewById(R.id.indicator_ll);
            mProgressControllerTv = (TextView) mAuvPlatformOrderView.findViewById(R.id.progress_controller_tv);
            mIndicatorLl.getChildAt(0).setSelected(true);
            mProgressControllerTv.setOnClickListener(listener);
            mAddScreenshotBtn.setOnClickListener(listener);
            mAuvPlatformOrderView.findViewById(R.id.game_select_btn_rl)
                    .setOnClickListener(listener);
            mAuvPlatformOrderView.findViewById(R.id.subaccount_select_btn_rl)
                    .setOnClickListener(listener);
            mScreenshotDisplayRcv = (RecyclerView) mAuvPlatformOrderView.findViewById(R.id.screenshot_display_rcv);
            mScreenshotDisplayRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new NetLocalScreenshotAdapter(mContext, null, null);
            mScreenshotDisplayRcv.setAdapter(mAdapter);
            mAdapter.setOnMultiPicClickListener(mOnMultiPicClickListener);
            mFlowWorthItemFll = (FlowLinearLayout) mAuvPlatformOrderView.findViewById(R.id.flow_worth_item_fll);
            mFlowWorthItemFll.setPY(BaseAppUtil.dip2px(mContext, 20));
            mFlowWorthItemFll.setPX(BaseAppUtil.dip2px(mContext, 12));
            Button worthItemConfirmBtn = (Button) mAuvPlatformOrderView.findViewById(R.id.worth_item_confirm_btn);
            worthItemConfirmBtn.setOnClickListener(listener);
            mWorthItemEt = (EditText) mAuvPlatformOrderView.findViewById(R.id.worth_item_et);
            mServerEt= (EditText) mAuvPlatformOrderView.findViewById(R.id.server_et);
            // Server text is mirrored into the bean on each change; auvList2Bean copies it again
            // on confirm.
            mServerEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mAuvDisplaceAccountBean.setGameservice(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mPasswordEt = (EditText) mAuvPlatformOrderView.findViewById(R.id.password_et);
            mSelectProfessionEt = (EditText) mAuvPlatformOrderView.findViewById(R.id.select_profession_et);
            mSelectLevelEt = (EditText) mAuvPlatformOrderView.findViewById(R.id.select_level_et);
            mDescEt = (EditText) mAuvPlatformOrderView.findViewById(R.id.desc_et);
        }

        /**
         * You must be call getAuvPlatformOrderView() first.
         *
         * @param bean DisplaceAccountBean
         */
        private void bindAuvOrderViewData(DisplaceAccountBean bean) {
            // Copies a saved official record into the bean and inputs, and loads its server
            // screenshots.
            if (mAuvDisplaceAccountBean == null) {
                mAuvDisplaceAccountBean = new DisplaceAccountBean();
                mAuvDisplaceAccountBean.setIs_auv(0);
            }

            // Original ids kept so picking a different game or sub-account later clears these
            // server screenshots.
            mOrginGameId = bean.getGameid();
            mOrginSubAccId = bean.getChild_acc_id();

            mAuvDisplaceAccountBean.setGameid(bean.getGameid());
            ((TextView) mAuvPlatformOrderView.findViewById(R.id.select_game_tv))
                    .setText(bean.getGamename());
            mAuvDisplaceAccountBean.setChild_acc_id(bean.getChild_acc_id());
            ((TextView) mAuvPlatformOrderView.findViewById(R.id.select_subaccount_tv))
                    .setText(bean.getChild_acc_name());
            mAuvDisplaceAccountBean.setGameservice(bean.getGameservice());
            mServerEt.setText(bean.getGameservice());
            mAuvDisplaceAccountBean.setPwd(bean.getPwd());
            mPasswordEt.setText(bean.getPwd());
            mAuvDisplaceAccountBean.setRole_grade(bean.getRole_grade());
            mSelectLevelEt.setText(bean.getRole_grade());
            mAuvDisplaceAccountBean.setJob(bean.getJob());
            mSelectProfessionEt.setText(bean.getJob());
            mAuvDisplaceAccountBean.setProps(bean.getProps());
            // Worth items are stored comma-joined. Example: "a,b" becomes two pills.
            if (!TextUtils.isEmpty(bean.getProps())) {
                mFlowWorthItemFll.addTextContent(bean.getProps().split(","));
            }
            mAuvDisplaceAccountBean.setContent(bean.getContent());
            mDescEt.setText(bean.getContent());
            mAdapter.updateNetDataNotify(bean.getImglist());
        }

        /**
         * Uses the selected state of the first indicator dot as the page flag. From step one, with
         * dot 0 selected, a tap sets the label to "上一步", shows confirm, selects dot 1, shows step
         * two and deselects dot 0. The next tap reverses it.
         */
        private void switchAuvPage() {
            View view = mIndicatorLl.getChildAt(0);
            boolean selected = view.isSelected();
            mProgressControllerTv.setText(selected ? "上一步" : "下一步");
            mConfirmTv.setVisibility(selected ? View.VISIBLE : View.GONE);
            mIndicatorLl.getChildAt(1).setSelected(view.isSelected());
            mStep01Ll.setVisibility(view.isSelected() ? View.GONE : View.VISIBLE);
            mStep02Ll.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
            view.setSelected(!view.isSelected());
        }

        /**
         * Confirm is visible only when dot 0 is unselected, that is, on step two.
         */
        private void toggleAuvComfirmState() {
            View view = mIndicatorLl.getChildAt(0);
            boolean selected = view.isSelected();
            mConfirmTv.setVisibility(selected ? View.GONE : View.VISIBLE);
        }

        /**
         * Create order detail information view.
         *
         * @return The instance of OrderDetailInformationView.
         */
        public View createOrderDetailInformationView(boolean reset) {
            // Rebuilt when reset is true or none exists; no data is bound here.
            if (mOrderDetailInformationView == null || reset) {
                mOrderDetailInformationView = new OrderAccountDetailView(mContext);
            }
            return mOrderDetailInformationView;
        }

        /**
         * You must be call createOrderDetailInformationView() first.
         *
         * @param bean The binding data.
         */
        public void bindOrderDetailData(AccountDetialBean bean) {
            if (mOrderDetailInformationView == null) {
                throw new RuntimeException("You should call createOrderDetailInformationView method, before your data binding.");
            }
            // Binds the detail data, then hides the submit button and chat icon, which have no use
            // inside this popup.
            mOrderDetailInformationView.bindViewData(bean);
            mOrderDetailInformationView.hideViewById(R.id.submit_btn, R.id.chat_iv);
        }

        /**
         * Get the auv account release view.
         *
         * @param isReset @see #getAuvPlatformOrderView(boolean reset).
         * @return The instance of AuvAccountReleaseView.
         */
        public View getAuvAccountReleaseView(boolean isReset) {
            // A rebuild also replaces mAuvAccountReleaseBean; releaseList2Bean sets is_auv to 0
            // before posting.
            if (mAuvAccountReleaseView == null || isReset) {
                mAuvAccountReleaseView = LayoutInflater.from(mContext)
                        .inflate(R.layout.popwin_selection_account_release_auv, null, false);

                auvAccountReleaseViewInit();
                mAuvAccountReleaseBean = new DisplaceAccountBean();
            }
            return mAuvAccountReleaseView;
        }

        /**
         * Init the Auv account release view of control and view.
         */
        private void auvAccountReleaseViewInit() {
            // Makes sure the side list exists before its game or sub-account buttons can be
            // tapped.
            createSidePopwin();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    switch (id) {
                        case R.id.release_pre_controller_tv: // step: previous.
                            // The index may go out of range here; refreshAuvReleaseIndicator
                            // clamps it into 0..3.
                            mIndicatorAuvReleaseIndex--;
                            refreshAuvReleaseIndicator();
                            break;
                        case R.id.release_next_controller_tv: // step: next.
                            mIndicatorAuvReleaseIndex++;
                            refreshAuvReleaseIndicator();
                            break;
                        case R.id.release_add_screenshot_btn: // add screenshot.
                            ImageUploadUtils.setOnSelectPhotoListener(picListener);//选择图片
                            ImageUploadUtils iht = new ImageUploadUtils(mContext, false, true, 5);
                            iht.chooseOrTakePhoto();
                            break;
                        case R.id.release_worth_item_confirm_btn: // set worth item text.
                            // Not trimmed, unlike the order form, so only fully empty text is
                            // skipped.
                            String text = mReleaseWorthItemEt.getText().toString();
                            if (!TextUtils.isEmpty(text)) {
                                mReleaseFlowWorthItemFll.addTextContent(text);
                                mReleaseWorthItemEt.setText(null);
                            }
                            break;
                        case R.id.release_game_select_btn_rl: // set game.
                            showSidePopwin(SHOW_GAME_SELECTION_RELEASE_AUV, R.id.release_select_game_tv);
                            // Choosing a game resets only the sub-account label, not the bean's
                            // child_acc_id.
                            mReleaseSelectSubaccountTv.setText("选择小号");
                            break;
                        case R.id.release_subaccount_select_btn_rl: // set subaccount.
                            showSidePopwin(SHOW_SUB_ACCOUNT_SELECTION_RELEASE_AUV, R.id.release_select_subaccount_tv);
                            break;
                        case R.id.release_request_unit_tv: // set request unit.
                            String value = mReleaseRequestUnitTv.getText().toString();
                            // "通用V币" turns into "V豆"; any other text, "V豆" included, becomes "通用V币".
                            // releaseList2Bean sends this label text as exchange_unit.
                            mReleaseRequestUnitTv.setText(value.equals("通用V币") ? "V豆" : "通用V币");
                            break;
                    }
                }
            };
            mReleaseStep01Ll = (LinearLayout) mAuvAccountReleaseView.findViewById(R.id.release_step01_ll);
            mReleaseStep02Ll = (LinearLayout) mAuvAccountReleaseView.findViewById(R.id.release_step02_ll);
            mReleaseStep03Ll = (LinearLayout) mAuvAccountReleaseView.findViewById(R.id.release_step03_ll);
            mReleaseStep04Ll = (LinearLayout) mAuvAccountReleaseView.findViewById(R.id.release_step04_ll);
            // A new view starts on step one; refreshAuvReleaseIndicator, run when the view is
            // shown, applies this value.
            mIndicatorAuvReleaseIndex = 0;
            mReleaseStep02Ll.setVisibility(View.GONE);
            mReleaseStep03Ll.setVisibility(View.GONE);
            mReleaseStep04Ll.setVisibility(View.GONE);
            mReleaseIndicatorLl = (LinearLayout) mAuvAccountReleaseView.findViewById(R.id.release_indicator_ll);
            mReleasePreControllerTv = (TextView) mAuvAccountReleaseView.findViewById(R.id.release_pre_controller_tv);
            mReleasePreControllerTv.setOnClickListener(listener);
            mReleaseNextControllerTv = (TextView) mAuvAccountReleaseView.findViewById(R.id.release_next_controller_tv);
            mReleaseNextControllerTv.setOnClickListener(listener);
            mReleaseGameSelectBtnRl = (RelativeLayout) mAuvAccountReleaseView.findViewById(R.id.release_game_select_btn_rl);
            mReleaseSubaccountSelectBtnRl = (RelativeLayout) mAuvAccountReleaseView.findViewById(R.id.release_subaccount_select_btn_rl);
            mReleaseGameSelectBtnRl.setOnClickListener(listener);
            mReleaseSubaccountSelectBtnRl.setOnClickListener(listener);
            mReleaseSelectGameTv = (TextView) mAuvAccountReleaseView.findViewById(R.id.release_select_game_tv);
            mReleaseSelectSubaccountTv = (TextView) mAuvAccountReleaseView.findViewById(R.id.release_select_subaccount_tv);
            mReleaseServerEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_server_et);
            mReleaseRoleNameEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_role_name_et);
            mReleaseSelectClassEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_select_class_et);
            mReleaseSelectLevelEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_select_level_et);
            mReleasePasswordEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_password_et);
            mReleaseWorthItemEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_worth_item_et);
            mReleaseWorthItemEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_worth_item_et);
            mReleaseWorthItemConfirmBtn = (Button) mAuvAccountReleaseView.findViewById(R.id.release_worth_item_confirm_btn);
            mReleaseAddScreenshotBtn = (Button) mAuvAccountReleaseView.findViewById(R.id.release_add_screenshot_btn);
            mReleaseFlowWorthItemFll = (FlowLinearLayout) mAuvAccountReleaseView.findViewById(R.id.release_flow_worth_item_fll);
            mReleaseWorthItemConfirmBtn.setOnClickListener(listener);
            mReleaseAddScreenshotBtn.setOnClickListener(listener);
            mReleaseAdapter = new NetLocalScreenshotAdapter(mContext);
            mReleaseScreenshotDisplayRcv = (RecyclerView) mAuvAccountReleaseView.findViewById(R.id.release_screenshot_display_rcv);
            mReleaseScreenshotDisplayRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mReleaseScreenshotDisplayRcv.setAdapter(mReleaseAdapter);
            mReleaseAdapter.setOnMultiPicClickListener(mOnMultiPicClickListener);
            mReleaseContentEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_content_et);
            mReleaseRequestOneEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_request_one_et);
            mReleaseRequestTwoEt = (EditText) mAuvAccountReleaseView.findViewById(R.id.release_request_two_et);
            mReleaseRequestUnitTv = (TextView) mAuvAccountReleaseView.findViewById(R.id.release_request_unit_tv);
            mReleaseRequestUnitTv.setOnClickListener(listener);
        }

        /**
         * Clamps the step index into 0..3 and shows only that step. Example: index 2 shows step
         * three with both step buttons; index 4 becomes 3, hides next and shows confirm.
         */
        private void refreshAuvReleaseIndicator() {
            mConfirmTv.setVisibility(View.GONE);
            if (mIndicatorAuvReleaseIndex < 1) {
                mIndicatorAuvReleaseIndex = 0;
                mReleasePreControllerTv.setVisibility(View.GONE);
                mReleaseNextControllerTv.setVisibility(View.VISIBLE);
                mReleaseStep01Ll.setVisibility(View.VISIBLE);
                mReleaseStep02Ll.setVisibility(View.GONE);
                mReleaseStep03Ll.setVisibility(View.GONE);
                mReleaseStep04Ll.setVisibility(View.GONE);
            } else if (mIndicatorAuvReleaseIndex > 2) {
                mConfirmTv.setVisibility(View.VISIBLE);
                mIndicatorAuvReleaseIndex = 3;
                mReleasePreControllerTv.setVisibility(View.VISIBLE);
                mReleaseNextControllerTv.setVisibility(View.GONE);
                mReleaseStep01Ll.setVisibility(View.GONE);
                mReleaseStep02Ll.setVisibility(View.GONE);
                mReleaseStep03Ll.setVisibility(View.GONE);
                mReleaseStep04Ll.setVisibility(View.VISIBLE);
            } else {
                mReleasePreControllerTv.setVisibility(View.VISIBLE);
                mReleaseNextControllerTv.setVisibility(View.VISIBLE);
                if (mIndicatorAuvReleaseIndex == 1) {
                    mReleaseStep01Ll.setVisibility(View.GONE);
                    mReleaseStep02Ll.setVisibility(View.VISIBLE);
                    mReleaseStep03Ll.setVisibility(View.GONE);
                    mReleaseStep04Ll.setVisibility(View.GONE);
                } else {
                    mReleaseStep01Ll.setVisibility(View.GONE);
                    mReleaseStep02Ll.setVisibility(View.GONE);
                    mReleaseStep03Ll.setVisibility(View.VISIBLE);
                    mReleaseStep04Ll.setVisibility(View.GONE);
                }
            }

            // The indicator row needs at least four children.
            for (int i = 0; i < 4; i++) {
                mReleaseIndicatorLl.getChildAt(i).setSelected(i == mIndicatorAuvReleaseIndex);
            }
        }

        /**
         * Get the other account release view.
         *
         * @param isReset @see #getAuvPlatformOrderView(boolean reset).
         * @return The instance of OtherAccountReleaseView.
         */
        public View getOtherAccountReleaseView(boolean isReset) {
            // A rebuild replaces the bean and marks it is_auv 1, which postOtherRelease sends.
            if (mOtherAccountReleaseView == null || isReset) {
                mOtherAccountReleaseView = LayoutInflater.from(mContext)
                        .inflate(R.layout.popwin_selection_account_release_other, null, false);

                otherAccountReleaseViewInit();
                mOtherAccountReleaseBean = new DisplaceAccountBean();
                mOtherAccountReleaseBean.setIs_auv(1);
            }
            return mOtherAccountReleaseView;
        }

        /**
         * Init the other account release view of control and view.
         */
        private void otherAccountReleaseViewInit() {
            // Makes sure the side list exists before the platform button can be tapped.
            createSidePopwin();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    switch (id) {
                        case R.id.release_other_pre_controller_tv: // step: previous.
                            // The index may go out of range here; refreshOtherReleaseIndicator
                            // clamps it into 0..4.
                            mIndicatorOtherReleaseIndex--;
                            refreshOtherReleaseIndicator();
                            break;
                        case R.id.release_other_next_controller_tv: // step: next.
                            mIndicatorOtherReleaseIndex++;
                            refreshOtherReleaseIndicator();
                            break;
                        case R.id.release_other_platform_select_btn_rl: // select platform.
                            showSidePopwin(SHOW_OTHER_PLATFORM_SELECTION_RELEASE, R.id.release_other_select_platform_tv);
                            break;
                        case R.id.release_other_add_screenshot_btn:
                            ImageUploadUtils.setOnSelectPhotoListener(picListener);//选择图片
                            ImageUploadUtils iht = new ImageUploadUtils(mContext, false, true, 5);
                            iht.chooseOrTakePhoto();
                            break;
                        case R.id.release_other_worth_item_confirm_btn:
                            String text = mReleaseOtherWorthItemEt.getText().toString();
                            if (!TextUtils.isEmpty(text)) {
                                mReleaseOtherFlowWorthItemFll.addTextContent(text);
                                mReleaseOtherWorthItemEt.setText(null);
                            }
                            break;
                        case R.id.release_other_request_unit_tv:
                            // "通用V币" turns into "V豆"; any other text becomes "通用V币".
                            // releaseOtherList2Bean sends the label as exchange_unit.
                            String value = mReleaseOtherRequestUnitTv.getText().toString();
                            mReleaseOtherRequestUnitTv.setText(value.equals("通用V币") ? "V豆" : "通用V币");
                            break;
                    }
                }
            };
            mReleaseOtherPreControllerTv = (TextView) mOtherAccountReleaseView.findViewById(R.id.release_other_pre_controller_tv);
            mReleaseOtherPreControllerTv.setOnClickListener(listener);
            mReleaseOtherNextControllerTv = (TextView) mOtherAccountReleaseView.findViewById(R.id.release_other_next_controller_tv);
            mReleaseOtherNextControllerTv.setOnClickListener(listener);
            mReleaseOtherStep01Ll = (LinearLayout) mOtherAccountReleaseView.findViewById(R.id.release_other_step01_ll);
            mReleaseOtherStep02Ll = (LinearLayout) mOtherAccountReleaseView.findViewById(R.id.release_other_step02_ll);
            mReleaseOtherStep03Ll = (LinearLayout) mOtherAccountReleaseView.findViewById(R.id.release_other_step03_ll);
            mReleaseOtherStep04Ll = (LinearLayout) mOtherAccountReleaseView.findViewById(R.id.release_other_step04_ll);
            mReleaseOtherStep05Ll = (LinearLayout) mOtherAccountReleaseView.findViewById(R.id.release_other_step05_ll);
            // A new view starts on step one; refreshOtherReleaseIndicator, run when the view is
            // shown, applies this value.
            mIndicatorOtherReleaseIndex = 0;
            mReleaseOtherStep02Ll.setVisibility(View.GONE);
            mReleaseOtherStep03Ll.setVisibility(View.GONE);
            mReleaseOtherStep04Ll.setVisibility(View.GONE);
            mReleaseOtherStep05Ll.setVisibility(View.GONE);
            mReleaseOtherIndicatorLl = (LinearLayout) mOtherAccountReleaseView.findViewById(R.id.release_other_indicator_ll);
            mReleaseOtherPlatformSelectBtnRl = (RelativeLayout) mOtherAccountReleaseView.findViewById(R.id.release_other_platform_select_btn_rl);
            mReleaseOtherPlatformSelectBtnRl.setOnClickListener(listener);
            mReleaseOtherSelectPlatformTv = (TextView) mOtherAccountReleaseView.findViewById(R.id.release_other_select_platform_tv);
            mReleaseOtherGameNameEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_game_name_et);
            mReleaseOtherServerEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_server_et);
            mReleaseOtherRoleNameEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_role_name_et);
            mReleaseOtherSelectClassEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_select_class_et);
            mReleaseOtherSelectLevelEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_select_level_et);
            mReleaseOtherUsernameEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_username_et);
            mReleaseOtherPasswordEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_password_et);
            mReleaseOtherSecureQuestionEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_secure_question_et);
            mReleaseOtherSecureAnswerEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_secure_answer_et);
            mReleaseOtherSecurePhoneEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_secure_phone_et);
            mReleaseOtherSecureEmailEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_secure_email_et);
            mReleaseOtherWorthItemEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_worth_item_et);
            mReleaseOtherWorthItemConfirmBtn = (Button) mOtherAccountReleaseView.findViewById(R.id.release_other_worth_item_confirm_btn);
            mReleaseOtherWorthItemConfirmBtn.setOnClickListener(listener);
            mReleaseOtherFlowWorthItemFll = (FlowLinearLayout) mOtherAccountReleaseView.findViewById(R.id.release_other_flow_worth_item_fll);
            mReleaseOtherAddScreenshotBtn = (Button) mOtherAccountReleaseView.findViewById(R.id.release_other_add_screenshot_btn);
            mReleaseOtherAddScreenshotBtn.setOnClickListener(listener);
            mReleaseOtherAdapter = new NetLocalScreenshotAdapter(mContext);
            mReleaseOtherScreenshotDisplayRcv = (RecyclerView) mOtherAccountReleaseView.findViewById(R.id.release_other_screenshot_display_rcv);
            mReleaseOtherScreenshotDisplayRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mReleaseOtherScreenshotDisplayRcv.setAdapter(mReleaseOtherAdapter);
            mReleaseOtherAdapter.setOnMultiPicClickListener(mOnMultiPicClickListener);
            mReleaseOtherContentEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_content_et);
            mReleaseOtherRequestOneEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_request_one_et);
            mReleaseOtherRequestTwoEt = (EditText) mOtherAccountReleaseView.findViewById(R.id.release_other_request_two_et);
            mReleaseOtherRequestUnitTv = (TextView) mOtherAccountReleaseView.findViewById(R.id.release_other_request_unit_tv);
            mReleaseOtherRequestUnitTv.setOnClickListener(listener);
        }

        /**
         * Clamps the step index into 0..4 and shows only that step; confirm appears only on index
         * 4. Example: index 2 shows step three with both buttons.
         */
        private void refreshOtherReleaseIndicator() {
            mConfirmTv.setVisibility(View.GONE);
            if (mIndicatorOtherReleaseIndex < 1) {
                mIndicatorOtherReleaseIndex = 0;
                mReleaseOtherPreControllerTv.setVisibility(View.GONE);
                mReleaseOtherNextControllerTv.setVisibility(View.VISIBLE);
                mReleaseOtherStep01Ll.setVisibility(View.VISIBLE);
                mReleaseOtherStep02Ll.setVisibility(View.GONE);
                mReleaseOtherStep03Ll.setVisibility(View.GONE);
                mReleaseOtherStep04Ll.setVisibility(View.GONE);
                mReleaseOtherStep05Ll.setVisibility(View.GONE);
            } else if (mIndicatorOtherReleaseIndex > 3) {
                mConfirmTv.setVisibility(View.VISIBLE);
                mIndicatorOtherReleaseIndex = 4;
                mReleaseOtherPreControllerTv.setVisibility(View.VISIBLE);
                mReleaseOtherNextControllerTv.setVisibility(View.GONE);
                mReleaseOtherStep01Ll.setVisibility(View.GONE);
                mReleaseOtherStep02Ll.setVisibility(View.GONE);
                mReleaseOtherStep03Ll.setVisibility(View.GONE);
                mReleaseOtherStep04Ll.setVisibility(View.GONE);
                mReleaseOtherStep05Ll.setVisibility(View.VISIBLE);
            } else {
                mReleaseOtherPreControllerTv.setVisibility(View.VISIBLE);
                mReleaseOtherNextControllerTv.setVisibility(View.VISIBLE);
                if (mIndicatorOtherReleaseIndex == 1) {
                    mReleaseOtherStep01Ll.setVisibility(View.GONE);
                    mReleaseOtherStep02Ll.setVisibility(View.VISIBLE);
                    mReleaseOtherStep03Ll.setVisibility(View.GONE);
                    mReleaseOtherStep04Ll.setVisibility(View.GONE);
                    mReleaseOtherStep05Ll.setVisibility(View.GONE);
                } else if (mIndicatorOtherReleaseIndex == 2) {
                    mReleaseOtherStep01Ll.setVisibility(View.GONE);
                    mReleaseOtherStep02Ll.setVisibility(View.GONE);
                    mReleaseOtherStep03Ll.setVisibility(View.VISIBLE);
                    mReleaseOtherStep04Ll.setVisibility(View.GONE);
                    mReleaseOtherStep05Ll.setVisibility(View.GONE);
                } else {
                    mReleaseOtherStep01Ll.setVisibility(View.GONE);
                    mReleaseOtherStep02Ll.setVisibility(View.GONE);
                    mReleaseOtherStep03Ll.setVisibility(View.GONE);
                    mReleaseOtherStep04Ll.setVisibility(View.VISIBLE);
                    mReleaseOtherStep05Ll.setVisibility(View.GONE);
                }
            }

            // The indicator row needs at least five children.
            for (int i = 0; i < 5; i++) {
                mReleaseOtherIndicatorLl.getChildAt(i).setSelected(i == mIndicatorOtherReleaseIndex);
            }
        }

        /**
         * Recreates every view registered as a tab content.
         */
        private void cleanTabContentView() {
            // Each getter called with true also replaces its form's bean, so nothing typed before
            // the dismiss is kept.
            if (mContentList == null) return;
            for (Integer contentType : mContentList) {
                switch (contentType) {
                    case AUV_PLATFORM_ORDER_VIEW:
                        getAuvPlatformOrderView(true);
                        break;
                    case OTHER_PLATFORM_ORDER_VIEW:
                        getOtherPlatformOrderView(true);
                        break;
                    case ORDER_DETAIL_INFORMATION_VIEW:
                        createOrderDetailInformationView(true);
                        break;
                    case SAVED_ACCOUNT_SELECTION_VIEW:
                        getSavedAccountSelectionView(true);
                        break;
                    case AUV_ACCOUNT_RELEASE_VIEW:
                        getAuvAccountReleaseView(true);
                        break;
                    case OTHER_ACCOUNT_RELEASE_VIEW:
                        getOtherAccountReleaseView(true);
                        break;
                }
            }
        }

        /**
         * Copies the other platform order inputs into {@code mOtherPlatformDisplaceAccountBean}.
         */
        void otherList2Bean() {
            // platform_id is not copied here; it comes from the side-list choice.
            mOtherPlatformDisplaceAccountBean.setGamename(mOtherSelectGameEt.getText().toString());
            mOtherPlatformDisplaceAccountBean.setGameservice(mOtherSelectServerTv.getText().toString());
            mOtherPlatformDisplaceAccountBean.setRole_name(mOtherNameEt.getText().toString());
            mOtherPlatformDisplaceAccountBean.setUsername(mOtherSelectAcountEt.getText().toString());
            mOtherPlatformDisplaceAccountBean.setPwd(mOtherPasswordEt.getText().toString());
            mOtherPlatformDisplaceAccountBean.setSecurity_quest(mOtherSecureQuestionEt.getText().toString());
            mOtherPlatformDisplaceAccountBean.setSecurity_result(mOtherSecureAnswerEt.getText().toString());
            mOtherPlatformDisplaceAccountBean.setSecurity_phone(mOtherSecurePhoneEt.getText().toString());
            mOtherPlatformDisplaceAccountBean.setSecurity_mail(mOtherSecureEmailEt.getText().toString());
            mOtherPlatformDisplaceAccountBean.setContent(mOtherAccountDescEt.getText().toString());
            mOtherPlatformDisplaceAccountBean.setIs_auv(1);
        }

        /**
         * Copies the auv order inputs into {@code mAuvDisplaceAccountBean}.
         */
        void auvList2Bean() {
            // gameid and child_acc_id come from the side list and are not touched here.
            mAuvDisplaceAccountBean.setGameservice(mServerEt.getText().toString());
            mAuvDisplaceAccountBean.setPwd(mPasswordEt.getText().toString());
            mAuvDisplaceAccountBean.setRole_grade(mSelectLevelEt.getText().toString());
            mAuvDisplaceAccountBean.setJob(mSelectProfessionEt.getText().toString());
            // Worth items are read as one formatted string from the flow layout.
            mAuvDisplaceAccountBean.setProps(mFlowWorthItemFll.getFormatTextString());
            mAuvDisplaceAccountBean.setContent(mDescEt.getText().toString());
            mAuvDisplaceAccountBean.setIs_auv(0);
        }

        /**
         * Copies the other account release inputs into {@code mOtherAccountReleaseBean}.
         */
        void releaseOtherList2Bean() {
            // is_auv is not set here; the bean has had 1 since creation or the last dismiss.
            mOtherAccountReleaseBean.setGamename(mReleaseOtherGameNameEt.getText().toString());
            mOtherAccountReleaseBean.setGameservice(mReleaseOtherServerEt.getText().toString());
            mOtherAccountReleaseBean.setRole_name(mReleaseOtherRoleNameEt.getText().toString());
            mOtherAccountReleaseBean.setJob(mReleaseOtherSelectClassEt.getText().toString());
            mOtherAccountReleaseBean.setRole_grade(mReleaseOtherSelectLevelEt.getText().toString());
            mOtherAccountReleaseBean.setUsername(mReleaseOtherUsernameEt.getText().toString());
            mOtherAccountReleaseBean.setPwd(mReleaseOtherPasswordEt.getText().toString());
            mOtherAccountReleaseBean.setSecurity_quest(mReleaseOtherSecureQuestionEt.getText().toString());
            mOtherAccountReleaseBean.setSecurity_result(mReleaseOtherSecureAnswerEt.getText().toString());
            mOtherAccountReleaseBean.setSecurity_phone(mReleaseOtherSecurePhoneEt.getText().toString());
            mOtherAccountReleaseBean.setSecurity_mail(mReleaseOtherSecureEmailEt.getText().toString());
            mOtherAccountReleaseBean.setProps(mReleaseOtherFlowWorthItemFll.getFormatTextString());
            mOtherAccountReleaseBean.setContent(mReleaseOtherContentEt.getText().toString());
            mOtherAccountReleaseBean.setExchange_request(mReleaseOtherRequestOneEt.getText().toString());
            mOtherAccountReleaseBean.setExchange_reqtwo(mReleaseOtherRequestTwoEt.getText().toString());
            // The unit is the label text, one of the two values the unit toggle writes.
            mOtherAccountReleaseBean.setExchange_unit(mReleaseOtherRequestUnitTv.getText().toString());
        }

        /**
         * Copies the auv account release inputs into {@code mAuvAccountReleaseBean}.
         */
        void releaseList2Bean() {
            // gameid and child_acc_id come from the side list.
            mAuvAccountReleaseBean.setGameservice(mReleaseServerEt.getText().toString());
            mAuvAccountReleaseBean.setRole_name(mReleaseRoleNameEt.getText().toString());
            mAuvAccountReleaseBean.setJob(mReleaseSelectClassEt.getText().toString());
            mAuvAccountReleaseBean.setRole_grade(mReleaseSelectLevelEt.getText().toString());
            mAuvAccountReleaseBean.setPwd(mReleasePasswordEt.getText().toString());
            mAuvAccountReleaseBean.setProps(mReleaseFlowWorthItemFll.getFormatTextString());
            mAuvAccountReleaseBean.setContent(mReleaseContentEt.getText().toString());
            mAuvAccountReleaseBean.setExchange_request(mReleaseRequestOneEt.getText().toString());
            mAuvAccountReleaseBean.setExchange_reqtwo(mReleaseRequestTwoEt.getText().toString());
            mAuvAccountReleaseBean.setExchange_unit(mReleaseRequestUnitTv.getText().toString());
            mAuvAccountReleaseBean.setIs_auv(0);
        }

    }


    /**
     * Reloads the last side list when a login finishes while the bottom popup is showing and
     * confirm was not pressed. It sets mIsLoginChanged first so popSideWindow shows the list after
     * a 500 ms delay.
     */
    private class OnLoginCallback implements OnLoginListener {
        @Override
        public void loginCallBack(boolean isLogin, String userId, String sessionId) {
            // After a login, the side list is fetched again for the same mode and target field.
            if (mPopupWindow.isShowing() && isLogin && !mIsConfirmClicked) { //登录更新侧边栏
                mIsLoginChanged = true;
                showSidePopwin(mCurrentSidePopwin, mCurrentReactViewId);
                mIsConfirmClicked = false;
            }
        }
    }

    /**
     * Receives picked photo paths and adds them to the attached form's list. The first result is
     * kept as the list itself and later ones are appended. Example: picking 2 photos, then 3 more,
     * gives 5 paths, pushed to that form's adapter.
     */
    private OnSelectPhotoListener picListener = new OnSelectPhotoListener() {
        @Override
        public void onPhotoResult(List<String> photoPathList, int type, String timeStamp, String handlerStatus) {
            if (mCurrentContent == AUV_PLATFORM_ORDER_VIEW) {
                if (mAuvScreenshotList == null) {
                    mAuvScreenshotList = photoPathList;
                } else {
                    mAuvScreenshotList.addAll(photoPathList);
                }
                mAdapter.updateLocalDataNotity(mAuvScreenshotList);
            } else if (mCurrentContent == OTHER_PLATFORM_ORDER_VIEW) {
                if (mOtherScreenshotList == null) {
                    mOtherScreenshotList = photoPathList;
                } else {
                    mOtherScreenshotList.addAll(photoPathList);
                }
                mOtherAdapter.updateLocalDataNotity(mOtherScreenshotList);
            } else if (mCurrentContent == AUV_ACCOUNT_RELEASE_VIEW) {
                if (mReleaseScreenshotList == null) {
                    mReleaseScreenshotList = photoPathList;
                } else {
                    mReleaseScreenshotList.addAll(photoPathList);
                }
                mReleaseAdapter.updateLocalDataNotity(mReleaseScreenshotList);
            } else if (mCurrentContent == OTHER_ACCOUNT_RELEASE_VIEW) {
                if (mReleaseOtherScreenshotList == null) {
                    mReleaseOtherScreenshotList = photoPathList;
                } else {
                    mReleaseOtherScreenshotList.addAll(photoPathList);
                }
                mReleaseOtherAdapter.updateLocalDataNotity(mReleaseOtherScreenshotList);
            }
        }
    };

    /**
     * Must be called before confirm on an order form; its "account_id" entry is sent as
     * auv_acc_id.
     */
    public void setDataMap(HashMap<String, Object> datamap) {
        this.mDataMap = datamap;
    }

    /**
     * Sent as "type" with both order posts.
     */
    public void setOrdertype(int ordertype) {
        this.mOrderType = ordertype;
    }

}
