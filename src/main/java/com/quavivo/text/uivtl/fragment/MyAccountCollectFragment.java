/*
 * Shows the user's collected accounts in three tabs (official, platform, player) that share one
 * RecyclerView, swapping in a per-tab adapter. Tapping a tab header goes through changeUI, which
 * restyles the headers and calls getData. getData posts the tab's type code to the collect-list
 * endpoint and fills that tab's list and adapter from the response. When the fragment stops, every
 * adapter created so far reports its cancel list, and each entry is sent back as an un-collect
 * call. A login callback forces a reload of the current tab.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.adapter.MyCollectOfficialAdapter;
import com.quavivo.text.uivtl.adapter.MyCollectPlatformAdapter;
import com.quavivo.text.uivtl.adapter.MyCollectPlayerAdapter;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The three tab codes (1, 2, 3) are used as the request's "sign" value, as the type passed to
 * Comm.collectOperator, and as the value remembered in mAccountType.
 */
public class MyAccountCollectFragment extends AutoLazyFragment implements View.OnClickListener {


    /**
     * One list view serves all three tabs. Only its adapter changes, so scroll position and item
     * views do not carry over between tabs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.official_acc_layout)
    LinearLayout mOfficialAccLayout;

    @BindView(R.id.official_acc_tv)
    TextView       mOfficialAccTv;
    @BindView(R.id.official_acc_count_tv)
    TextView       mOfficialAccCountTv;

    @BindView(R.id.platform_acc_layout)
    LinearLayout mPlatformAccLayout;
    @BindView(R.id.platform_acc_tv)
    TextView       mPlatformAccTv;
    @BindView(R.id.platform_acc_count_tv)
    TextView       mPlatformAccCountTv;

    @BindView(R.id.player_acc_layout)
    LinearLayout mPlayerAccLayout;
    @BindView(R.id.player_acc_tv)
    TextView       mPlayerAccTv;
    @BindView(R.id.player_acc_count_tv)
    TextView       mPlayerAccCountTv;

    /**
     * These values must match the server's meaning of "sign" and the collect types in
     * Comm.collectOperator, because they are sent to both unchanged.
     */
    private static int OFFICIAL_TYPE_CODE = 1;
    private static int PLATFORM_TYPE_CODE = 2;
    private static int PLAYER_TYPE_CODE = 3;

    /**
     * Each list is cleared on every successful response, and only the requested tab's list is
     * refilled before it is handed to its adapter.
     */
    List<OrderAccountBean.OrderAccount> mOfficialAccountList = new ArrayList<>();
    List<OrderAccountBean.OrderAccount> mPlatformAccountList = new ArrayList<>();
    List<OrderAccountBean.OrderAccount> mPlayerAccountList = new ArrayList<>();

