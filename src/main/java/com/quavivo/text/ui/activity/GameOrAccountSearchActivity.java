/*
 * Search page with two modes that share one result list. Keyword search starts from the search box
 * or a tapped hot word; browsing by game type starts from a tapped type tag. search and showType
 * set mKeyword or mTypeId, then startResult switches to the result view, clears the list and calls
 * requestGames for page 1. Pull-to-refresh and load-more call requestGames again, with mPage reset
 * or advanced. Hot words and game types are fetched once in onCreate and turned into tag views by
 * newTag.
 */
package com.quavivo.text.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.quavivo.text.R;
import com.quavivo.text.adapter.GameInfoAadapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.ClassifyListBean;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.bean.SearchKeyListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.view.RippleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版游戏搜索：未搜索时显示热搜词和游戏类型，输入关键字（或点热搜词）按名称搜索游戏，点类型列出该类型的游戏；
 * 结果可下拉刷新、上拉加载下一页。"catalog"是打开它的页面（如"game"）
 */
public class GameOrAccountSearchActivity extends BaseAct {
    public static final String CATALOG = "catalog";

    RippleView backImg;
    EditText etSearch;
    TextView searchTxtV;
    TagFlowLayout recFlowlayout;
    TagFlowLayout game_type_flowlayout;
    LinearLayout llSearchUI;
    RecyclerView recyclerView;
    MaterialRefreshLayout mMtrlRefresh;
    LinearLayout llSearchResult;
    LinearLayout activitySearch;
    LinearLayout gameTypeLL;
    TextView mBannerTypeTv;

