/*
 * Lists the user's gift codes with pull-to-refresh and load-more. initEvent binds a vertical list
 * to an adapter over mGiftList, enables the refresh layout and makes a first request with an empty
 * mode code. onDataSuccess appends the returned gifts and passes them to the adapter. It turns off
 * load-more once a reply holds fewer items than the threshold constant. onJsonSuccess checks the
 * raw JSON and empties the list when data is absent. Any successful login triggers a refresh, and
 * the back icon and back key finish with RESULT_OK.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.MyGiftAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftActivity extends BasePortraitActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;
    MyGiftAdapter mMyGiftAdapter;
    /**
     * Rows shown; cleared on refresh and on a reply without data, and appended to on each
     * successful reply.
     */
    private List<GiftCodeBean.Gift> mGiftList = new ArrayList<>();
    /**
     * Page counter starting at 1; reset to 1 on pull-to-refresh and otherwise changed only in
     * onDataSuccess.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_gift;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMyGiftAdapter = new MyGiftAdapter(mGiftList);
        mRecyclerView.setAdapter(mMyGiftAdapter);
        initRefresh();
    }

    private void initRefresh() {
        // Load-more starts enabled. A short reply switches it off, and only this method sets it
        // back to true.
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The reload runs 300 ms after the gesture. finishRefresh is called right after
                // the request is sent, not when its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared here and again in onDataSuccess for the refresh
                        // code, so old rows never mix with the new first page.
                        mGiftList.clear();
                        mPage = 1;
                        getData("REFRESH_DATA_CODE");
                        mMtrlRefresh.finishRefresh();
                    }
                }, 300);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more keeps the existing rows and appends whatever the next reply
                        // holds.
                        getData("LOAD_MORE_DATA_CODE");
                        mMtrlRefresh.finishRefreshLoadMore();
                    }
                }, 300);
            }
        });
        // The first load passes an empty code, so it neither clears the list nor shows the refresh
        // or no-more toasts.
        getData("");
    }

    private void getData(final String loadMore) {
        // Dismissed in each of the three callbacks.
        final LoadingDialog dialog = new LoadingDialog(this);
        HttpParams params = AppApi.getHttpParams(true);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.USER_GIFT_LIST, new HttpJsonCallBackDialog<GameListBean>() {
                    @Override
                    public void onDataSuccess(GameListBean gameListBean) {
                        dialog.dismiss();
                        if (gameListBean != null && gameListBean.getData() != null) {
                            // The code string picks the behaviour. The refresh code clears first
                            // and shows a toast on a full page; the load-more code shows a toast
                            // when a short page arrives.
                            if (loadMore.equals("REFRESH_DATA_CODE")) {
                                mGiftList.clear();
                            }
                            mGiftList.addAll(gameListBean.getData().getGift_list());
                            mMyGiftAdapter.updateDataNotify(gameListBean.getData().getGift_list(), false);

                            // Example: starting at mPage 1, a full page moves it to 2. A short
                            // page runs mPage-- then mPage++, leaving it at 1, and disables
                            // load-more.
                            if (gameListBean.getData().getGift_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                                if (loadMore.equals("LOAD_MORE_DATA_CODE")) {
                                    Toast.makeText(MyGiftActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                                }
                                mMtrlRefresh.setLoadMore(false);
                                mPage--;
                            } else {
                                if (loadMore.equals("REFRESH_DATA_CODE"))
                                    Toast.makeText(MyGiftActivity.this, R.string.refresh_success, Toast.LENGTH_SHORT).show();
                            }
                            mPage++;
                        } else {
                            // A null bean or missing data is reported as no more data, whatever
                            // the mode code.
                            Toast.makeText(MyGiftActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onJsonSuccess(int httpCode, String strMsg, String strJson) {
                        dialog.dismiss();
                        JSONObject json = null;
                        try {
                            json = new JSONObject(strJson);
                            // A missing "data" key or the literal string null counts as an empty
                            // result and clears the list; the adapter is told to redraw either
                            // way.
                            if (json.opt("data") == null || json.optString("data").equals("null"))
                                mGiftList.clear();
                            mMyGiftAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                        Toast.makeText(MyGiftActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected String getPage() {
        return "MY_GIFT_ACTIVITY";
    }

    @Override
    public void loginCallBack(boolean isLogin, String pageName, String phone) {
        super.loginCallBack(isLogin, pageName, phone);

        if (isLogin) {
            // Unlike the daily sign screen, this reload runs for any successful login without
            // checking pageName.
            getData("REFRESH_DATA_CODE");
        }

    }

    @Override
    @OnClick(R.id.back_iv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}
