/*
 * Shows a three-column grid of shared accounts fetched from the server, filtered by an amount
 * range. The range comes either from a preset drop-down list (amount type 1) or from two input
 * boxes (amount type 2). Every filter change calls getData with the refresh code, which requests
 * page 1 and replaces the list, while other calls append the page held in mPage. Touches on the
 * wrapper layout are recorded on down and judged on up or cancel to collapse the drop-down and,
 * 2000 ms later, hide the expand label and the input area. getInstance hands out one static
 * instance until heapDestory clears it.
 */
package com.quavivo.text.ui.fragment.accountorderdisplace;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.sdkhttp.DialogUtil;
import com.quavivo.text.ui.activity.account.OfficialAccountDetialActivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.view.ReactiveRelativeLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.liang530.utils.GlideDisplay;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家分享账号页
 */
public class PlatformAccountShareFragment extends AutoLazyFragment {
    /**
     * Labels for the drop-down rows, filled in initUI from a string array resource and read by
     * position when a row is clicked.
     */
    private ArrayList<String> mLeaseMoneySelectionList = new ArrayList<>();
    /**
     * Kept so the drop-down touch listener can ask which row is the last one fully visible.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Accounts shown in the grid; a refresh clears it before adding, and other loads append, so it
     * holds every page fetched since the last refresh.
     */
    private ArrayList<LeaseAccountBean.LeaseAccount> mData;
    private ShareAccountAdapter mShareAccountAdapter;

    /**
     * True while the drop-down is opened to 400 pixels; dismissDropDown clears it, and the delayed
     * hide of the expand label runs only while it is false.
     */
    private boolean isDropDown;
    /**
     * Set when the lease button shows the expand label, cleared when the delayed hide in
     * windowTouchPositionJudge removes it.
     */
    private boolean isMoneyGoingToExpanded;
    /**
     * True while the input area is shown; mHideInputAreaRunnable clears it.
     */
    private boolean isInputAreaGoingToExpand;

    /**
     * Window position of the drop-down, sampled on each touch down.
     */
    private int mSelectionX;
    private int mSelectionY;
    /**
     * Raw screen coordinates of the last touch down, compared on up or cancel against the sampled
     * window positions.
     */
    private float mRawX;
    private float mRawY;
    /**
     * Window position of the input area, sampled on each touch down.
     */
    private int mInputX;
    private int mInputY;
    /**
     * Held in a field so the displace button can cancel a pending hide with removeCallbacks; the
     * null check covers a run after unbind has cleared the view field.
     */
    private final Runnable mHideInputAreaRunnable = new Runnable() {
        @Override
        public void run() {
            if (mInputAreaLl != null) {
                mInputAreaLl.setVisibility(View.GONE);
            }
            isInputAreaGoingToExpand = false;
        }
    };
    @BindView(R.id.account_item_rcv)
    RecyclerView mAccountItemRcv;
    @BindView(R.id.lease_money_btn_tv)
    TextView mLeaseMoneyBtnTv;
    @BindView(R.id.expand_money_selection_tv)
    TextView mExpandMoneySelectionTv;
    @BindView(R.id.expand_money_selection_view)
    View mExpandMoneySelectionView;
    @BindView(R.id.parent_nsv)
    NestedScrollView mParentNsv;
    @BindView(R.id.drop_down_selection_rcv)
    RecyclerView mDropDownSelectionRcv;
    @BindView(R.id.wrapper_agent_rl)
    ReactiveRelativeLayout mWrapperAgentRl;
    @BindView(R.id.input_area_ll)
    LinearLayout mInputAreaLl;
    @BindView(R.id.displace_money_btn_tv)
    TextView mDisplaceMoneyBtnTv;
    @BindView(R.id.start_money_edt)
    EditText mStartMoneyEdt;
    @BindView(R.id.end_money_edt)
    EditText mEndMoneyEdt;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Range bounds sent as start_amount and end_amount, set from a preset row or, for amount type
     * 2, from the input boxes.
     */
    private int mStartCount = 0;
    private int mEndCount = 0;
    /**
     * 1 means a preset range is used, 2 means the typed range.
     */
    private int mAmountType = 1;
    /**
     * Page asked for by a non-refresh load; a refresh resets it to 1 and each successful page may
     * advance it.
     */
    private int mPage = 1;
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;
    /**
     * The one instance handed out by getInstance.
     */
    private static PlatformAccountShareFragment sInstance;


