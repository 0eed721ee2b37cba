/*
 * Shows a list of shared accounts whose title, type and starting list arrive as intent extras, and
 * pages further account data from the news-list endpoint with pull-to-refresh and load-more.
 * startActivty packs the extras. onCreate runs setupUI, which reads the extras, styles the header,
 * attaches the adapter and calls initRefresh; initRefresh wires the refresh listener and fires the
 * first getData. getData is the only place the network is hit. Its callbacks share mList and mPage
 * with the refresh handlers, and each of them stops both refresh animations so the layout can be
 * pulled again.
 */
package com.quavivo.text.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountShareListAdapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.view.HeadView;
import com.quavivo.text.view.RippleView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多平台分享帐号空间
 */

public class MoreShareAccountListActivity extends BaseAct {


    @BindView(R.id.headView)
    HeadView mHeadView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;

    /**
     * Account list taken from the "listBean" extra and handed to the adapter; it stays null when
     * the activity is started without an intent or without that extra.
     */
    private List<AccountDetialBean> mAccountList;

    /**
     * Collects the accounts from each fetched page; it is cleared on refresh and when a response
     * carries no "data".
     */
    private List<AccountDetialBean> mList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a successful page that came back
     * full.
     */
    private int mPage = 1;

    private AccountShareListAdapter mAccountAdapter;

    /**
     * Type string from the intent, passed on to the adapter.
     */
    private String mType = "";

    /**
     * The list is cast to Serializable to go into the extras, so a List implementation that is not
     * serializable throws ClassCastException here.
     */
    public static void startActivty(Context context, String titleName, String type, List<AccountDetialBean> list) {
        Intent intent = new Intent();
        intent.setClass(context, MoreShareAccountListActivity.class);
        intent.putExtra("title", titleName);
        intent.putExtra("type", type);
        intent.putExtra("listBean", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_share_account;
    }

    @Override
    protected String getPage() {
        return null;
    }

    private void setupUI() {

        Intent intent = getIntent();
        // Falls back to the platform_share string when there is no intent or no title extra.
        if (intent != null) {
            String title = intent.getStringExtra("title");
            mType = intent.getStringExtra("type");
            mAccountList = (List<AccountDetialBean>) intent.getSerializableExtra("listBean");

            TextView txtV = mHeadView.getTitleTxtV();
            txtV.setText(title == null ? getString(R.string.platform_share) : title);
            txtV.setTextColor(getResources().getColor(R.color.white));

        } else {
            mHeadView.getTitleTxtV().setText(R.string.platform_share);
        }


        RippleView backImg;
        backImg = mHeadView.getLeftRv();
        // setCompoundDrawables needs explicit bounds, so the white back icon is first sized to its
        // intrinsic dimensions.
        Drawable leftIc = getResources().getDrawable(R.drawable.back_icon_white);
        leftIc.setBounds(0, 0, leftIc.getIntrinsicWidth(), leftIc.getIntrinsicHeight());
        backImg.setCompoundDrawables(leftIc, null, null, null);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list from the intent and the type.
        mAccountAdapter = new AccountShareListAdapter(mAccountList, mType);
        mRecyclerView.setAdapter(mAccountAdapter);

        initRefresh();
    }


    private void initRefresh() {

        // Load-more starts enabled; getData turns it off when a page comes back short, and a
        // refresh turns it back on.
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Each handler defers its fetch by 50 ms through a Handler on the current thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MoreShareAccountListActivity.this != null) {
                            // Resetting before the request makes the refresh start from page 1;
                            // getData repeats the same reset on success.
                            mList.clear();
                            mPage = 1;//刷新数据 重置页数为1 并清空数据源
                            mMtrlRefresh.setLoadMore(true);
                            getData("REFRESH_DATA_CODE");
                        }
                    }
                }, 50);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MoreShareAccountListActivity.this != null) {
                            getData("LOAD_MORE_DATA_CODE");
                        }
                    }
                }, 50);
            }
        });

        // The first load uses an empty tag, so it never shows the refresh toast or the
        // no-more-data toast.
        getData("");
    }

    /**
     * ref is "REFRESH_DATA_CODE", "LOAD_MORE_DATA_CODE" or "", and it only decides which toasts
     * show and whether mList is reset; the requested page always comes from mPage.
     */
    private void getData(final String ref) {

        // The loading dialog is dismissed in each of the three callbacks below.
        final LoadingDialog dialog = new LoadingDialog(this);
        HttpParams params = AppApi.getHttpParams(true);
        params.put("catalog", 0);
        params.put("page", mPage);
        // The page size comes from REFRESH_GAME_DATA_CNT_18, and the same constant decides below
        // whether a page was the last one.
        params.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);

        NetRequest.request(this).setParams(params)
                .get(AppApi.NEWS_LIST, new HttpJsonCallBackDialog<AccountDetialListBean>() {
                    @Override
                    public void onDataSuccess(AccountDetialListBean data) {
                        dialog.dismiss();
                        if (data != null && data.getData() != null) {
                            if (ref.equals("REFRESH_DATA_CODE")) {
                                mList.clear();
                                mPage = 1;//刷新数据 重置页数为1 并清空数据源
                            }
                            mList.addAll(data.getData().getCommon_account_list());
                            mAccountAdapter.notifyDataSetChanged();

                            // A page shorter than the page size ends paging: load-more is disabled
                            // and the decrement cancels the increment below, so mPage stays put.
                            // Example with page size N: a full page 1 moves mPage to 2, and a page
                            // 2 with fewer than N items leaves mPage at 2.
                            if (data.getData().getCommon_account_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                                if (ref.equals("LOAD_MORE_DATA_CODE")) {
                                    Toast.makeText(MoreShareAccountListActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                                }
                                mMtrlRefresh.setLoadMore(false);
                                mPage--;
                            } else if (ref.equals("REFRESH_DATA_CODE")) {
                                Toast.makeText(MoreShareAccountListActivity.this, R.string.refresh_success, Toast.LENGTH_SHORT).show();
                            }

                            mPage++;

                        } else {
                            // Reached when the body or its data part is null.
                            Toast.makeText(MoreShareAccountListActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        }
                        mMtrlRefresh.finishRefresh();
                        mMtrlRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String jsonObject) {
                        dialog.dismiss();
                        mMtrlRefresh.finishRefresh();
                        mMtrlRefresh.finishRefreshLoadMore();
                        try {
                            JSONObject jo = new JSONObject(jsonObject);
                            // A missing "data" key or a literal "null" value empties mList before
                            // the adapter is notified.
                            if (jo.opt("data") == null || jo.optString("data").equals("null")) {
                                mList.clear();
                            }
                            mAccountAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        // On failure mList and mPage are left unchanged, so the next load-more
                        // asks for the same page.
                        dialog.dismiss();
                        mMtrlRefresh.finishRefresh();
                        mMtrlRefresh.finishRefreshLoadMore();
                    }
                });
    }
}