    /**
     * Adapters are created the first time their tab is shown and then kept, so their cancel lists
     * survive tab switches until onFragmentStopLazy reads them. An adapter still null means its
     * tab was never opened.
     */
    private MyCollectOfficialAdapter mMyCollectOfficialAdapter;
    private MyCollectPlatformAdapter mMyCollectPlatformAdapter;
    private MyCollectPlayerAdapter mMyCollectPlayerAdapter;
    /**
     * Holds the type of the last request started, with 0 meaning none yet. getData compares
     * against it to skip reloading a tab that is already shown.
     */
    private int mAccountType=0;
    /**
     * Once a login callback sets this to true, nothing here sets it back, so from then on every
     * tab change requests fresh data.
     */
    private boolean isLoginBack = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before setupUI, because changeUI touches the bound views straight
        // away.
        setContentView(R.layout.fragment_my_account_collect);
        setupUI();
    }

    private void setupUI() {
        changeUI(OFFICIAL_TYPE_CODE);
    }

    /**
     * Accepts only the three tab codes. Any other value changes no adapter or styling but still
     * reaches getData.
     */
    private void changeUI(int type) {
        // Clears the old tab's child views before the next adapter is attached.
        recyclerView.removeAllViews();
        if (type == OFFICIAL_TYPE_CODE) {
            // A new LinearLayoutManager is attached only when this tab's adapter is first built.
            // Later visits reuse whichever manager is already on the list.
            if(mMyCollectOfficialAdapter==null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                mMyCollectOfficialAdapter = new MyCollectOfficialAdapter();
            }
            recyclerView.setAdapter(mMyCollectOfficialAdapter);

            // The chosen header is marked selected with white text, and the other two are
            // deselected with black text. Every branch sets all three headers, so no earlier
            // styling is left behind.
            mOfficialAccLayout.setSelected(true);
            mOfficialAccTv.setTextColor(getResources().getColor(R.color.white));
            mOfficialAccCountTv.setTextColor(getResources().getColor(R.color.white));

            mPlatformAccLayout.setSelected(false);
            mPlatformAccTv.setTextColor(getResources().getColor(R.color.black));
            mPlatformAccCountTv.setTextColor(getResources().getColor(R.color.black));

            mPlayerAccLayout.setSelected(false);
            mPlayerAccTv.setTextColor(getResources().getColor(R.color.black));
            mPlayerAccCountTv.setTextColor(getResources().getColor(R.color.black));
        } else if (type == PLATFORM_TYPE_CODE) {
            if(mMyCollectPlatformAdapter==null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                mMyCollectPlatformAdapter = new MyCollectPlatformAdapter();
            }
            recyclerView.setAdapter(mMyCollectPlatformAdapter);

            mOfficialAccLayout.setSelected(false);
            mOfficialAccTv.setTextColor(getResources().getColor(R.color.black));
            mOfficialAccCountTv.setTextColor(getResources().getColor(R.color.black));

            mPlatformAccLayout.setSelected(true);
            mPlatformAccTv.setTextColor(getResources().getColor(R.color.white));
            mPlatformAccCountTv.setTextColor(getResources().getColor(R.color.white));

            mPlayerAccLayout.setSelected(false);
            mPlayerAccTv.setTextColor(getResources().getColor(R.color.black));
            mPlayerAccCountTv.setTextColor(getResources().getColor(R.color.black));
        } else if (type == PLAYER_TYPE_CODE) {
            if(mMyCollectPlayerAdapter==null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                mMyCollectPlayerAdapter = new MyCollectPlayerAdapter();
            }
            recyclerView.setAdapter(mMyCollectPlayerAdapter);

            mOfficialAccLayout.setSelected(false);
            mOfficialAccTv.setTextColor(getResources().getColor(R.color.black));
            mOfficialAccCountTv.setTextColor(getResources().getColor(R.color.black));

            mPlatformAccLayout.setSelected(false);
            mPlatformAccTv.setTextColor(getResources().getColor(R.color.black));
            mPlatformAccCountTv.setTextColor(getResources().getColor(R.color.black));

            mPlayerAccLayout.setSelected(true);
            mPlayerAccTv.setTextColor(getResources().getColor(R.color.white));
            mPlayerAccCountTv.setTextColor(getResources().getColor(R.color.white));
        }
        // The fetch always runs after the adapter is in place, because onDataSuccess dereferences
        // the adapter for the requested type without a null check.
        getData(type);
    }

    private void getData(final int type) {
        // Example: on first open mAccountType is 0 and type is 1, so the request is sent. Tapping
        // the official tab again then gives 1 == 1, and with no login callback the fetch is
        // skipped.
        if (mAccountType != type ||isLoginBack) {
            HttpParams params = AppApi.getHttpParams(true);
            params.put("sign", type);
            // The type is recorded before the response arrives. After a failed request, tapping
            // the same tab does not retry unless isLoginBack is true.
            mAccountType = type;
            NetRequest.request(this)
                    .setParams(params)
                    .post(AppApi.ACCOUNT_COLLECT_LIST, new HttpJsonCallBackDialog<AccountDetialListBean>() {

                        @Override
                        public void onDataSuccess(AccountDetialListBean dataBean) {
                            // A null body or null data leaves the lists, counts and adapters as
                            // they were.
                            if (dataBean != null && dataBean.getData()!=null) {
                                mOfficialAccountList.clear();
                                mPlatformAccountList.clear();
                                mPlayerAccountList.clear();
                                // All three counts come from the server's totals, so headers of
                                // tabs not being loaded are refreshed too.
                                mOfficialAccCountTv.setText("" + dataBean.getData().getOfficial_count());
                                mPlatformAccCountTv.setText("" + dataBean.getData().getAuv_count());
                                mPlayerAccCountTv.setText("" + dataBean.getData().getPlayer_count());
                                if (type == OFFICIAL_TYPE_CODE) {
                                    mOfficialAccountList.addAll(dataBean.getData().getOfficial_account_list());
                                    // For the tab just loaded, the server total is replaced by the
                                    // number of entries actually received.
                                    mOfficialAccCountTv.setText("" + mOfficialAccountList.size());
                                    mMyCollectOfficialAdapter.updateDataNotify(mOfficialAccountList, false);
                                } else if (type == PLATFORM_TYPE_CODE) {
                                    mPlatformAccountList.addAll(dataBean.getData().getAuv_account_list());
                                    mPlatformAccCountTv.setText("" + mPlatformAccountList.size());
                                    mMyCollectPlatformAdapter.updateDataNotify(mPlatformAccountList, false);
                                } else if (type == PLAYER_TYPE_CODE) {
                                    mPlayerAccountList.addAll(dataBean.getData().getPlayer_account_list());
                                    mPlayerAccCountTv.setText("" + mPlayerAccountList.size());
                                    mMyCollectPlayerAdapter.updateDataNotify(mPlayerAccountList, false);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            // Shows the error code and message, separated by " == ", as a short
                            // toast. The lists and counts are left unchanged.
                            Toast.makeText(getActivity(), errorNo + " == " + strMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @OnClick({R.id.official_acc_layout, R.id.platform_acc_layout, R.id.player_acc_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.official_acc_layout:
                changeUI(OFFICIAL_TYPE_CODE);
                break;
            case R.id.platform_acc_layout:
                changeUI(PLATFORM_TYPE_CODE);
                break;
            case R.id.player_acc_layout:
                changeUI(PLAYER_TYPE_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        //向服务器发送信息，取消关注的情况
        if(mMyCollectOfficialAdapter!=null
                && mMyCollectOfficialAdapter.getCanCelList()!=null){
            cancelCollect(mMyCollectOfficialAdapter.getCanCelList(),OFFICIAL_TYPE_CODE);
        }
        if(mMyCollectPlatformAdapter!=null
                && mMyCollectPlatformAdapter.getCanCelList()!=null){
            cancelCollect(mMyCollectPlatformAdapter.getCanCelList(),PLATFORM_TYPE_CODE);
        }
        if(mMyCollectPlayerAdapter!=null
                && mMyCollectPlayerAdapter.getCanCelList()!=null){
            cancelCollect(mMyCollectPlayerAdapter.getCanCelList(),PLAYER_TYPE_CODE);
        }

    }

    /**
     * Sends one un-collect request per entry, with nothing batched. A null or empty list sends
     * nothing.
     */
    private void cancelCollect(List<OrderAccountBean.OrderAccount> cancelList, int type){
        if(cancelList!=null&&cancelList.size()>0){
            for(OrderAccountBean.OrderAccount item:cancelList){
            // The false flag marks the call as a removal. Each request carries the entry's child
            // account id and its colid converted to a string. The id callback does nothing, so
            // results are not checked.
            Comm.collectOperator(mContext,type , false, item.getChild_acc_id(),"" + item.getColid(), new Comm.IDCallback() {
                @Override
                public void onIdCallback(long id) {
                }
            });
          }
        }
    }

    @Override
    protected String getPage() {
        // Returns the constant key that identifies this page to AutoLazyFragment.
        return MY_ACCOUNT_COLLECT_FG;
    }

    private static String MY_ACCOUNT_COLLECT_FG= "MY_ACCOUNT_COLLECT_FG";

    @Override
    public void loginCallBack(boolean isLogin, String userId, String token) {
        super.loginCallBack(isLogin, userId, token);
        if (isLogin) {
            isLoginBack = true;
            changeUI(mAccountType != 0 ? mAccountType : 1);
        }
    }
}
