/*
 * Searches games for the keyword taken from the hosting AccountSearchActivity and shows them in
 * one vertical list with a no-data image. Once the view is bound, setupUI reads the keyword,
 * builds the adapter over mGameBeanList and sends one GET request. A response with games replaces
 * the list contents in place and notifies the adapter. Null data, an empty list, a non-data JSON
 * reply or a failure shows the no-data state instead. getInstance gives a single shared fragment,
 * created lazily on its first call.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountSearchActivity;
import com.quavivo.text.uivtl.adapter.GameFindHotAdapter;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索游戏列表
 */

public class SearchGameResultFragment extends Fragment
{
    public static final String SEARCH_GAME_RESULT_FG = "SEARCH_GAME_RESULT_FG";

    private static SearchGameResultFragment sInstance = null;

    /**
     * The second null check inside the class lock means two threads racing on the first call still
     * create only one fragment. Later calls return that same object, together with its list and
     * keyword fields.
     */
    public static SearchGameResultFragment getInstance()
    {
        if (sInstance == null)
        {
            synchronized (SearchGameResultFragment.class)
            {
                if (sInstance == null)
                {
                    sInstance = new SearchGameResultFragment();
                }
            }
        }
        return sInstance;
    }


    @BindView(R.id.fragment_search_game_result)
    RecyclerView mGameRv;
    @BindView(R.id.no_data_iv)
    ImageView mNoDataIv;
    Unbinder unbinder;

    private GameFindHotAdapter mGameAdapter;

    /**
     * Handed to the adapter in setupUI and then cleared and refilled in place on each response.
     */
    private List<GameBean> mGameBeanList = new ArrayList<>();
    private String mSearchKey;
    private int mType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_game_result, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupUI runs only after the views are bound.
        setupUI();
    }

    //显示UI
    private void setupUI() {
        AccountSearchActivity activity = (AccountSearchActivity) getActivity();
        mSearchKey = activity.getSearchkey();
        // A new adapter is built every time the view is set up, but it always wraps the same list.
        mGameAdapter = new GameFindHotAdapter(mGameBeanList, true);
        mGameRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGameRv.setAdapter(mGameAdapter);
        getData();
    }

    //获得搜索结果的数据
    private void getData() {
        // A null or empty keyword sends no request and leaves the list as it is.
        if (mSearchKey == null || mSearchKey.equals(""))
            return;
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("keyword", mSearchKey);
        // Sends the keyword as a query parameter of a GET request to the game query endpoint.
        NetRequest.request(this).setParams(httpParams).get(AppApi.QUERY_ALL_GAME, new HttpJsonCallBackDialog<GameListBean>() {
            @Override
            public void onDataSuccess(GameListBean data) {
                if (data != null) {
                    if (mGameBeanList != null) {
                        // Old results are cleared before the new list is checked.
                        mGameBeanList.clear();
                    }
                    // A list with at least one game passes false and refreshes the adapter. A null
                    // or empty list passes true and shows the no-data state.
                    if (data.getData().getGame_list() != null && data.getData().getGame_list().size() > 0) {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mGameRv, false);
                        mGameBeanList.addAll(data.getData().getGame_list());
                        mGameAdapter.notifyDataSetChanged();
                    } else {
                        Comm.getInstance().showNoDataImg(mNoDataIv, mGameRv, true);
                    }
                } else {
                    Comm.getInstance().showNoDataImg(mNoDataIv, mGameRv, true);
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                // A non-data JSON reply ends in the no-data state, just like a failure.
                Comm.getInstance().showNoDataImg(mNoDataIv, mGameRv, true);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                Comm.getInstance().showNoDataImg(mNoDataIv, mGameRv, true);
            }
        });
    }

}
