/*
 * Shows a pager of featured shared game-account cards loaded from the server, with a list below it
 * of the other accounts that belong to the selected card. onCreateViewLazy builds the views in
 * initUI, wires the listeners in initEvent, and then calls requestData. requestData inflates one
 * card per server entry into mImportantAccView and stores that entry's other-account list in
 * mOtherAccListArray under the same index, so a pager position, a card view and a list all share
 * one index. Touches on the wrapper layout are forwarded to the pager by hand, and a short, nearly
 * still tap inside the card area opens the detail screen for the current card. Submitting a listed
 * account fetches the saved accounts and opens a bottom popup.
 */
package com.quavivo.text.ui.fragment.accountorderdisplace;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.OtherOfficialAccountAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.bean.SavedAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.sdkhttp.DialogUtil;
import com.quavivo.text.ui.activity.account.OfficialAccountDetialActivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.popwin.SelectionPopwinManager;
import com.quavivo.text.view.ReactiveRelativeLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.liang530.utils.GlideDisplay;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OfficialAccountFragment extends AutoLazyFragment {

    @BindView(R.id.account_banner_pager)
    ViewPager mAccountBannerPager;
    @BindView(R.id.wrapper_touch_rrl)
    ReactiveRelativeLayout mTouchDispatcherRrl;
    @BindView(R.id.test_btn)
    View mPopupAgentBtn;      //测试用接口按钮
    @BindView(R.id.agent_icon_btn)
    View mIconAgentBtn;         //测试用的直接调用接口的按钮
    @BindView(R.id.other_account_list_rcv)
    RecyclerView mOtherAccountListRcv;
    @BindView(R.id.other_account_fl)
    FrameLayout mOtherAccountFl;
    @BindView(R.id.other_account_ll)
    LinearLayout mOtherAccountLl;
    /**
     * Created lazily by getInstance; heapDestory sets it back to null so the next getInstance call
     * builds a new fragment.
     */
    private static OfficialAccountFragment sInstance;

    /**
     * Holds one inflated card per entry of mAllAccData, in the same order; OfficialPagerAdapter
     * hands these views to the pager directly, so the list must be filled before
     * notifyDataSetChanged reports a nonzero count.
     */
    private ArrayList<View> mImportantAccView;
    private LoadingDialog mDialog;
    private List<OrderAccountBean.DataBean> mAllAccData;        //记录所有官方分享的账号
    private OfficialPagerAdapter mPagerAdapter;
    /**
     * Maps a card index to that entry's other-account list; onPageSelected and the single-card
     * branch read it by pager position.
     */
    private SparseArrayCompat<List<OrderAccountBean.OrderAccount>> mOtherAccListArray;
    private SelectionPopwinManager mSelectionPopwinManager;
    /**
     * startX, startY and startTimeMillis record where and when the last down event happened;
     * clickIsInCard compares the up event against them.
     */
    private float startX;
    private float startY;
    private OtherOfficialAccountAdapter mOtherOfficialAccountAdapter;
    private long startTimeMillis;
    /**
     * Set to false while the pager is dragging or settling and back to true when it is idle; the
     * mPopupAgentBtn click handler does nothing while it is false.
     */
    private boolean agentBtnAvailable = true;

    public static OfficialAccountFragment getInstance() {
        if (sInstance == null) {
            synchronized (OfficialAccountFragment.class) {
                // Checked again inside the lock so that a thread that waited on the lock reuses
                // the instance the first thread created.
                if (sInstance == null) {
                    sInstance = new OfficialAccountFragment();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout has to be set before initUI touches the bound views, and initUI has to run
        // before requestData, because the response callback uses mPagerAdapter and
        // mOtherOfficialAccountAdapter.
        setContentView(R.layout.fragment_account_official_list);
        initUI();
        initEvent();
        requestData();
    }

    //请求数据
    private void requestData() {
        // Each of the three callbacks below dismisses this dialog, so it closes however the
        // request ends.
        mDialog = new LoadingDialog(getActivity());
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.OFFICIAL_SHARE_ACCOUNT, new HttpJsonCallBackDialog<OrderAccountBean>() {
                    @Override
                    public void onDataSuccess(OrderAccountBean data) {
                        super.onDataSuccess(data);
                        // With an empty list no cards or lists are built, the adapter count stays
                        // 0 and neither branch after notifyDataSetChanged runs.
                        mAllAccData = data.getData();
                        if (mAllAccData.size() > 0) {
                            mImportantAccView = new ArrayList<>();
                            mOtherAccListArray = new SparseArrayCompat<>();
                            for (int i = 0; i < mAllAccData.size(); i++) {
                                // Inflated without a parent because OfficialPagerAdapter adds the
                                // view to the pager later.
                                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.official_important_account_item, null, false);
                                OrderAccountBean.OrderAccount importantAcc = mAllAccData.get(i).getImportant_acc();
                                ((TextView) inflate.findViewById(R.id.game_name_shadow_tv)).setText(mAllAccData.get(i).getGamename());
                                ((TextView) inflate.findViewById(R.id.game_name_title_tv)).setText(mAllAccData.get(i).getGamename());
                                // Shows the fractional part only when there is one: 12.5 prints as
                                // "价值：12.5", while 30.0 goes through Math.round and prints as
                                // "价值：30".
                                if ((importantAcc.getMoney() - (int) importantAcc.getMoney()) != 0) {
                                    ((TextView) inflate.findViewById(R.id.important_acc_worth_tv)).setText("价值：" + importantAcc.getMoney());
                                } else {
                                    ((TextView) inflate.findViewById(R.id.important_acc_worth_tv)).setText("价值：" + Math.round(importantAcc.getMoney()));
                                }
                                ((TextView) inflate.findViewById(R.id.important_acc_order_count_tv)).setText("预约：" + importantAcc.getOrder_count() + "人");
                                // The image is skipped when its path is empty; otherwise the path
                                // is appended to AppApi.BASE.
                                if (!TextUtils.isEmpty(importantAcc.getImg()))
                                    GlideDisplay.display(((RoundedImageView) inflate.findViewById(R.id.account_bg_riv)), AppApi.BASE + importantAcc.getImg());
                                ((TextView) inflate.findViewById(R.id.account_desc_tv)).setText(importantAcc.getContent());
                                ((TextView) inflate.findViewById(R.id.expiry_data_tv)).setText("截止日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(importantAcc.getExpire_date() * 1000l)));
                                mImportantAccView.add(inflate);
                                // Stored under the same index i as the card, so pager position i
                                // finds this card's list.
                                mOtherAccListArray.put(i, mAllAccData.get(i).getOther_acc_list());
                            }
                        }
                        // getCount now reads the new size of mAllAccData, so the pager
                        // instantiates the new card views.
                        mPagerAdapter.notifyDataSetChanged();
                        // ViewPager does not report the initial page as selected. With two or more
                        // cards the pager moves to page 1 and back to page 0 five ms later, so
                        // onPageSelected fills the list for the first card. The loading dialog
                        // closes after 200 ms; a single card fills it and closes it at once.
                        if (mAllAccData.size() > 1) {
                            mAccountBannerPager.setCurrentItem(1, false);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAccountBannerPager.setCurrentItem(0, false);
                                }
                            }, 5);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mDialog.dismiss();
                                }
                            }, 200);
                            mAccountBannerPager.requestFocus();
                        } else if (mAllAccData.size() == 1) {
                            // With a single card no page change ever fires, so this branch fills
                            // the list directly, using the same visibility rule as onPageSelected.
                            List<OrderAccountBean.OrderAccount> orderAccounts = mOtherAccListArray.get(0);
                            mOtherOfficialAccountAdapter.updateData(orderAccounts);
                            boolean hasOther = orderAccounts != null && orderAccounts.size() > 0;
                            mOtherAccountFl.setVisibility(hasOther ? View.VISIBLE : View.GONE);
                            mOtherAccountLl.setVisibility(hasOther ? View.VISIBLE : View.GONE);
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Closes any dialog held by DialogUtil when the view is created; onHiddenChanged does the
        // same each time the fragment is shown again.
        DialogUtil.dismissDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            DialogUtil.dismissDialog();
        }
    }

    @Override
    protected void initUI() {
        mPagerAdapter = new OfficialPagerAdapter();
        // Sets the transformer and offscreen limit; the limit of 3 keeps up to three pages on each
        // side of the current one attached, so the neighbouring cards stay built.
        mAccountBannerPager.setAdapter(mPagerAdapter);
        mAccountBannerPager.setPageTransformer(true, new GalleryTransformer());
        mAccountBannerPager.setOffscreenPageLimit(3);
        mAccountBannerPager.setFocusable(false);

        // The popup manager is built once with two tabs and is reused by every submit through
        // showAccList.
        mSelectionPopwinManager = new SelectionPopwinManager(getActivity(), mHandler);
        mSelectionPopwinManager.createBottomPopwin("", true);
        mSelectionPopwinManager.addTabSwitchContent("本平台", SelectionPopwinManager.AUV_PLATFORM_ORDER_VIEW);
        mSelectionPopwinManager.addTabSwitchContent("其他平台", SelectionPopwinManager.OTHER_PLATFORM_ORDER_VIEW);

        mOtherAccountListRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mOtherOfficialAccountAdapter = new OtherOfficialAccountAdapter(getActivity());
        mOtherAccountListRcv.setAdapter(mOtherOfficialAccountAdapter);
        // Turns off nested scrolling for the list.
        mOtherAccountListRcv.setNestedScrollingEnabled(false);

        // On submit, the saved-account list is requested, and account_id is put into the popup's
        // data map right away, before the response arrives; id + "" turns the long into a string.
        mOtherOfficialAccountAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(final View view, final long id) {
                HttpParams httpParams = AppApi.getHttpParams(true);
                NetRequest.request(this)
                        .setParams(httpParams)
                        .get(AppApi.SHARE_ACCOUNT_SAVED_LIST, new HttpJsonCallBackDialog<SavedAccountListBean>() {
                            @Override
                            public void onDataSuccess(SavedAccountListBean data) {
                                super.onDataSuccess(data);
                                // Sets the order type to 1 before showing the popup; failures and
                                // non-data responses are ignored and no popup opens.
                                mSelectionPopwinManager.setOrdertype(1);
                                showAccList(data, view);
                            }

                            @Override
                            public void onJsonSuccess(int code, String msg, String data) {

                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg, String completionInfo) {

                            }
                        });
                HashMap<String, Object> data = new HashMap<>();
                data.put("account_id", id + "");
                mSelectionPopwinManager.setDataMap(data);

            }
        });
    }

    /**
     * When there are saved accounts, the popup is shown first, then its content is set to the
     * saved-account view and filled with the list; with none, the order view is set first and then
     * shown. Both branches expect data.getData() to be non-null.
     */
    private void showAccList(SavedAccountListBean data, View view) {
        List<DisplaceAccountBean> accountList = data.getData().getAccount_list();
        if (accountList != null && accountList.size() > 0) {
            mSelectionPopwinManager.showBasePopwinOnAnim(view);
            mSelectionPopwinManager.setBasePopContent(mSelectionPopwinManager.getContentHolder().getSavedAccountSelectionView(true));
            mSelectionPopwinManager.getContentHolder().bindSavedAccountViewData(accountList);
        } else {        //当已经保存的账号数量等于0，弹出选择差派单的popwin
            mSelectionPopwinManager.setBasePopContent(mSelectionPopwinManager.getContentHolder().getAuvPlatformOrderView(true));
            mSelectionPopwinManager.showBasePopwinOnAnim(view);
        }
    }

    @Override
    protected void initEvent() {
        // Every touch on the wrapper is forwarded to the pager through dispatchEvent. Down also
        // records the start point and time, and up checks for a card tap before it is forwarded.
        mTouchDispatcherRrl.setOnTouchEventListener(new ReactiveRelativeLayout.OnTouchEventListener() {
            @Override
            public void onDown(MotionEvent ev) {
                startX = ev.getX();
                startY = ev.getY();
                startTimeMillis = System.currentTimeMillis();
                dispatchEvent(ev);
            }

            @Override
            public void onUp(MotionEvent ev) {
                clickIsInCard(ev);
                dispatchEvent(ev);
            }

            @Override
            public void onMove(MotionEvent ev) {
                dispatchEvent(ev);
            }

            @Override
            public void onCancel(MotionEvent ev) {
                dispatchEvent(ev);
            }
        });

        mAccountBannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position with no stored list returns null, which empties the adapter and hides
                // both containers.
                List<OrderAccountBean.OrderAccount> orderAccounts = mOtherAccListArray.get(position);
                mOtherOfficialAccountAdapter.updateData(orderAccounts);
                if (orderAccounts == null || orderAccounts.size() < 1) {
                    mOtherAccountFl.setVisibility(View.GONE);
                    mOtherAccountLl.setVisibility(View.GONE);
                } else {
                    mOtherAccountFl.setVisibility(View.VISIBLE);
                    mOtherAccountLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        agentBtnAvailable = true;
                        break;

                    case ViewPager.SCROLL_STATE_SETTLING:
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        agentBtnAvailable = false;
                        break;

                    default:
                        break;
                }
            }
        });

        mPopupAgentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agentBtnAvailable) {         //滑动页面的时候，接口无效
                    // Posts a request with page 2 and a fixed reserve id; it only logs the result.
                    String url = AppApi.GET_CHAT_MESSAGE;
                    HttpParams httpParams = AppApi.getHttpParams(true);
                    httpParams.put("page", "2");
                    httpParams.put("reserve_id", "10146");
                    NetRequest.request(this)
                            .setParams(httpParams)
                            .post(url, new HttpJsonCallBackDialog() {
                                @Override
                                public void onJsonSuccess(int code, String msg, String data) {
                                    Log.e(code + "", msg + ";" + data);
                                }

                                @Override
                                public void onFailure(int errorNo, String strMsg, String completionInfo) {
                                    Log.e(strMsg, completionInfo);
                                }
                            });

                }
            }
        });

        mIconAgentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a GET to the saved-list endpoint with releaseid 15; both callbacks ignore
                // the response.
                Toast.makeText(mContext, "测试用按钮", Toast.LENGTH_SHORT).show();
                HttpParams httpParams = AppApi.getHttpParams(true);
                httpParams.put("releaseid", "15");
                NetRequest.request(this)
                        .setParams(httpParams)
                        .get(AppApi.SHARE_ACCOUNT_SAVED_LIST, new HttpJsonCallBackDialog() {
                            @Override
                            public void onJsonSuccess(int code, String msg, String data) {

                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg, String completionInfo) {

                            }
                        });
            }
        });
    }

    //判断触点是否在卡片上
    private void clickIsInCard(MotionEvent ev) {
        // A tap is in the card area when it lies more than 66dp from the left and right edges of
        // the wrapper and between 60dp and 270dp from its top. For example, a 1080 px wide wrapper
        // at density 3 gives x between 198 and 882 and y between 180 and 810.
        float x = ev.getX();
        int width = mTouchDispatcherRrl.getWidth();
        boolean leftAfter = x > BaseAppUtil.dip2px(mContext, 66);
        boolean rightPre = x < (width - BaseAppUtil.dip2px(mContext, 66));
        float y = ev.getY();
        int height = mTouchDispatcherRrl.getHeight();
        boolean topAfter = y > BaseAppUtil.dip2px(mContext, 60);
        boolean bottomPre = y < BaseAppUtil.dip2px(mContext, 270);

        boolean isInCard = leftAfter && rightPre && topAfter && bottomPre;
        // It counts as a tap only if the finger moved less than 8 px from the down point and
        // lifted within 800 ms. A null or empty data list means there are no cards.
        double diffX = x - startX;
        double diffY = y - startY;
        // The straight-line distance from the down point. For example, a move of 3 px by 4 px
        // gives 5, which passes the check; 6 by 8 gives 10, which fails it.
        double pow = Math.sqrt(diffX * diffX + diffY * diffY);
        long costTime = System.currentTimeMillis() - startTimeMillis;
        if (isInCard && pow < 8 && costTime < 800 && mAllAccData != null && !mAllAccData.isEmpty()) {
            inAreaClick();
        }
    }

    //卡片区域内的点击事件处理OfficialAccountDetialActivity.class
    private void inAreaClick() {
        // The current pager item is used as an index into mAllAccData, which works because the
        // cards were built in the same order.
        int currentItem = mAccountBannerPager.getCurrentItem();
        Intent intent = new Intent(getActivity(), OfficialAccountDetialActivity.class);
        intent.putExtra("account_id", mAllAccData.get(currentItem).getImportant_acc().getAccountid());
        startActivity(intent);
    }

    /**
     * Synchronized and wrapped in a catch so that an IllegalArgumentException thrown by the pager
     * while handling the forwarded event is printed rather than ending the touch stream.
     */
    private synchronized void dispatchEvent(MotionEvent ev) {
        try {
            mAccountBannerPager.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The page object is the card view itself, so isViewFromObject compares by identity. getCount
     * comes from mAllAccData while the views come from mImportantAccView, so the two lists must
     * have the same length.
     */
    class OfficialPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mAllAccData != null ? mAllAccData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImportantAccView.get(position));
            return mImportantAccView.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mImportantAccView.get(position));
        }
    }


    /**
     * Scales each page by its distance from the centre: the position is clamped to [-1, 1], and
     * tempScale becomes 1 - |position|. For example, position 0 gives scale 1, 0.5 gives 0.85 +
     * 0.5 × 0.15 = 0.925, and ±1 or beyond gives 0.85.
     */
    class GalleryTransformer implements ViewPager.PageTransformer {

        public static final float MIN_SCALE = 0.85f;
        public static final float MAX_SCALE = 1f;


        public static final float MIN_ALPHA = 0.8f;
        public static final float MAX_ALPHA = 1;

        /**
         * Alpha fading, from 0.8 to 1, is off and scaling is on unless setType changes them.
         */
        private boolean alpha = false;
        private boolean scale = true;


        public void setType(boolean isAlpha, boolean isScale) {
            this.alpha = isAlpha;
            this.scale = isScale;
        }


        public void transformPage(View view, float position) {

            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }

            float tempScale = position < 0 ? 1 + position : 1 - position;


            if (scale) {
                float slope = (MAX_SCALE - MIN_SCALE);
                float scaleValue = MIN_SCALE + tempScale * slope;
                view.setScaleX(scaleValue);
                view.setScaleY(scaleValue);
            }

            if (alpha) {
                float slope = (MAX_ALPHA - MIN_ALPHA);

                float alphaValue = MIN_ALPHA + tempScale * slope;
                view.setAlpha(alphaValue);
            }


        }


    }

    /**
     * Clears the shared instance so the next getInstance call creates a new fragment.
     */
    public static void heapDestory() {
        sInstance = null;
    }

}
