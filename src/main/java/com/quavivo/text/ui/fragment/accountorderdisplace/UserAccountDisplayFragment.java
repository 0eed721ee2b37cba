/*
 * Shows a two-column staggered list of accounts from the server, sorted by one of two query types,
 * with pull-to-refresh and load-more. initUI wires the adapter over mAccountList, registers a
 * release handler on the host activity that opens a bottom popup, and then sets up refreshing,
 * which sends the first request. Every load goes through getData, which posts the query type, page
 * and page size. switchLoadMore then turns load-more on or off by comparing the server's total
 * with the number of items fetched so far. getInstance lazily creates one shared instance, which
 * heapDestory clears.
 */
package com.quavivo.text.ui.fragment.accountorderdisplace;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountUserShareAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.sdkhttp.DialogUtil;
import com.quavivo.text.ui.activity.account.AccountOrderDisplaceActivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.popwin.SelectionPopwinManager;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountDisplayFragment extends AutoLazyFragment implements View.OnClickListener {
    /**
     * Shared instance handed out by getInstance; it stays set until heapDestory resets it to null.
     */
    private static UserAccountDisplayFragment sInstance;
    @BindView(R.id.sort_popularity_tv)
    TextView mSortPopularityTv;
    @BindView(R.id.sort_newest_tv)
    TextView mSortNewestTv;
    @BindView(R.id.user_account_rcv)
    RecyclerView mUserAccountRcv;
    @BindView(R.id.parent_nsv)
    NestedScrollView mParentNsv;
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;
    private AccountUserShareAdapter mAccountAdapter;
    /**
     * Backing rows given to the adapter when it is built; a refresh clears it, and so does a
     * response whose "data" is missing or the text "null".
     */
    private List<StaggeredAccountListBean.StaggeredAccountBean> mAccountList = new ArrayList<>();
    /**
     * Sort mode sent as queryType: 3 for the popularity tab, 4 for the newest tab. It starts at 3,
     * so the first request is sorted by popularity and the first tap on that tab is ignored.
     */
    private int mQueryType = 3;
    /**
     * 1-based page number. A refresh or a sort change resets it to 1, and only a load-more request
     * in getData increases it.
     */
    private int mPage = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_user_account_display);
        initUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again, the parent scroll view is moved to offset (0,
            // 20) and any dialog held by DialogUtil is closed.
            mParentNsv.scrollTo(0, 20);
            DialogUtil.dismissDialog();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DialogUtil.dismissDialog();
    }

    /**
     * Checks the instance, takes the class lock, then checks again, so the fragment is built only
     * on first use; later calls get the same object until heapDestory.
     */
    public static UserAccountDisplayFragment getInstance() {
        if (sInstance == null) {
            synchronized (UserAccountDisplayFragment.class) {
                if (sInstance == null) {
                    sInstance = new UserAccountDisplayFragment();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void initUI() {
        // Two columns laid out vertically in a staggered grid.
        mUserAccountRcv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL));
        mAccountAdapter = new AccountUserShareAdapter(mAccountList);
        mUserAccountRcv.setAdapter(mAccountAdapter);
        // Nested scrolling is turned off so that the enclosing NestedScrollView drives the
        // scrolling. The next statement casts the host to AccountOrderDisplaceActivity, so any
        // other host throws ClassCastException.
        mUserAccountRcv.setNestedScrollingEnabled(false);
        ((AccountOrderDisplaceActivity) getActivity()).setOnReleaseListener(new
                                                                                    OnReleaseListener() {
                                                                                        @Override
                                                                                        public void onReleaseClick(View v) {
                                                                                            // Each release click builds a new popup manager and
                                                                                            // a bottom popup with two tabs ("this platform" and
                                                                                            // "other platforms"). It shows this platform's
                                                                                            // release view first and animates the popup from the
                                                                                            // clicked view.
                                                                                            SelectionPopwinManager
                                                                                                    selectionPopwinManager =
                                                                                                    new
                                                                                                            SelectionPopwinManager(getActivity(), mHandler);
                                                                                            selectionPopwinManager.createBottomPopwin("",
                                                                                                    true);
                                                                                            selectionPopwinManager.addTabSwitchContent("本平台", SelectionPopwinManager.AUV_ACCOUNT_RELEASE_VIEW);
                                                                                            selectionPopwinManager.addTabSwitchContent("其他平台", SelectionPopwinManager.OTHER_ACCOUNT_RELEASE_VIEW);
                                                                                            selectionPopwinManager.setBasePopContent
                                                                                                    (selectionPopwinManager
                                                                                                            .getContentHolder().getAuvAccountReleaseView
                                                                                                                (false));
                                                                                            selectionPopwinManager
                                                                                                    .showBasePopwinOnAnim
                                                                                                    (v);
                                                                                        }
                                                                                    });
        initRefresh();
    }

    private void initRefresh() {
        // Load-more starts enabled; switchLoadMore turns it off once the server total has been
        // reached.
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // After a 1000 ms delay the list is cleared, the page is reset to 1 and page 1 is
                // requested. The getActivity check skips all of this if the fragment was detached
                // during the wait. finishRefresh runs as soon as the request is sent, not when the
                // response arrives.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            mAccountList.clear();
                            mPage = 1;
                            getData("REFRESH_DATA_CODE");
                            mMtrlRefresh.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more waits 1000 ms the same way; getData itself advances the page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getData("LOAD_MORE_DATA_CODE");
                            mMtrlRefresh.finishRefreshLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        // Initial load: an empty param leaves mPage at 1.
        getData("");
    }

    /**
     * Only "LOAD_MORE_DATA_CODE" advances the page before the request; every other param (empty,
     * "REFRESH_DATA_CODE", or a query type as text) requests mPage unchanged. For example, after
     * page 1 has loaded, a load-more sends page=2.
     */
    private void getData(final String param) {
        // This loading dialog is dismissed in each of the three callbacks below.
        final LoadingDialog dialog = new LoadingDialog(mContext);
        if (!TextUtils.isEmpty(param) && param.equals("LOAD_MORE_DATA_CODE")) {
            mPage += 1;
        }
        HttpParams params = AppApi.getHttpParams(true);
        params.put("queryType", mQueryType);
        params.put("page", mPage);
        // The page size sent as offset is also used by switchLoadMore to count the items already
        // fetched.
        params.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(this).setParams(params).post(AppApi
                .ALL_PLAYERS_ACCOUNT_LIST, new
                HttpJsonCallBackDialog<StaggeredAccountListBean>() {
                    @Override
                    public void onDataSuccess(StaggeredAccountListBean data) {
                        dialog.dismiss();
                        // This runs before the code check, so it reads the count and the list even
                        // when the code is not 200; data.getData() must not be null.
                        switchLoadMore(data.getData().getCount(), data.getData().getAccount_list().size());
                        if (data.getCode() == 200) {
                            // Load-more and all other requests pass the new page to
                            // updateDataNotify, and the adapter decides how it combines with the
                            // rows it already holds.
                            if (param.equals("LOAD_MORE_DATA_CODE")) {
                                mAccountAdapter.updateDataNotify(data.getData().getAccount_list());
                            } else {
                                mAccountAdapter.updateDataNotify(data.getData().getAccount_list());
                            }
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        dialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(data);
                            // Raw-JSON path: a missing "data" key or the literal string "null"
                            // empties the list, and the adapter is notified in either case. A JSON
                            // parse error is only printed.
                            if (object.opt("data") == null || object.optString("data").equals("null")) {
                                mAccountList.clear();
                            }
                            mAccountAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        // The toast shows the error number and message joined by " == ".
                        Toast.makeText(getActivity(), errorNo + " == " + strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 启动加载更多功能
     *
     * @param allCount
     * @param thisCount
     */
    private void switchLoadMore(int allCount, int thisCount) {
        // Items fetched so far = (page - 1) × page size + items in this response. With a page size
        // of 10, page 3 returning 4 items gives 24: a total of 30 keeps load-more on, and a total
        // of 24 turns it off.
        int count = ((mPage - 1) * HsApplication.REFRESH_GAME_DATA_CNT_18) + thisCount;
        if (allCount > count) {
            mMtrlRefresh.setLoadMore(true);
        } else {
            mMtrlRefresh.setLoadMore(false);
            return;
        }
    }

    @OnClick({R.id.sort_popularity_tv, R.id.sort_newest_tv})
    @Override
    public void onClick(View v) {
        // Tapping the tab already in use does nothing. Otherwise the query type changes, the page
        // goes back to 1, and a request is sent whose param is the query type as text, which
        // getData treats as a plain load.
        switch (v.getId()) {
            case R.id.sort_popularity_tv:
                if (mQueryType == 3) {
                    return;
                } else {
                    mQueryType = 3;
                    mPage = 1;
                }
                getData(mQueryType + "");
                break;
            case R.id.sort_newest_tv:
                if (mQueryType == 4) {
                    return;
                } else {
                    mQueryType = 4;
                    mPage = 1;
                }
                getData(mQueryType + "");
                break;
        }
    }

    /**
     * Callback that the host activity calls with the clicked view; initUI sets it to open the
     * release popup.
     */
    public interface OnReleaseListener {
        void onReleaseClick(View v);
    }

    /**
     * Drops the shared instance so the next getInstance call creates a new fragment.
     */
    public static void heapDestory() {
        sInstance = null;
    }

}
