/*
 * Lists the user's account-recycle applications in a paged list with pull-to-refresh and
 * load-more. getInstance hands out one shared instance until heapDestory drops it. Setup binds the
 * adapter to mAccountList, and then initRefresh installs the refresh handlers and requests the
 * first page. Every request goes through getData, whose callback appends rows, advances mPage and
 * turns load-more off when a page comes back short. A login reported for this page key reloads the
 * data.
 */
package com.quavivo.text.ui.fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.bean.SavedAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.MyAccountRecycleAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我申请的账号回收列表
 */
public class AccountRcyingFragment extends AutoLazyFragment {
    private static AccountRcyingFragment sInstance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static AccountRcyingFragment getInstance() {

        if (sInstance == null) {
            synchronized (AccountRcyingFragment.class) {
                if (sInstance == null) {
                    sInstance = new AccountRcyingFragment();
                }
            }
        }
        return sInstance;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;
    /**
     * Handed to the adapter at setup; the code changes this list in place with clear and addAll
     * and then calls notifyDataSetChanged.
     */
    private List<DisplaceAccountBean> mAccountList = new ArrayList<>();
    private MyAccountRecycleAdapter mAccountRcyingAdapter;
    /**
     * Next page number to request, starting at 1; getData's callback moves it forward only after a
     * full page.
     */
    private int mPage = 1;
    public static final String ACCOUNT_RCYING_PAGE = "ACCOUNT_RCYING_PAGE";


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_official_share);
        setupUI();
    }

    private void setupUI() {
        // Empties the list before it is bound, so a re-created view of the shared instance starts
        // with no rows.
        mAccountList.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mAccountRcyingAdapter = new MyAccountRecycleAdapter(mAccountList);
        recyclerView.setAdapter(mAccountRcyingAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        initRefresh();
    }

    private void initRefresh() {
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Runs one second later on a main-thread Handler; the getActivity check skips the
                // work if the fragment was detached in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            mAccountList.clear();
                            mAccountRcyingAdapter.notifyDataSetChanged();
                            // Resetting to 1 before the request makes page 1 the one sent, and
                            // load-more is re-enabled because an earlier short page may have
                            // switched it off. finishRefresh runs right after the request is
                            // posted, not after the reply.
                            mPage = 1;
                            mMtrlRefresh.setLoadMore(true);
                            getData("REFRESH_DATA_CODE");
                            mMtrlRefresh.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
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
        // An empty code marks the first load, so rows are appended without the refresh toast or
        // the no-more-data toast.
        getData("");

    }

    /**
     * Posts a request with mPage and the page-size constant; param is "REFRESH_DATA_CODE",
     * "LOAD_MORE_DATA_CODE" or empty, and it only decides whether rows are cleared first and which
     * toast appears. Each callback dismisses the dialog.
     */
    public void getData(String param) {

        LoadingDialog dialog = new LoadingDialog(getActivity());
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("page", mPage);
        httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(this)
                .setParams(httpParams)
                .post(AppApi.APPLY_ACCOUNT_REYCLE_LIST, new HttpJsonCallBackDialog<SavedAccountListBean>() {
                    @Override
                    public void onDataSuccess(SavedAccountListBean data) {
                        dialog.dismiss();
                        // A missing body shows a toast and leaves mPage and the load-more flag as
                        // they were.
                        if (data == null || data.getData() == null) {
                            Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (param.equals("REFRESH_DATA_CODE")) {
                            mAccountList.clear();
                            mPage = 1;
                        }
                        mAccountList.addAll(data.getData().getAccount_list());
                        mAccountRcyingAdapter.notifyDataSetChanged();
                        // With a page size of N, a reply of N rows moves mPage from 1 to 2. A
                        // shorter reply decrements and then increments, so mPage stays at 1 and
                        // load-more is turned off.
                        if (data.getData().getAccount_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                            if (param.equals("LOAD_MORE_DATA_CODE")) {
                                Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                            }
                            mMtrlRefresh.setLoadMore(false);
                            mPage--;
                        } else if (param.equals("REFRESH_DATA_CODE")) {
                            Toast.makeText(getActivity(), R.string.refresh_success, Toast.LENGTH_SHORT).show();
                        }
                        mPage++;
                    }

                    @Override
                    public void onJsonSuccess(int code, String strJson, String info) {
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            // An absent data field, or one holding the literal text "null", counts
                            // as an empty result and clears the rows.
                            if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
                                mAccountList.clear();
                            }
                            mAccountRcyingAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), errorNo + " == " + strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected String getPage() {
        return ACCOUNT_RCYING_PAGE;
    }

    @Override
    public void loginCallBack(boolean isLogin, String page, String their_userId) {
        super.loginCallBack(isLogin, page, their_userId);
        // Only the key of this fragment triggers a reload; logins reported for other pages are
        // ignored here.
        if (isLogin && page.equals(ACCOUNT_RCYING_PAGE)) {
            getData("");
        }
    }

    /**
     * Drops the shared instance so the next getInstance call builds a new fragment.
     */
    public static void heapDestory() {
        sInstance = null;
    }
}
