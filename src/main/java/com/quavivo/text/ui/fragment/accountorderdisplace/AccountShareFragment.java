/*
 * Shows a three-column grid of shared game accounts, fetched page by page from the share-account
 * search endpoint and filtered by a coin range. The range comes from one of two places: a
 * drop-down of preset entries (amount type 1), or two typed bounds sent by the submit button
 * (amount type 2). Both paths set mAmountType and the bounds, then call getData, which appends the
 * server's list to mData and redraws ShareAccountAdapter. A touch wrapper around the page records
 * where each press lands. On release, windowTouchPositionJudge collapses the drop-down and
 * schedules hiding of the expand button and the input area when the press was outside them. The
 * boolean flags tell the click handlers, the touch judge and the delayed runnables which panels
 * are open.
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
 * 分享账号的fragment
 */

public class AccountShareFragment extends AutoLazyFragment {
    /**
     * Holds the one instance handed out by getInstance; being static, it outlives any single
     * attach of the fragment.
     */
    private static AccountShareFragment sInstance;

    @BindView(R.id.account_item_rcv) RecyclerView mAccountItemRcv;
    @BindView(R.id.lease_money_btn_tv) TextView mLeaseMoneyBtnTv;         //租用金额选择按钮
    @BindView(R.id.expand_money_selection_tv) TextView mExpandMoneySelectionTv;//展开租用金额选择列表按钮
    @BindView(R.id.expand_money_selection_view) View mExpandMoneySelectionView;//租用金额选择列表阴影
    @BindView(R.id.parent_nsv) NestedScrollView mParentNsv;
    @BindView(R.id.drop_down_selection_rcv) RecyclerView mDropDownSelectionRcv;//下拉选择器rcv
    @BindView(R.id.wrapper_agent_rl) ReactiveRelativeLayout mWrapperAgentRl;//总代理布局
    @BindView(R.id.input_area_ll) LinearLayout mInputAreaLl;  //账号置换需求ll
    @BindView(R.id.displace_money_btn_tv) TextView mDisplaceMoneyBtnTv;    //账号置换金额输入按钮
    @BindView(R.id.start_money_edt) EditText mStartMoneyEdt;  //起始金额的edt
    @BindView(R.id.end_money_edt) EditText mEndMoneyEdt;  //结束金额的edt
    @BindView(R.id.submit_btn) Button mSubmitBtn;  //置换账号搜索按钮
    @BindView(R.id.mtrlRefresh) MaterialRefreshLayout mMtrlRefresh;//利用第三方刷新控件形成的刷新效果,其中有一个叫做MaterialRefreshLayout的类

    private boolean isMoneyGoingToExpanded;  //控制金额的下拉选择框是否应该被展开。
    private boolean isInputAreaGoingToExpand;//控制账号置换需求ll是否应该被展开
    private boolean isDropDown;             //判断下拉选择框是否已经是展开的
    private ShareAccountAdapter mShareAccountAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ArrayList<LeaseAccountBean.LeaseAccount> mData; //存储数据源
    private ArrayList<String> mLeaseMoneySelectionList = new ArrayList<>();
    /**
     * Set only in onDown and read in windowTouchPositionJudge, so the judge always works from the
     * press point, not the release point.
     */
    private float mRawX;//windowx的坐标
    private float mRawY;//windowy的坐标
    /**
     * Captured in onDown at the same moment as mRawX and mRawY, so both describe the layout as it
     * was when the finger went down.
     */
    private int mSelectionX;   //下拉选择器的相对window左上角顶点的x坐标
    private int mSelectionY;   //下拉选择器的相对window左上角顶点的y坐标
    private int mInputX;       //账号置换需求ll的相对window左上角顶点的x坐标
    private int mInputY;       //账号置换需求ll的相对window左上角顶点的y坐标
    /**
     * Both bounds start at 0. They are overwritten either by a drop-down pick or, for amount type
     * 2, by the edit texts inside getData.
     */
    private int mStartCount = 0; //开始的金额游戏币数
    private int mEndCount = 0; //结束的金额游戏币数
    private int mAmountType = 1;//搜索的类型（1表示点击item搜索/2表示通过置换请求搜索）
    /**
     * Next page to request; onDataSuccess advances it only when a full page arrives.
     */
    private int mPage = 1;//页数

