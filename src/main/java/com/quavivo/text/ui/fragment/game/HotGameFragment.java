/*
 * Shows a horizontal strip of three recommended games next to a refresh label and a search icon.
 * setupUI fills the adapter with three placeholder GameBean objects and then requests the
 * recommendations. A successful response replaces the placeholders in the same list. Tapping the
 * label requests the recommendations again. Tapping the icon opens GameOrAccountSearchActivity for
 * games. The static instance points to the fragment whose view was created last, and it is cleared
 * only by that same fragment.
 */
package com.quavivo.text.ui.fragment.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.adapter.HotGameRcyAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.GameOrAccountSearchActivity;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门游戏和游戏搜索
 */

public class HotGameFragment extends AutoLazyFragment implements View.OnClickListener {

    @BindView(R.id.refreshGameTxtV)
    TextView refreshGameTxtV;
    @BindView(R.id.searchImg)
    ImageView searchImg;
    @BindView(R.id.recommRecyclerView)
    RecyclerView recommRecyclerView;

    private HotGameRcyAdapter mHotGameRcyAdapter;
    private List<GameBean> mGameBeanList;
    /**
     * Assigned in setupUI. onDestroy clears it only when it still points to this fragment, so a
     * newer fragment's reference is kept.
     */
    private static HotGameFragment instance;

    public static HotGameFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_hot_game);
        setupUI();
    }

    @Override
    protected String getPage() {
        return null;
    }

    private void setupUI() {
        instance = this;

        // The strip scrolls only sideways, because the overridden canScrollVertically always
        // returns false.
        LinearLayoutManager linearMgr = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recommRecyclerView.setLayoutManager(linearMgr);

        mGameBeanList = new ArrayList<>();

        // Three placeholder entries give the adapter items to show before the request returns.
        for (int i = 0; i < 3; i++) {
            GameBean gameBean = new GameBean();
            gameBean.setGameid("");
            mGameBeanList.add(gameBean);
        }
        mHotGameRcyAdapter = new HotGameRcyAdapter(mGameBeanList);
        recommRecyclerView.setAdapter(mHotGameRcyAdapter);

        getPageData();
    }


    /**
     * Public so other code can ask for the recommendations again. Each call requests a fresh set
     * and does not keep a page count.
     */
    public void getPageData() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("cnt", HsApplication.REFRESH_GAME_DATA_CNT_3);
        httpParams.put("rand", 1);
        httpParams.put("catalog", 0);
        httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_3); // 随机3条做推荐
        String url = AppApi.URL_GAME_LIST;
        NetRequest.request(this).setParams(httpParams).get(url, new HttpJsonCallBackDialog<GameListBean>() {
            @Override
            public void onDataSuccess(GameListBean data) {
                // The list is cleared and refilled in place, so the adapter, which was built with
                // this same list, shows the new games.
                mGameBeanList.clear();
                mGameBeanList.addAll(data.getData().getGame_list());
                mHotGameRcyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String completionInfo) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {

            }
        });
    }

    /**
     * ButterKnife routes clicks from both bound views to this method. The view id decides the
     * action.
     */
    @OnClick({R.id.refreshGameTxtV, R.id.searchImg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refreshGameTxtV:
                getPageData();
                break;
            case R.id.searchImg:
                Intent intent = new Intent(getContext(), GameOrAccountSearchActivity.class);
                // The "catalog" extra set to "game" is passed to the search screen.
                intent.putExtra("catalog", "game");
                startActivity(intent);
                break;
        }
    }

}
