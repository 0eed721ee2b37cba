/*
 * Shows a ranked game list in a RecyclerView and loads it page by page. onViewCreated resets
 * paging, attaches the adapter with a spinning footer, and requests page 1. A scroll listener
 * calls loadMore when the footer is the last visible item; loadMore advances mPage and, after 200
 * ms, requests that page to append. onLoad keeps one paging request pending at a time. loadOver,
 * set when a page brings fewer than 20 games or no data, stops paging and removes the footer.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.adapter.GameRankNewAdapter;
import com.quavivo.text.view.LoadMoreFooter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class GameRankFragment extends Fragment implements View.OnClickListener{
    Unbinder unbinder;
    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<GameBean> mGameBeanList = new ArrayList<>();
    /**
     * One-based page number sent as "page"; it is incremented before a paging request and rolled
     * back if the request fails.
     */
    private int mPage = 1;
    private GameRankNewAdapter mGameRankAdapter;
    private LoadMoreFooter mLoadMoreFooter;
    /**
     * True from loadMore until its request completes in any callback.
     */
    private boolean onLoad;
    private boolean loadOver;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_game_rank,null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here because fields outlive the view when the fragment is reattached, and a stale
        // loadOver would block paging.
        mPage = 1;
        loadOver = false;
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mGameRankAdapter = new GameRankNewAdapter();
        mRecyclerView.setAdapter(mGameRankAdapter);
        initFooter();
        initEventNew();
        // append is false, so the adapter's contents are replaced by page 1 rather than added to.
        getData(false);
    }

    private void initEventNew() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked on every scroll-state change, so paging triggers once the footer row is
                // the last visible item.
                int position = mLayoutManager.findLastVisibleItemPosition();
                if (position == mGameRankAdapter.getOnLoadMoreFooterPosition()) {
                    loadMore();
                }
            }
        });
    }

    private void initFooter() {
        mLoadMoreFooter = new LoadMoreFooter(getActivity());
        mLoadMoreFooter.startRotate();
        mGameRankAdapter.setFooter(mLoadMoreFooter);
    }

    @Override
    public void onClick(View v) {
    }

    public void getData(final boolean append) {
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("orderby", 2);
        // The 20 sent here is matched by the size check in onDataSuccess.
        httpParams.put("offset", 20);
        httpParams.put("page", mPage);
        NetRequest.request(this).setParams(httpParams).get(AppApi.URL_GAME_LIST, new HttpJsonCallBackDialog<GameListBean>() {
            @Override
            public void onDataSuccess(GameListBean data) {
                if(data!=null&&data.getData()!=null){
                    mGameRankAdapter.updateDataNotify(data.getData().getGame_list(), append);
                    // A short page ends paging: 20 games keeps the footer, 13 games calls
                    // closeLoadMore.
                    if (data.getData().getGame_list().size() < 20) {
                        closeLoadMore();
                    }
                }else {
                    closeLoadMore();
                }
                onLoad = false;

            }
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                Log.e("onJsonSuccess", data);
                onLoad = false;
                // Rolls the page back, e.g. 3 to 2, so the next loadMore requests page 3 again;
                // page 1 is never decremented.
                if (mPage > 1) mPage--;
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) { // 访问网络出错
                Log.e("onFailure", completionInfo);
                onLoad = false;
                if (mPage > 1) mPage--;
            }
        });

    }

    private void loadMore() {
        // loadOver is never reset here, so once paging closes it stays closed until the view is recreated.
        if (loadOver) {
            return;
        }
        if (onLoad) {
            return;
        }
        // Set before the delay so scroll events during the 200 ms wait cannot schedule another
        // request.
        onLoad = true;
        mPage++;
        // The handler uses the calling thread's looper, here the thread delivering the scroll
        // callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(true);
            }
        }, 200);
    }

    private void closeLoadMore() {
        // Paging stays off until onViewCreated resets this flag.
        loadOver = true;
        mLoadMoreFooter.stopAnim();
        mGameRankAdapter.removeFooterNotify();
    }
}
