/*
 * Shows the user's collected accounts as three lists: official, platform and player. One adapter
 * reads all three lists. The first load runs when the lazy view is created. A pull-to-refresh
 * empties the lists and fetches them again after a one-second delay. When the fragment stops, a
 * background thread reads the adapter's cancel map and calls Comm.collectOperator with false for
 * every account listed under one of the three known keys.
 */
package com.quavivo.text.ui.fragment.collect;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountListCollectAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多收藏号Fragment
 */
public class AccountCollectFragment extends AutoLazyFragment {

    public static final String ACCOUNT_COLLECT_PAGE = "ACCOUNT_COLLECT_PAGE";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;

    private AccountListCollectAdapter mAccountCollectAdapter;

    /**
     * The three lists are handed to the adapter in setupUI. This class only clears and refills
     * them in place, then calls notifyDataSetChanged, and never reassigns them, so the adapter
     * keeps seeing the same list objects.
     */
    private List<OrderAccountBean.OrderAccount> mOfclLists = new ArrayList<>();

    private List<OrderAccountBean.OrderAccount> mPlatformLists = new ArrayList<>();

    private List<OrderAccountBean.OrderAccount> mUserLists = new ArrayList<>();


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_account_collect);
        setupUI();
    }

    @Override
    protected String getPage() {
        // Returns no page name for the base class to use.
        return null;
    }

    private void setupUI() {
        // setupUI needs the bound views, so it has to run after setContentView in
        // onCreateViewLazy.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAccountCollectAdapter = new AccountListCollectAdapter(mOfclLists, mPlatformLists, mUserLists);
        recyclerView.setAdapter(mAccountCollectAdapter);
        initRefresh();
    }

    private void initRefresh() {
        // The collect list is requested without page parameters, so it arrives in one piece and
        // load-more stays off.
        mMtrlRefresh.setLoadMore(false);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // The refresh body runs on a Handler one second later, on the thread that created
                // the Handler. The getActivity check skips it if the fragment was detached during
                // that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载完数据设置为不刷新状态，将下拉进度收起来
                        if (AccountCollectFragment.this.getActivity() != null) {
                            // Clearing and notifying before the request removes the old rows at
                            // once, instead of leaving them up until the response arrives.
                            mOfclLists.clear();
                            mPlatformLists.clear();
                            mUserLists.clear();
                            mAccountCollectAdapter.notifyDataSetChanged();
                            getData("REFRESH_DATA_CODE");
                            // The spinner is closed as soon as the request is sent, not when the
                            // response comes back.
                            mMtrlRefresh.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
        // The initial load passes "", so onDataSuccess appends to the lists that were just created
        // empty, without clearing them first.
        getData("");
    }

    /**
     * param picks between append ("") and replace ("REFRESH_DATA_CODE"). It is compared with
     * equals, so callers must pass a non-null string.
     */
    private void getData(final String param) {
        final LoadingDialog dialog = new LoadingDialog(mContext);
        HttpParams httpParams = AppApi.getHttpParams(true);
        String url = AppApi.ACCOUNT_COLLECT_LIST;
        NetRequest.request(this).setParams(httpParams).get(url, new HttpJsonCallBackDialog<AccountDetialListBean>() {
            @Override
            public void onDataSuccess(AccountDetialListBean data) {
                // Every callback dismisses the dialog first, so it closes on success, on a
                // raw-JSON result and on failure.
                dialog.dismiss();
                if (data != null && data.getData() != null) {
                    // A refresh clears again here, so the response replaces the lists. Rows added
                    // between the earlier clear and this callback are removed too.
                    if (param.equals("REFRESH_DATA_CODE")) {
                        mOfclLists.clear();
                        mPlatformLists.clear();
                        mUserLists.clear();
                    }
                    mOfclLists.addAll(data.getData().getOfficial_account_list());
                    mPlatformLists.addAll(data.getData().getAuv_account_list());
                    mUserLists.addAll(data.getData().getPlayer_account_list());
                    mAccountCollectAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(completionInfo);
                    // opt returns null only when the "data" key is missing. A JSON null value
                    // comes back from optString as the text "null". For example, {"data":null} and
                    // {} both empty all three lists.
                    if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
                        mOfclLists.clear();
                        mPlatformLists.clear();
                        mUserLists.clear();
                    }
                    mAccountCollectAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                // The toast reads as the error number, " == ", then the message, for example "500
                // == error".
                Toast.makeText(getActivity(), errorNo + " == " + strMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // A new thread is started on each stop, so the calls below run off the UI thread and do
        // not hold up the stop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, List<OrderAccountBean.OrderAccount>> map = mAccountCollectAdapter.getCancelMap();
                // A null or empty map means nothing was marked, so no call is made.
                if (map != null && map.size() > 0) {
                    Set<String> mapKey = map.keySet();
                    Iterator<String> it = mapKey.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        List<OrderAccountBean.OrderAccount> accounts = map.get(key);
                        // Keys other than OFFICIAL_MAP_CODE, PLATFORM_MAP_CODE and USER_MAP_CODE
                        // are passed over. All three branches make the same call, so the key only
                        // decides whether the entries are sent at all.
                        if (accounts.size() > 0) {
                            if (key.equals("OFFICIAL_MAP_CODE")) {
                                for (OrderAccountBean.OrderAccount list : accounts) {
                                    // 官方取消收藏操作
                                    Comm.collectOperator(mContext, 1, false, list.getChild_acc_id(), list.getColid() + "");

                                }
                            }
                            if (key.equals("PLATFORM_MAP_CODE")) {
                                for (OrderAccountBean.OrderAccount list : accounts) {
                                    // 平台取消收藏操作
                                    Comm.collectOperator(mContext, 1, false, list.getChild_acc_id(), list.getColid() + "");
                                }
                            }
                            if (key.equals("USER_MAP_CODE")) {
                                for (OrderAccountBean.OrderAccount list : accounts) {
                                    // 用户取消收藏操作
                                    Comm.collectOperator(mContext, 1, false, list.getChild_acc_id(), list.getColid() + "");
                                }
                            }
                        }
                    }
                }
            }
        }).start();

    }
}