    /**
     * 单例的Fragment
     */
    public static AccountShareFragment getInstance() {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating a fragment.
        if (sInstance == null) {
            synchronized (AccountShareFragment.class) { //加锁为了保持每一次创建的是同一个类
                if (sInstance == null) {
                    sInstance = new AccountShareFragment();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the fragment nudges the scroll view to y=20 and closes any DialogUtil
        // dialog. When hidden, it collapses the drop-down so the list is not still open on return.
        if (!hidden) {
            mParentNsv.smoothScrollTo(0, 20);
            DialogUtil.dismissDialog();//关闭dialog
        } else {
            dismissDropDown();//隐藏下拉列表
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DialogUtil.dismissDialog();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is set first because initUI and initEvent both use the bound views.
        // getData("") then loads with the defaults: type 1 and a 0..0 range.
        setContentView(R.layout.fragment_nested_share_account);
        initUI();
        initEvent();
        getData("");
    }

    @Override
    protected void initUI() {
        // Three columns, vertical, not reversed.
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mAccountItemRcv.setLayoutManager(layout);
        mData = new ArrayList<>();
        mShareAccountAdapter = new ShareAccountAdapter();
        mAccountItemRcv.setAdapter(mShareAccountAdapter);
        mAccountItemRcv.setLayoutManager(layout);
        // The grid's size does not depend on its content, and it has nested scrolling off, so it
        // moves with the outer NestedScrollView instead of scrolling on its own.
        mAccountItemRcv.setHasFixedSize(true);
        mAccountItemRcv.setNestedScrollingEnabled(false);
        mDropDownSelectionRcv.setNestedScrollingEnabled(true);//让Rcv可以滚动
        mDropDownSelectionRcv.setFocusable(true);
        //读取array数组内容
        String[] array = getActivity().getResources().getStringArray(R.array.rent_money_array);
        // Preset entries come from the rent_money_array string resource. Each is either a range
        // written with "~" or a single label; the click handler below reads both forms.
        mLeaseMoneySelectionList.addAll(Arrays.asList(array));
        //租用金额选择器的下拉选择列表
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mDropDownSelectionRcv.setLayoutManager(mLinearLayoutManager);
        mDropDownSelectionRcv.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a plain TextView built in code with a fixed height of 68 pixels (not
                // dp), so the 400-pixel drop-down shows about five full rows at once.
                TextView itemView = new TextView(getActivity());
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 68));
                itemView.setTextColor(Color.BLACK);
                itemView.setGravity(Gravity.CENTER);
                itemView.setFocusable(true);
                return new RecyclerView.ViewHolder(itemView) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(mLeaseMoneySelectionList.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A preset pick switches back to amount type 1, so getData uses the parsed
                        // bounds and does not read the edit texts.
                        mAmountType = 1;
                        String str = mLeaseMoneySelectionList.get(position);
                        // An entry such as "100~200" gives start 100 and end 200. An entry without
                        // "~" resets the start to 0 and sets the end to 500.
                        if (str.contains("~")) { //判断是否有含有~
                            String[] arr = str.split("~");
                            mStartCount = Integer.parseInt(arr[0]);
                            mEndCount = Integer.parseInt(arr[1]);
                        } else {
                            mStartCount = 0;
                            mEndCount = 500;
                        }
                        // Searches at once; the drop-down stays open until the touch judge or a
                        // focus loss collapses it.
                        getData("");
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Returns 0 if the list is null.
                return mLeaseMoneySelectionList == null ? 0 : mLeaseMoneySelectionList.size();
            }
        });

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount type 2 makes getData read both edit texts before sending.
                mAmountType = 2;
                getData("");
            }
        });
    }

    /**
     * Sends one search request with the current type, bounds and page, then merges the answer into
     * mData. The code argument selects refresh or load-more handling; every call shown passes "",
     * which matches neither.
     */
    private void getData(final String code) {
        final LoadingDialog dialog = new LoadingDialog(mContext);
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("amount_type", mAmountType); //1表示点击item搜索/2表示通过置换请求搜索
        if (mAmountType == 2) {  //只有mAmountType处于2的时候才读取输入的金额
            // Empty fields count as 0. Typed values of 50 and 300 send start 50 and end 300. They
            // are written back into mStartCount and mEndCount until the next preset pick
            // overwrites them.
            mStartCount = mStartMoneyEdt.getText().toString().equals("") ? 0 : Integer.parseInt(mStartMoneyEdt.getText().toString());
            mEndCount = mEndMoneyEdt.getText().toString().equals("") ? 0: Integer.parseInt(mEndMoneyEdt.getText().toString());
        }
        httpParams.put("start_amount", mStartCount);
        httpParams.put("end_amount", mEndCount);
        httpParams.put("page", mPage);
        // offset is the page-size constant, which onDataSuccess also uses to detect the last page.
        httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(AccountShareFragment.this).setParams(httpParams).get(AppApi.AUV_SHARE_ACCOUNT_LIST_SEARCH, new HttpJsonCallBackDialog<LeaseAccountBean>() {
            @Override
            public void onDataSuccess(LeaseAccountBean data) {
                dialog.dismiss();
                // A null body or null data shows the no-more-data toast and leaves mData and mPage
                // untouched.
                if (data != null && data.getData() != null) {
                    // A refresh empties the list and resets the page to 1 before appending, so the
                    // first page replaces the old rows.
                    if (code.equals("REFRESH_DATA_CODE")) {
                        mData.clear();
                        mPage = 1;
                    }
                    mData.addAll(data.getData().getAccount_list());
                    mShareAccountAdapter.notifyDataSetChanged();
                    // A page shorter than the page size turns off load-more and decrements mPage.
                    // The ++ below cancels that, so the same page is requested next time. A full
                    // page gets only the ++; for example, page 1 returning a full list moves mPage
                    // to 2.
                    if (data.getData().getAccount_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                        if (code.equals("LOAD_MORE_DATA_CODE")) {
                            Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        }
                        mMtrlRefresh.setLoadMore(false);
                        mPage--;
                    } else {
                        if (code.equals("REFRESH_DATA_CODE")) {
                            Toast.makeText(getActivity(), R.string.refresh_success, Toast.LENGTH_SHORT).show();
                        }
                    }
                    ++mPage;
                } else {
                    Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                dialog.dismiss();
                try {
                    // If the JSON has no data field, or data is the text "null", the grid is
                    // emptied; otherwise the list is kept and only redrawn. Text that is not a
                    // JSON object is caught and printed, and the list is then not redrawn.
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
                dialog.dismiss();
                // Shows the raw error number and message joined by " == ".
                Toast.makeText(getActivity(), errorNo + " == " + strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initEvent() {
        // One listener serves three views, chosen by view id. Each case only opens something and
        // sets its flag. Closing is left to windowTouchPositionJudge, the focus listener and
        // dismissDropDown.
        View.OnClickListener selectionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.lease_money_btn_tv: //租用金额搜索选择按钮
                        mExpandMoneySelectionTv.setVisibility(View.VISIBLE);
                        mExpandMoneySelectionView.setVisibility(View.VISIBLE);
                        isMoneyGoingToExpanded = true;  //将展开标志激活
                        break;
                    case R.id.expand_money_selection_tv://展开的金额数量选择器下拉按钮
                        // Opening sets both the minimum height and the layout height to 400
                        // pixels; dismissDropDown sets both back to 0, so the two must change
                        // together.
                        mDropDownSelectionRcv.setMinimumHeight(400);
                        mDropDownSelectionRcv.getLayoutParams().height = 400;
                        isDropDown = true;
                        break;
                    case R.id.displace_money_btn_tv: //账号置换金额输入按钮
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
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns false, so the RecyclerView still handles the gesture
                // itself; this code only toggles nested scrolling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Turned back on at finger up or cancel, so each new gesture starts with
                        // nested scrolling enabled.
                        mDropDownSelectionRcv.setNestedScrollingEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 在触底的时候禁止nsv向下滑动（防止）惯性效果
                        int lastPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();//显示的最后一个条目的位置index
                        // This compares against the adapter item count. Nested scrolling is
                        // turned off once the last item is fully visible.
                        if (lastPosition + 1 == mLinearLayoutManager.getItemCount()) {
                            // For example, with 8 entries, once index 7 is fully visible, 7 + 1 ==
                            // 8 holds and the outer scroll view stops receiving the rest of the
                            // fling.
                            mDropDownSelectionRcv.setNestedScrollingEnabled(false);
                        }
                        break;
                }
                return false;
            }
        });

        // Possible because the list and its rows are focusable; losing focus collapses the list.
        mDropDownSelectionRcv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    dismissDropDown();
                }
            }
        });

        mWrapperAgentRl.setOnTouchEventListener(new ReactiveRelativeLayout.OnTouchEventListener() {
            @Override
            public void onDown(MotionEvent ev) {
                // The raw press point and the window positions of both panels are stored together,
                // so the judge on release compares against where the panels were at press time.
                mRawX = ev.getRawX();
                mRawY = ev.getRawY();
                int[] dimensArr = new int[2];
                mDropDownSelectionRcv.getLocationInWindow(dimensArr);  //得到在window的view的坐标
                mSelectionX = dimensArr[0];
                mSelectionY = dimensArr[1];

                dimensArr = new int[2];
                mInputAreaLl.getLocationInWindow(dimensArr);
                mInputX = dimensArr[0];
                mInputY = dimensArr[1];
            }

            @Override
            public void onMove(MotionEvent ev) {

            }

            @Override
            public void onUp(MotionEvent ev) {
                // Up and cancel run the same judge, so an interrupted gesture closes panels just
                // as a tap does.
                windowTouchPositionJudge();
            }

            @Override
            public void onCancel(MotionEvent ev) {
                windowTouchPositionJudge();
            }
        });
    }

    /**
     * 根据windowx，y的坐标来获取相关信息
     */
    private void windowTouchPositionJudge() {
        // All bounds use strict comparisons, so a press exactly on an edge counts as outside. A
        // collapsed drop-down has height 0, so every press counts as outside it.
        int width = mDropDownSelectionRcv.getWidth();
        int height = mDropDownSelectionRcv.getHeight();
        if (!(mRawX > mSelectionX && mRawX < mSelectionX + width // 当前触摸到的位置 判断mDropDownSelectionRcv显示在本来位置范围内的触摸
                && mRawY > mSelectionY && mRawY < mSelectionY + height)) {
            // The next test exempts a strip 33 dp tall directly above the list. For example, with
            // the list at y=500 and a density of 2, presses with y between 434 and 500 schedule no
            // hiding.
            dismissDropDown();
            // 判断触摸到的位置是否在下拉框上方33dp的范围内
            if (!(mRawX > mSelectionX && mRawX < mSelectionX + width && mRawY > mSelectionY - BaseAppUtil.dip2px(mContext, 33) && mRawY < mSelectionY)
                    && isMoneyGoingToExpanded) {
                // 2秒钟以后隐藏已显示的下拉框
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both flags are checked again after 2 seconds, so opening the list in the
                        // meantime (isDropDown true) keeps the expand button visible.
                        if (isMoneyGoingToExpanded && !isDropDown) {
                            mExpandMoneySelectionTv.setVisibility(View.GONE);
                            mExpandMoneySelectionView.setVisibility(View.GONE);
                            isMoneyGoingToExpanded = false;
                        }
                    }
                }, 2000);
            }
        }
        // This check runs whatever the drop-down result was; a press outside the open input area
        // schedules hiding after 2 seconds.
        int inputWidth = mInputAreaLl.getWidth();
        int inputHeight = mInputAreaLl.getHeight();
        if (!(mRawX > mInputX && mRawX < mInputX + inputWidth // 当前触摸到的位置判断mInputAreaLl显示在本来位置范围内的触摸
                && mRawY > mInputY && mRawY < mInputY + inputHeight) && isInputAreaGoingToExpand) {
            // 2秒钟以后隐藏已显示置换请求框
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // No flag is checked again here, so the area hides after 2 seconds whatever
                    // happened in the meantime.
                    mInputAreaLl.setVisibility(View.GONE);
                    isInputAreaGoingToExpand = false;
                }
            }, 2000);
        }
    }

    /**
     * Collapses the list by setting its heights to 0 rather than changing visibility. The null
     * check covers calls made while the view fields are null.
     */
    public void dismissDropDown() {
        if (mDropDownSelectionRcv != null) {
            mDropDownSelectionRcv.setMinimumHeight(0);
            mDropDownSelectionRcv.getLayoutParams().height = 0;
            isDropDown = false;
        }
    }

    /**
     * Being an inner class, the holder reads the fragment's mData by position in bindData instead
     * of receiving the account itself.
     */
    class ShareAccountViewHolder extends RecyclerView.ViewHolder {
        private TextView mGameNametv;
        private TextView mLeaseMoneyTv;
        private TextView mDisplaceRequestTv;
        private TextView mAccountDescTv;
        private ImageView mGameIconRiv;//游戏图标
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

        public void bindData(int position) {
            final LeaseAccountBean.LeaseAccount bean = mData.get(position);
            mGameNametv.setText(bean.getGamename());
            // Shows the hourly rent from getWd, and the exchange condition from getMoney truncated
            // to an int.
            mLeaseMoneyTv.setText("租用金额：" + bean.getWd() + "V豆/h");
            mDisplaceRequestTv.setText("置换条件：" + (int) mData.get(position).getMoney() + "通用V币");
            mAccountDescTv.setText(bean.getContent());
            // The icon URL is AppApi.BASE followed by the account's icon path;
            // R.mipmap.ic_launcher is passed as the default image.
            GlideDisplay.display(mGameIconRiv, AppApi.BASE + bean.getIcon(), R.mipmap.ic_launcher);
            // The final bean is captured, so a click opens the detail screen for the account bound
            // at that moment; each rebind replaces the listener.
            mGameDetailInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfficialAccountDetialActivity.startAccountDetailAct(mContext, bean.getAccountId(), 2);
                }
            });
        }
    }

    class ShareAccountAdapter extends RecyclerView.Adapter<ShareAccountViewHolder> {
        @Override
        public ShareAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent so the row gets the parent's layout params, with
            // attachToRoot false because RecyclerView attaches the row itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shared_account, parent, false);
            return new ShareAccountViewHolder (inflate);
        }

        @Override
        public void onBindViewHolder(ShareAccountViewHolder holder, int position) {
            holder.bindData(position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 while mData is still null, before initUI creates it.
            return mData == null ? 0 : mData.size();
        }
    }
}