    /**
     * Builds the fragment on the first call, with a second check inside a class lock so two
     * concurrent first calls still create one object; later calls return it until heapDestory sets
     * the field to null.
     */
    public static PlatformAccountShareFragment getInstance() {
        if (sInstance == null) {
            synchronized (PlatformAccountShareFragment.class) {
                if (sInstance == null) {
                    sInstance = new PlatformAccountShareFragment();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_nested_share_account);
        // initUI and initEvent use the view fields, so they run after the layout is set; the first
        // load passes an empty code, which requests page mPage and appends.
        initUI();
        initEvent();
        getData("");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Closes any dialog opened through DialogUtil once the view exists.
        DialogUtil.dismissDialog();
    }


    @Override
    protected void initUI() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mAccountItemRcv.setLayoutManager(gridLayoutManager);

        mData = new ArrayList<>();
        mShareAccountAdapter = new ShareAccountAdapter();
        mAccountItemRcv.setAdapter(mShareAccountAdapter);

        mAccountItemRcv.setLayoutManager(gridLayoutManager);
        // The grid has nested scrolling off so the parent NestedScrollView scrolls it with the
        // page, while the drop-down keeps it on so it can scroll inside the page.
        mAccountItemRcv.setHasFixedSize(true);
        mAccountItemRcv.setNestedScrollingEnabled(false);
        mDropDownSelectionRcv.setNestedScrollingEnabled(true);
        mDropDownSelectionRcv.setFocusable(true);

        String[] array = getActivity().getResources().getStringArray(R.array.rent_money_array);
        mLeaseMoneySelectionList.addAll(Arrays.asList(array));
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mDropDownSelectionRcv.setLayoutManager(mLinearLayoutManager);
        mDropDownSelectionRcv.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView itemView = new TextView(getActivity());
                // Each row is 68 pixels tall, since layout params take pixels.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 68));
                itemView.setTextColor(Color.BLACK);
                itemView.setGravity(Gravity.CENTER);
                itemView.setFocusable(true);
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(mLeaseMoneySelectionList.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a preset switches to amount type 1 and replaces the list with
                        // the current page of the filtered accounts.
                        mAmountType = 1;
                        String selectedMoneyStr = mLeaseMoneySelectionList.get(position);
                        // An entry of the form "a~b" sets both bounds, and both halves must be
                        // plain integers or parseInt throws NumberFormatException. An entry
                        // without "~" resets the start amount to 0 and sets the end to 500.
                        if (selectedMoneyStr.contains("~")) {
                            String[] dimensStr = selectedMoneyStr.split("~");
                            mStartCount = Integer.parseInt(dimensStr[0]);
                            mEndCount = Integer.parseInt(dimensStr[1]);
                        } else {
                            mStartCount = 0;
                            mEndCount = 500;
                        }
                        // The refresh code makes getData request page 1 and replace the grid.
                        getData("REFRESH_DATA_CODE");
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mLeaseMoneySelectionList == null ? 0 : mLeaseMoneySelectionList.size();
            }
        });

