/*
 * Shows a paged list of games. The first page loads in onCreate, pull-to-refresh reloads from page
 * 1, and scrolling to the last row asks for the next page. Every request goes through getData,
 * which tags it with a sequence number. Only the newest response or failure then touches the
 * shared paging state (mPage, mLoading, mLoadOver) and the list behind the adapter. A page shorter
 * than the page size marks the end of the list, and only pull-to-refresh clears that mark.
 */
package com.quavivo.text.ui.activity.game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.quavivo.text.R;
import com.quavivo.text.adapter.GameInfoAadapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.BaseAct;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 旧版游戏列表：全部游戏（或"type"指定类型的游戏），下拉刷新，滑到底加载下一页
 */
public class GameListActivity extends BaseAct {
    public static final String TITLE = "title";
    public static final String TYPE = "type";

    ImageView ivReturn;
    TextView tvTitleName;
    RecyclerView recyclerView;
    PtrClassicFrameLayout ptrRefresh;

    /**
     * Backs the adapter directly, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private final List<GameBean> mGameBeanList = new ArrayList<>();
    private GameInfoAadapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private String mType;
    /**
     * 1-based page to request; raised before a load-more request and lowered again if that request
     * fails.
     */
    private int mPage = 1;
    /**
     * True while the newest request is in flight; blocks further load-more calls.
     */
    private boolean mLoading;
    /**
     * Set when a page comes back short or empty; stops load-more until a refresh clears it.
     */
    private boolean mLoadOver;
    /**
     * Incremented for each request; a callback whose captured value differs belongs to a
     * superseded request and returns at once.
     */
    private int mRequestSeq;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(TITLE);
        tvTitleName.setText(title == null ? getString(R.string.game_list_title) : title);
        mType = getIntent().getStringExtra(TYPE);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new GameInfoAadapter(this, mGameBeanList, null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Checked on every scroll state change. With an empty list both sides are -1, so
                // this also fires, and loadMore's guards decide.
                if (mLayoutManager.findLastVisibleItemPosition() >= mGameBeanList.size() - 1) {
                    loadMore();
                }
            }
        });
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts paging and clears the end mark; a load-more still in flight becomes
                // stale through the new sequence number.
                mPage = 1;
                mLoadOver = false;
                getData();
            }
        });
        getData();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }

    private void loadMore() {
        if (mLoading || mLoadOver) {
            return;
        }
        mPage++;
        getData();
    }

    private void getData() {
        mLoading = true;
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("page", mPage);
        httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        // Without a type the parameter is left out, so the request is not filtered by type.
        if (mType != null) {
            httpParams.put("type", mType);
        }
        // Captured so the response is handled by the page it asked for, even if mPage changes
        // meanwhile.
        final int page = mPage;
        final int seq = ++mRequestSeq;
        NetRequest.request(this).setParams(httpParams).get(AppApi.URL_GAME_LIST, new HttpJsonCallBackDialog<GameListBean>() {
            @Override
            public void onDataSuccess(GameListBean data) {
                if (seq != mRequestSeq) {
                    return;
                }
                mLoading = false;
                ptrRefresh.refreshComplete();
                List<GameBean> list = data == null || data.getData() == null ? null : data.getData().getGame_list();
                // Page 1 replaces the list instead of appending to it.
                if (page == 1) {
                    mGameBeanList.clear();
                }
                if (list != null) {
                    mGameBeanList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                // 不满一页即最后一页
                if (list == null || list.size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                    mLoadOver = true;
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String strJson) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                if (seq != mRequestSeq) {
                    return;
                }
                mLoading = false;
                ptrRefresh.refreshComplete();
                // Undoes the increment from loadMore so the next scroll asks for the same page:
                // page 3 fails, mPage goes back to 2, and the retry asks for 3.
                if (mPage > 1) {
                    mPage--;
                }
                // Shows the failure message as a toast.
                T.s(GameListActivity.this, strMsg);
            }
        });
    }
}