    private final List<GameBean> mGameBeanList = new ArrayList<>();
    private GameInfoAadapter mAdapter;
    /**
     * Page number of the type listing. Refresh sets it to 1, load-more increments it before the
     * request, and a failed load-more steps it back.
     */
    private int mPage = 1;
    /** 当前结果的来源：关键字，或类型（mTypeId不为空） */
    private String mKeyword = "";
    private String mTypeId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_or_account_search;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views can be used here because BaseAct binds them inside super.onCreate.
        mAdapter = new GameInfoAadapter(this, mGameBeanList, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPage = 1;
                requestGames();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page advances before the request; onFailure undoes this, so a retry asks for
                // the same page.
                mPage++;
                requestGames();
            }
        });
        // The page starts on the search view, with hot words and types both requested at once.
        showSearchUI(true);
        getHotWords();
        getGameTypes();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                // 结果页先回到搜索页，搜索页再关闭
                if (llSearchResult.getVisibility() == View.VISIBLE) {
                    showSearchUI(true);
                } else {
                    finish();
                }
                break;
            // Tapping the search box while results are showing returns to the search view.
            case R.id.et_search:
                showSearchUI(true);
                break;
            case R.id.searchTxtV:
                // Whitespace is trimmed, so a box holding only spaces counts as empty in search.
                search(etSearch.getText().toString().trim());
                break;
        }
    }

    private void showSearchUI(boolean show) {
        llSearchUI.setVisibility(show ? View.VISIBLE : View.GONE);
        llSearchResult.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void search(String keyword) {
        // An empty keyword only shows a hint; the current mode and results stay as they were.
        if (keyword.equals("")) {
            T.s(this, "请输入搜索内容");
            return;
        }
        mKeyword = keyword;
        // Clearing the type id makes requestGames take the keyword branch.
        mTypeId = null;
        mBannerTypeTv.setText(getString(R.string.search_result_of, keyword));
        startResult();
    }

    private void showType(ClassifyListBean.ClassifyBean type) {
        mKeyword = "";
        // A non-null type id selects the paged type-listing branch in requestGames; the keyword is
        // blanked to match.
        mTypeId = String.valueOf(type.getTypeid());
        mBannerTypeTv.setText(type.getTypename());
        startResult();
    }

    private void startResult() {
        showSearchUI(false);
        // Old results are cleared at once, so the previous mode's games do not show while the new
        // request runs. Load-more is re-enabled because a keyword search turns it off.
        mGameBeanList.clear();
        mAdapter.notifyDataSetChanged();
        mMtrlRefresh.setLoadMore(true);
        mPage = 1;
        requestGames();
    }

    /** 按类型时分页取游戏列表，按关键字时取全部搜索结果 */
    private void requestGames() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        String url;
        if (mTypeId != null) {
            httpParams.put("type", mTypeId);
            httpParams.put("page", mPage);
            httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
            url = AppApi.URL_GAME_LIST;
        } else {
            // 游戏搜索一次返回全部结果
            httpParams.put("keyword", mKeyword);
            httpParams.put("offset", 1000);
            url = AppApi.QUERY_ALL_GAME;
        }
        // The page is captured when the request is sent because mPage can change before the
        // response arrives. Only a response for page 1 replaces the list; later pages append to
        // it.
        final int page = mPage;
        NetRequest.request(this).setParams(httpParams).get(url, new HttpJsonCallBackDialog<GameListBean>() {
            @Override
            public void onDataSuccess(GameListBean data) {
                mMtrlRefresh.finishRefresh();
                mMtrlRefresh.finishRefreshLoadMore();
                // A missing body, data object or game list is treated as an empty page.
                List<GameBean> list = data == null || data.getData() == null ? null : data.getData().getGame_list();
                if (page == 1) {
                    mGameBeanList.clear();
                }
                if (list != null) {
                    mGameBeanList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                // Keyword results always disable load-more because they arrive in one response. A
                // missing type page, or one shorter than REFRESH_GAME_DATA_CNT_18, means there are
                // no further pages.
                if (mTypeId == null || list == null || list.size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                    mMtrlRefresh.setLoadMore(false);
                } else {
                    mMtrlRefresh.setLoadMore(true);
                }
                // The no-game hint looks at the whole list, so an empty load-more page after
                // earlier results shows nothing.
                if (mGameBeanList.isEmpty()) {
                    T.s(GameOrAccountSearchActivity.this, getString(R.string.search_no_game));
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String strJson) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                mMtrlRefresh.finishRefresh();
                mMtrlRefresh.finishRefreshLoadMore();
                // This undoes the increment of a failed load-more. A failed refresh stays at page
                // 1, and the list is left unchanged.
                if (mPage > 1) {
                    mPage--;
                }
                T.s(GameOrAccountSearchActivity.this, strMsg);
            }
        });
    }

    /**
     * Hot words are fetched by POST; a response without a list leaves the hot word area without an
     * adapter.
     */
    private void getHotWords() {
        NetRequest.request(this).setParams(AppApi.getHttpParams(false)).post(AppApi.HOTWORD_LIST,
                new HttpJsonCallBackDialog<SearchKeyListBean>() {
                    @Override
                    public void onDataSuccess(SearchKeyListBean data) {
                        if (data == null || data.getData() == null || data.getData().getList() == null) {
                            return;
                        }
                        final List<String> words = data.getData().getList();
                        recFlowlayout.setAdapter(new TagAdapter<String>(words) {
                            @Override
                            public View getView(FlowLayout parent, int position, String word) {
                                return newTag(word);
                            }
                        });
                        recFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // The tapped word is also placed in the search box, matching what
                                // a typed search would leave there.
                                etSearch.setText(words.get(position));
                                search(words.get(position));
                                return true;
                            }
                        });
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                    }
                });
    }

    private void getGameTypes() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        // Asks for page 1 with up to 100 types; no further type pages are requested.
        httpParams.put("page", 1);
        httpParams.put("offset", 100);
        NetRequest.request(this).setParams(httpParams).get(AppApi.TYPE_LIST, new HttpJsonCallBackDialog<ClassifyListBean>() {
            @Override
            public void onDataSuccess(ClassifyListBean data) {
                // With no types, the whole type section is hidden.
                if (data == null || data.getData() == null || data.getData().isEmpty()) {
                    gameTypeLL.setVisibility(View.GONE);
                    return;
                }
                final List<ClassifyListBean.ClassifyBean> types = data.getData();
                // The type list is also stored on the application object for use outside this
                // page.
                HsApplication.getInstance().setClassifyList(types);
                gameTypeLL.setVisibility(View.VISIBLE);
                game_type_flowlayout.setAdapter(new TagAdapter<ClassifyListBean.ClassifyBean>(types) {
                    @Override
                    public View getView(FlowLayout parent, int position, ClassifyListBean.ClassifyBean type) {
                        return newTag(type.getTypename());
                    }
                });
                game_type_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // position indexes the same types list given to the adapter, so the tapped
                        // tag maps directly to its type.
                        showType(types.get(position));
                        return true;
                    }
                });
            }

            @Override
            public void onJsonSuccess(int code, String msg, String strJson) {
            }
        });
    }

    private TextView newTag(String text) {
        // Sizes are given in dp and converted to pixels: 12 dp horizontal padding, a 26 dp height
        // and half the padding as margin on every side. For example, at density 3 this gives about
        // 36 px of padding and 18 px margins.
        int padding = BaseAppUtil.dip2px(this, 12);
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        textView.setHeight(BaseAppUtil.dip2px(this, 26));
        textView.setBackgroundResource(R.drawable.circle_border_gray_1dp_radius_14dp);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        textView.setLayoutParams(lp);
        return textView;
    }
}
