/*
 * Shows a paged list of games for one category. The category comes from the "type" argument and is
 * sent as the category request parameter. The first page loads when the view is created.
 * Pull-to-refresh resets to page 1 and load-more asks for mPage. The success callback appends
 * results and moves mPage on. The fragment also registers with GiftAcivity as an
 * OnGameSelectListener, and onGameResponse replaces the whole list. The last created view is
 * reachable through a static instance.
 */
package com.quavivo.text.ui.fragment.game;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quavivo.text.R;
import com.quavivo.text.adapter.GameInfoAadapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnGameSelectListener;
import com.quavivo.text.ui.activity.game.GiftAcivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameListFragment extends AutoLazyFragment implements OnGameSelectListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;

    /**
     * The type stays network games unless the arguments give another value. getGameData turns it
     * into the category parameter.
     */
    private int type = TYPE_GAME_WY;//默认网游
    public final static String TYPE = "type";
    public final static int TYPE_GAME_DJ = 1;
    public final static int TYPE_GAME_WY = 2;
    public final static int TYPE_GAME_H5 = 3;
    private List<GameBean> mGameBeanList = new ArrayList<>();
    private GameInfoAadapter mInfoAadapter;
    private int mPage = 1;
    /**
     * Set in onCreateViewLazy, so each newly created view overwrites it. It is null until the
     * first view is created.
     */
    private static GameListFragment instance;
    /**
     * Read from the "page" argument. getInstance(int) puts only the type into the Bundle, so this
     * stays null unless the caller adds "page" itself.
     */
    private String mFlag;

    public static Fragment getInstance(int type) {
        Fragment fragment = new GameListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_list_game);
        setupUI();
        // instance is assigned after setupUI has already started the first request, so
        // getInstance() returns the previous fragment, or null, during that setup.
        instance = this;
    }

    @Override
    protected String getPage() {
        return null;
    }

    public static GameListFragment getInstance() {
        return instance;
    }

    private void setupUI() {

        Bundle bundle = getArguments();
        // With no arguments, mFlag stays null and type keeps its default.
        if (bundle != null) {
            mFlag = bundle.getString("page");
            type = bundle.getInt(TYPE, TYPE_GAME_WY);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mInfoAadapter = new GameInfoAadapter(getActivity(), mGameBeanList, mFlag);
        recyclerView.setAdapter(mInfoAadapter);

        // It registers only when a GiftAcivity instance exists at this moment. If one appears
        // later, this fragment does not get game selections from it.
        if (GiftAcivity.getInstance()!=null)
            GiftAcivity.getInstance().setOnGameSelectListener(this);
        initRefresh();
        // The first load passes "" and isResetPage false, so page 1 is appended to the empty list.
        getGameData("", mFlag, false);
    }

    private void initRefresh() {

        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (GameListFragment.this.getActivity() != null) {
                            //加载完数据设置为不刷新状态，将下拉进度收起来
                            mGameBeanList.clear();
                            mInfoAadapter.notifyDataSetChanged();
                            // mPage is reset here, and onDataSuccess resets it again for the
                            // refresh code before it is incremented. A refresh therefore always
                            // asks for page 1 and leaves mPage at 2 after a full page.
                            mPage = 1;
                            getGameData("REFRESH_DATA_CODE", mFlag, false);
                            // The spinner is closed right after the request is sent, not when the
                            // response arrives.
                            mMtrlRefresh.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (GameListFragment.this.getActivity() != null) {
                            // Load-more asks for the current mPage, which the last successful
                            // response already moved on. For example, after page 1 comes back
                            // full, this asks for page 2.
                            getGameData("LOAD_MORE_DATA_CODE", mFlag, false);
                            mMtrlRefresh.finishRefreshLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        // Load-more starts enabled. onDataSuccess turns it off after a short page and back on
        // after a full one.
        mMtrlRefresh.setLoadMore(true);
    }

    public void getGameData(final String param, String flag, boolean isResetPage) {
        // Stops early if the fragment is detached, because the dialog and the callbacks need a
        // context.
        if (getActivity() == null) {
            return;
        }

        final LoadingDialog dialog = new LoadingDialog(getContext());
        HttpParams httpParams = AppApi.getHttpParams(true);

        // TYPE_GAME_DJ, TYPE_GAME_WY and TYPE_GAME_H5 are sent as their own numbers 1, 2 and 3.
        // Any other type value sends no category.
        if (type == TYPE_GAME_WY) {
            httpParams.put("category", 2);
        } else if (type == TYPE_GAME_DJ) {
            httpParams.put("category", 1);
        } else if (type == TYPE_GAME_H5) {
            httpParams.put("category", 3);
        }

        // Only callers that pass true jump back to page 1. The refresh path sets mPage itself
        // instead.
        if (isResetPage) mPage = 1;
        // Both branches send the current page, with REFRESH_GAME_DATA_CNT_18 as the page size.
        if ("gift".equals(flag)) {
            httpParams.put("page", mPage);
            httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        } else {
            httpParams.put("page", mPage);
            httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        }


        String url = AppApi.URL_GAME_LIST;
        NetRequest.request(this).setParams(httpParams).get(url, new HttpJsonCallBackDialog<GameListBean>() {
            @Override
            public void onDataSuccess(GameListBean data) {
                dialog.dismiss();
                if (data != null && data.getData() != null) {
                    // A refresh clears the list here, so the response replaces the list rather
                    // than adding to what it already had.
                    if (param.equals("REFRESH_DATA_CODE")) {
                        mGameBeanList.clear();
                        mPage = 1;
                    }
                    mGameBeanList.addAll(data.getData().getGame_list());
                    mInfoAadapter.notifyDataSetChanged();

                    // A page shorter than REFRESH_GAME_DATA_CNT_18 is the last one. In that case
                    // --mPage and ++mPage cancel out, so the same page is asked for again. For
                    // example, mPage 3 with a full page becomes 4, and with a short page it stays
                    // 3. Load-more is switched off here, and a full page switches it back on.
                    if (data.getData().getGame_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                        if (param.equals("LOAD_MORE_DATA_CODE")){
                            Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        }
                        mMtrlRefresh.setLoadMore(false);//没有数据就不加载了
                        --mPage;
                    } else {
                        mMtrlRefresh.setLoadMore(true);
                        if (param.equals("REFRESH_DATA_CODE")){
                            Toast.makeText(getContext(), R.string.refresh_success, Toast.LENGTH_SHORT).show();
                        }
                    }
                    ++mPage;
                } else {
                    Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(completionInfo);
                    // A missing "data" key, or a JSON null in it, empties the list. Otherwise the
                    // list is only redrawn.
                    if (jsonObject.opt("data") == null || jsonObject.optString("data").equals("null")) {
                        mGameBeanList.clear();
                    }
                    mInfoAadapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                dialog.dismiss();
                // A failure only shows the server message. mPage and the list stay as they were,
                // so the same page can be asked for again.
                Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onGameResponse(List<GameBean> gameBeanList) {
        mGameBeanList.clear();
        mGameBeanList.addAll(gameBeanList);
        mInfoAadapter.notifyDataSetChanged();
    }

}
