/*
 * Shows lease accounts from the server in a three-column grid, with pull-to-refresh and load-more
 * paging. setupUI binds the adapter to mAccountList and tells AccountShareActivity which page is
 * showing. initRefresh then attaches the refresh listener and issues the first request. getData
 * asks for page mPage with REFRESH_GAME_DATA_CNT_18 items, appends what arrives to the shared
 * list, and moves mPage forward only when a full page came back. The string passed to getData
 * tells the callback whether a refresh or a load-more started it, which decides the clearing and
 * the toasts.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountLeaseAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountShareActivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaseAccountFragment extends AutoLazyFragment {

    /**
     * Page key handed to AccountShareActivity.setCurrentPage in setupUI.
     */
    public static final String LEASE_ACCOUNT_PAGE = "LEASE_ACCOUNT_PAGE";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;

    /**
     * The adapter shares this list, so it is only changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<LeaseAccountBean.LeaseAccount> mAccountList = new ArrayList<LeaseAccountBean.LeaseAccount>();

    private AccountLeaseAdapter mAccountAdapter;

    /**
     * Next page number to request, starting at 1; the success callback keeps it pointing just past
     * the last full page.
     */
    private int mPage = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_information);
        setupUI();

    }

    /**
     * 初始化界面
     */
    private void setupUI() {
        GridLayoutManager customLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(customLayoutManager);
        mAccountAdapter = new AccountLeaseAdapter(mAccountList, getContext());
        recyclerView.setAdapter(mAccountAdapter);
        // Tells the hosting activity that the lease page is showing and turns on its search icon.
        AccountShareActivity.getInstance().setCurrentPage(LEASE_ACCOUNT_PAGE);
        AccountShareActivity.getInstance().setSearchImg(true);

        initRefresh();
    }

    /**
     * 初始化上下拉
     */
    private void initRefresh() {
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Waits one second before reloading; the null activity check drops the reload if
                // the fragment was detached during the wait.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // Clearing the list and resetting mPage here makes a refresh start from
                        // page 1 before the response arrives.
                        mAccountList.clear();
                        mAccountAdapter.notifyDataSetChanged();
                        mPage = 1;
                        getData("REFRESH_DATA_CODE");
                        // The spinner is closed right after the request is sent, not when the data
                        // comes back.
                        mMtrlRefresh.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        if (getActivity() == null) {
                            return;
                        }
                        getData("LOAD_MORE_DATA_CODE");
                        mMtrlRefresh.finishRefreshLoadMore();
                    }
                }, 1000);
            }
        });

        // First load with an empty code, so neither the refresh toast nor the load-more toast is
        // shown.
        getData("");
    }

    private void getData(final String param) {
        final LoadingDialog dialog = new LoadingDialog(mContext);
        HttpParams params = AppApi.getHttpParams(true);
        params.put("page", mPage);
        // Page size; the same constant is the threshold at which the callback decides whether more
        // pages exist.
        params.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(this).setParams(params).get(AppApi.GET_SYSTEM_GAME_ACCOUNT, new HttpJsonCallBackDialog<LeaseAccountBean>() {
            @Override
            public void onDataSuccess(LeaseAccountBean data) {
                dialog.dismiss();
                // With no data, mPage and the list are left unchanged.
                if (data == null || data.getData() == null) {
                    Toast.makeText(LeaseAccountFragment.this.getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (param.equals("REFRESH_DATA_CODE")) {
                    mAccountList.clear();
                    mPage = 1;
                }
                mAccountList.addAll(data.getData().getAccount_list());
                mAccountAdapter.notifyDataSetChanged();

                // On a short page, load-more is turned off and the decrement cancels the increment
                // below, so mPage stays the same. Example with size 18: page 1 returns 18 items
                // and mPage becomes 2; page 2 returns 5 items, mPage stays 2 and load-more stops.
                if (data.getData().getAccount_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                    if (param.equals("LOAD_MORE_DATA_CODE")) {
                        Toast.makeText(LeaseAccountFragment.this.getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                    }
                    mMtrlRefresh.setLoadMore(false);
                    --mPage;
                } else {
                    mMtrlRefresh.setLoadMore(true);
                    if (param.equals("REFRESH_DATA_CODE")) {
                        Toast.makeText(LeaseAccountFragment.this.getActivity(), R.string.refresh_success, Toast.LENGTH_SHORT).show();
                    }
                }

                ++mPage;
            }

            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String t) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // Clears the list when the raw JSON has no data field or its value is the text
                    // null.
                    if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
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
                Toast.makeText(LeaseAccountFragment.this.getActivity(), errorNo + " == " + strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected String getPage() {
        return null;
    }
}
