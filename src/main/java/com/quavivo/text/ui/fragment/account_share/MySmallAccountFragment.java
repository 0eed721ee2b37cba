/*
 * Shows a paged, pull-to-refresh list of accounts fetched from AppApi.GET_CHILD_ACCOUNT with
 * account_type 2, feeding the shared mAccountList into SmallAccountAdapter. setupUI builds the
 * list and loads the first page. The refresh listener clears the list and reloads from page one,
 * while load-more asks for the page held in mPage. getData's success callback merges the rows,
 * moves mPage forward only when a full page arrived, and otherwise switches load-more off. A login
 * callback for this page and the static instance let other code trigger a reload.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.adapter.SmallAccountAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.AccountInfoBean;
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

public class MySmallAccountFragment extends AutoLazyFragment {
    /**
     * Page key returned by getPage and matched in loginCallBack to decide whether a login event
     * should reload this list.
     */
    public static final String MY_SMALL_ACCOUNT_PAGE="MY_SMALL_ACCOUNT_PAGE";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;

    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * notifyDataSetChanged before it shows on screen.
     */
    private List<AccountInfoBean.Account> mAccountList = new ArrayList<>();
    private SmallAccountAdapter mSmallAccountAdapter;
    /**
     * Next page number to request; it starts at 1, is reset to 1 on refresh and moves forward only
     * after a full page is received.
     */
    private int mPage = 1;

    /**
     * Last fragment that ran setupUI; getInstance returns null until then.
     */
    private static MySmallAccountFragment instance;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_information);
        setupUI();
        AccountShareActivity.getInstance().setSearchImg(true);

    }

    private void setupUI() {
        instance = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()
                , LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mSmallAccountAdapter = new SmallAccountAdapter(this, mAccountList,"2");
        recyclerView.setAdapter(mSmallAccountAdapter);
        initRefresh();
        // The first load passes an empty param, so neither the refresh toast nor the no-more-data
        // toast on load-more can fire for it.
        getData("");
    }

    private void initRefresh() {
        //主动刷新和加载更多
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {

                // Runs one second later through a Handler bound to the current thread's looper,
                // and the getActivity check skips the work if the fragment is detached by then.
                // Clearing the list and resetting mPage first means page 1 is fetched.
                // finishRefresh stops the spinner right away, before the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            mAccountList.clear();
                            mSmallAccountAdapter.notifyDataSetChanged();
                            mPage=1;
                            getData("REFRESH_DATA_CODE");
                            mMtrlRefresh.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Uses the same delay and attachment check as refresh, but keeps the list and
                // requests the current mPage, so new rows are appended.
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
    }

    /**
     * param must be non-null because equals is called on it. "REFRESH_DATA_CODE" forces a clear
     * and a success toast on a full page, "LOAD_MORE_DATA_CODE" enables the no-more-data toast on
     * a short page, and any other value does neither.
     */
    public void getData(final String  param) {
        final LoadingDialog dialog = new LoadingDialog(getContext());
        HttpParams params = AppApi.getHttpParams(true);
        params.put("account_type",2);
        params.put("page",mPage);

        NetRequest.request(this).setParams(params).get(AppApi.GET_CHILD_ACCOUNT, new HttpJsonCallBackDialog<AccountInfoBean>() {
            @Override
            public void onDataSuccess(AccountInfoBean data) {
                dialog.dismiss();
                if (data != null && data.getData() != null) {
                    //清除无用缓存信息
                    if(mAccountList.size()>0 &&(mAccountList.get(0).getAccountId()==null||mAccountList.get(0).getAccountId().equals("")|| param.equals("REFRESH_DATA_CODE"))){
                        // Drops the old rows and restarts at page 1 when the first cached entry
                        // has no account id or the call is a refresh, so the new page replaces the
                        // list instead of extending it.
                        mAccountList.clear();
                        mPage = 1;
                    }

                    mAccountList.addAll(data.getData().getAccount_list());
                    //数据不足HsApplication.REFRESH_GAME_DATA_CNT_18只显示数据，但不自动加载
                    mSmallAccountAdapter.notifyDataSetChanged();
                    // On a short page mPage-- runs and then mPage++, leaving mPage unchanged, and
                    // load-more is disabled; a full page only increments. Example: a full page 1
                    // gives mPage 2, and a short page 2 then keeps mPage at 2.
                    if (data.getData().getAccount_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                        if (param.equals("LOAD_MORE_DATA_CODE")) {
                            Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        }

                        mMtrlRefresh.setLoadMore(false);
                        mPage--;
                    } else {
                        mMtrlRefresh.setLoadMore(true);
                        if (param.equals("REFRESH_DATA_CODE")) {
                            Toast.makeText(getContext(), R.string.refresh_success, Toast.LENGTH_SHORT).show();
                        }
                    }
                    mPage ++;

                } else {
                    Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Taken when the body's data field is absent or is the literal string "null";
                    // the list is emptied so the screen shows no accounts.
                    if(jsonObject.opt("data") == null ||  jsonObject.optString("data").equals("null")){
                        mAccountList.clear();
                    }

                    mSmallAccountAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                // Shows the error number and message joined by "==".
                Toast.makeText(getContext(),errorNo+"=="+strMsg,Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static MySmallAccountFragment getInstance() {
        return instance;
    }


    @Override
    protected String getPage() {
        return MY_SMALL_ACCOUNT_PAGE;
    }

    @Override
    public void loginCallBack(boolean isLogin, String page,String type) {
        // Reloads from scratch only when the login succeeded and was started for this page.
        if (isLogin && page.equals(MY_SMALL_ACCOUNT_PAGE)) {
            getData("REFRESH_DATA_CODE");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter when the fragment is destroyed; mAccountList itself is kept.
        mSmallAccountAdapter = null;
    }
}