        // Custom range search: amount type 2 makes getData read the bounds from the two boxes.
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAmountType = 2;
                getData("REFRESH_DATA_CODE");
            }
        });

    }


    /**
     * Builds the query from mAmountType, the bounds and the page, then fetches the account list. A
     * param of "REFRESH_DATA_CODE" requests page 1 and replaces mData, any other value requests
     * mPage and appends, and only "LOAD_MORE_DATA_CODE" shows the no-more-data toast on a short
     * page.
     */
    private void getData(final String param) {
        final LoadingDialog dialog = new LoadingDialog(mContext);
        HttpParams params = AppApi.getHttpParams(true);
        params.put("amount_type", mAmountType);
        // For the typed range, empty text becomes 0 and text that is not an integer makes parseInt
        // throw before any request is sent; for example "100" and "" send 100 and 0.
        if (mAmountType == 2) {
            mStartCount = mStartMoneyEdt.getText().toString().equals("") ?
                    0 : Integer.parseInt(mStartMoneyEdt.getText().toString());
            mEndCount = mEndMoneyEdt.getText().toString().equals("") ?
                    0 : Integer.parseInt(mEndMoneyEdt.getText().toString());
        }
        params.put("start_amount", mStartCount);
        params.put("end_amount", mEndCount);
        params.put("page", param.equals("REFRESH_DATA_CODE") ? 1 : mPage);
        // The page size constant, also used below to tell a full page from the last one.
        params.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);

        NetRequest.request(this).setParams(params).get(AppApi.AUV_SHARE_ACCOUNT_LIST_SEARCH, new HttpJsonCallBackDialog<LeaseAccountBean>() {
            @Override
            public void onDataSuccess(LeaseAccountBean data) {
                dialog.dismiss();
                // A missing body or data field leaves the list and mPage unchanged and only shows
                // a toast.
                if (data == null || data.getData() == null) {
                    Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                } else {
                    if (param.equals("REFRESH_DATA_CODE")) {
                        mData.clear();
                        mPage = 1;
                    }
                    mData.addAll(data.getData().getAccount_list());
                    mShareAccountAdapter.notifyDataSetChanged();

                    //返回数量不足一页时，停止加载更多
                    if (data.getData().getAccount_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                        if (param.equals("LOAD_MORE_DATA_CODE")) {
                            Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        }
                        // Turns off load-more on the refresh layout once a page comes back short.
                        mMtrlRefresh.setLoadMore(false);
                        // This decrement and the increment below cancel out, so after a short page
                        // a later load asks for the same page again; after a refresh mPage is 1, a
                        // full page leaves 2 and a short one leaves 1.
                        --mPage;
                    } else {
                        if (param.equals("REFRESH_DATA_CODE")) {
                            Toast.makeText(getActivity(), R.string.refresh_success, Toast.LENGTH_SHORT).show();
                        }
                    }
                    ++mPage;

                }
            }

            // When the reply's data is absent or the text "null" the grid is emptied; a body that
            // is not JSON is only logged and the adapter is not notified.
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
                        mData.clear();
                    }
                    mShareAccountAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // Shows the error number and message; mData and mPage stay as they were.
                dialog.dismiss();
                Toast.makeText(getActivity(), errorNo + " == " + strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initEvent() {
        // One listener serves three views, told apart by id.
        View.OnClickListener selectionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.lease_money_btn_tv:
                        // The expand label stays visible until a touch outside schedules its hide
                        // 2000 ms later.
                        mExpandMoneySelectionTv.setVisibility(View.VISIBLE);
                        mExpandMoneySelectionView.setVisibility(View.VISIBLE);
                        isMoneyGoingToExpanded = true;
                        break;

                    case R.id.expand_money_selection_tv:
                        // Opens the drop-down by fixing its height at 400 pixels; dismissDropDown
                        // sets it back to 0.
                        mDropDownSelectionRcv.setMinimumHeight(400);
                        mDropDownSelectionRcv.getLayoutParams().height = 400;
                        isDropDown = true;
                        break;

                    case R.id.displace_money_btn_tv:
                        // A hide scheduled by an earlier touch is cancelled first so it cannot
                        // close the area just opened.
                        mHandler.removeCallbacks(mHideInputAreaRunnable);
                        mInputAreaLl.setVisibility(View.VISIBLE);
                        isInputAreaGoingToExpand = true;
                        break;
                }
            }
        };

        mLeaseMoneyBtnTv.setOnClickListener(selectionClickListener);
        mExpandMoneySelectionTv.setOnClickListener(selectionClickListener);
        mDisplaceMoneyBtnTv.setOnClickListener(selectionClickListener);

        mDropDownSelectionRcv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        // This compares with the adapter's item count. When the last row is
                        // fully visible, nested scrolling is turned off for the rest of the
                        // gesture.
                        if (mLinearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == mLinearLayoutManager.getItemCount()) {
                            mDropDownSelectionRcv.setNestedScrollingEnabled(false);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Nested scrolling is turned back on at the end of each gesture, so every
                        // gesture starts with it enabled.
                        mDropDownSelectionRcv.setNestedScrollingEnabled(true);
                        break;
                }
                // Returning false leaves the event to the RecyclerView's own scrolling.
                return false;
            }
        });

        mDropDownSelectionRcv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocusChange) {
                // Losing focus collapses the drop-down.
                if (!isFocusChange) {
                    dismissDropDown();
                }
            }
        });

        // Positions are captured on down and judged on up or cancel, so the judgement uses where
        // the finger went down, not where it lifted.
        mWrapperAgentRl.setOnTouchEventListener(new ReactiveRelativeLayout.OnTouchEventListener() {
            @Override
            public void onDown(MotionEvent ev) {
                // getRawX and getRawY give screen coordinates, while getLocationInWindow gives
                // window coordinates.
                mRawX = ev.getRawX();
                mRawY = ev.getRawY();
                int[] dimensArr = new int[2];
                mDropDownSelectionRcv.getLocationInWindow(dimensArr);
                mSelectionX = dimensArr[0];
                mSelectionY = dimensArr[1];

                int[] dimensArr2 = new int[2];
                mInputAreaLl.getLocationInWindow(dimensArr2);
                mInputX = dimensArr2[0];
                mInputY = dimensArr2[1];
            }

            @Override
            public void onUp(MotionEvent ev) {
                windowTouchPositionJudge();
            }

            @Override
            public void onMove(MotionEvent ev) {
            }

            @Override
            public void onCancel(MotionEvent ev) {
                windowTouchPositionJudge();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing again scrolls the parent to y = 20 pixels and closes the DialogUtil dialog;
        // hiding collapses the drop-down.
        if (!hidden) {
            mParentNsv.smoothScrollTo(0, 20);
            DialogUtil.dismissDialog();
        } else {
            dismissDropDown();
        }
    }

    /**
     * Judges the last down point against the drop-down and the input area. The comparisons are
     * strict, so a point exactly on an edge counts as outside.
     */
    private void windowTouchPositionJudge() {
        int width = mDropDownSelectionRcv.getWidth();
        int height = mDropDownSelectionRcv.getHeight();
        if ((!(mRawX > mSelectionX) || !(mRawX < mSelectionX + width) || !(mRawY > mSelectionY) || !(mRawY < mSelectionY + height))) {
            // A touch outside the drop-down collapses it; then, unless the point lies within the
            // list's width in the 33 dp strip just above it, the expand label is hidden after 2000
            // ms.
            dismissDropDown();
            // 点击在下拉列表上方的展开按钮区域时不收起
            if (!((mRawX > mSelectionX) && (mRawX < mSelectionX + width) && (mRawY > (mSelectionY - BaseAppUtil.dip2px(mContext, 33)) && (mRawY < mSelectionY)))
                    && isMoneyGoingToExpanded) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flags are read when the runnable runs, not when it is posted, so
                        // opening the drop-down within the 2000 ms keeps the label; the null check
                        // covers a run after unbind.
                        if (isMoneyGoingToExpanded && !isDropDown && mExpandMoneySelectionTv != null) {
                            mExpandMoneySelectionTv.setVisibility(View.GONE);
                            mExpandMoneySelectionView.setVisibility(View.GONE);
                            isMoneyGoingToExpanded = false;
                        }
                    }
                }, 2000);
            }
        }

        int inputWidth = mInputAreaLl.getWidth();
        int inputHeight = mInputAreaLl.getHeight();

        // A touch outside the input area while it is shown schedules the shared hide runnable 2000
        // ms later.
        if ((!(mRawX > mInputX) || !(mRawX < mInputX + inputWidth) || !(mRawY > mInputY) || !(mRawY < mInputY + inputHeight))) {
            if (isInputAreaGoingToExpand) {
                mHandler.postDelayed(mHideInputAreaRunnable, 2000);
            }
        }
    }

    /**
     * Collapses the list to zero height; the null check lets onHiddenChanged and the focus
     * listener call it after the views are unbound.
     */
    public void dismissDropDown() {
        if (mDropDownSelectionRcv != null) {
            mDropDownSelectionRcv.setMinimumHeight(0);
            mDropDownSelectionRcv.getLayoutParams().height = 0;
            isDropDown = false;
        }
    }

    /**
     * Feeds mData to the grid, reporting no items while mData is null.
     */
    class ShareAccountAdapter extends RecyclerView.Adapter<ShareAccountViewHolder> {

        @Override
        public ShareAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shared_account, parent, false);
            return new ShareAccountViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ShareAccountViewHolder holder, int position) {
            holder.bindData(position);
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    }

    /**
     * Holds the views of one account cell, looked up once for each inflated item view.
     */
    class ShareAccountViewHolder extends RecyclerView.ViewHolder {
        private TextView mGameNametv;
        private TextView mLeaseMoneyTv;
        private TextView mDisplaceRequestTv;
        private TextView mAccountDescTv;
        private ImageView mGameIconRiv;
        private LinearLayout mGameDetailInfoLl;


        public ShareAccountViewHolder(View itemView) {
            super(itemView);
            mGameNametv = (TextView) itemView.findViewById(R.id.game_name_tv);
            mLeaseMoneyTv = (TextView) itemView.findViewById(R.id.lease_money_tv);
            mDisplaceRequestTv = (TextView) itemView.findViewById(R.id.displace_request_tv);
            mAccountDescTv = (TextView) itemView.findViewById(R.id.account_desc_tv);
            mGameIconRiv = (ImageView) itemView.findViewById(R.id.game_icon_riv);
            mGameDetailInfoLl = (LinearLayout) itemView.findViewById(R.id.game_detail_info_ll);
        }

        /**
         * Fills the cell from mData at position. The exchange condition casts money to int,
         * dropping any fraction (12.9 shows 12), and the icon URL is AppApi.BASE followed by the
         * account's icon path, with the launcher icon passed as the fallback image.
         */
        public void bindData(int position) {
            final LeaseAccountBean.LeaseAccount bean = mData.get(position);
            mGameNametv.setText(bean.getGamename());
            mLeaseMoneyTv.setText("租用金额：" + bean.getWd() + " V豆/h");
            mDisplaceRequestTv.setText("置换条件：" + (int) mData.get(position).getMoney() + "通用V币");
            mAccountDescTv.setText(bean.getContent());
            GlideDisplay.display(mGameIconRiv, AppApi.BASE + bean.getIcon(), R.mipmap.ic_launcher);

            // Tapping the detail area opens the account detail screen with the account id and the
            // value 2.
            mGameDetailInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfficialAccountDetialActivity.startAccountDetailAct(mContext, bean.getAccountId(), 2);
                }
            });
        }
    }

    /**
     * Clears the static instance so the next getInstance builds a new fragment.
     */
    public static void heapDestory() {
        sInstance = null;
    }

}
