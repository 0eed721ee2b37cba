/*
 * Lets the user find lease accounts for a game, in three steps. Typing in the field fetches
 * matching games for a suggestion drop-down, and picking a game fetches that game's server names
 * into a four-column grid. A server name then arrives through getQFName (the
 * OnAutoCompleteListener callback, or the all button) and loads that server's accounts into a
 * three-column grid with pull-to-refresh and load-more. The callbacks share the chosen game id in
 * mGameId, the chosen server in mQFName, the next page in mPage and the suggestion list mGameList,
 * whose order must match the drop-down positions. The search button runs a separate keyword search
 * through getPageData.
 */
package com.quavivo.text.ui.activity.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountLeaseAdapter;
import com.quavivo.text.adapter.AutoCompleteAdapter;
import com.quavivo.text.adapter.GameQFRcyAdapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnAutoCompleteListener;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.view.RippleView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.views.refresh.mvc.AdvRefreshListener;
import com.switfpass.pay.MainApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLeaseAcccountActivity extends BaseAct implements AdvRefreshListener, OnAutoCompleteListener {

    public static final String LOGIN_SEARCH_LEASE_ACCCOUNT_PAGE = "LOGIN_SEARCH_LEASE_ACCCOUNT_PAGE";
    @BindView(R.id.backImg)
    RippleView backImg;
    @BindView(R.id.autoCompleteTxtV)
    AutoCompleteTextView autoCompleteTxtV;
    @BindView(R.id.allTxtV)
    TextView allTxtV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.llSearchQf)
    LinearLayout llSearchQf;
    @BindView(R.id.qufuRV)
    RecyclerView qufuRV;
    @BindView(R.id.qfLblTxtV)
    TextView qfLblTxtV;
    @BindView(R.id.deleteQFLL)
    FrameLayout deleteQFLL;
    @BindView(R.id.searchTxtV)
    TextView searchTxtV;
    @BindView(R.id.ll_searchResult)
    LinearLayout ll_searchResult;
    @BindView(R.id.mtrlRefresh)
    MaterialRefreshLayout mMtrlRefresh;
    @BindView(R.id.ll_searchUI)
    LinearLayout llSearchUI;
    private AutoCompleteAdapter autoCompleteAdapter;
    /**
     * Set in setupUI and cleared in onDestroy only while it still points at this activity, so
     * getInstance returns null once the activity is destroyed.
     */
    private static SearchLeaseAcccountActivity instance;
    /**
     * Holds the raw, untrimmed text from the last non-blank edit of the field;
     * searchAllLeaseAccount sends it as the "q" parameter.
     */
    private String searchKey = "";
    private String catalog;
    /**
     * Server name last chosen in getQFName; refresh and load-more reuse it, so it must be set
     * before either gesture can load the right server.
     */
    private String mQFName = "";
    /**
     * Game id parsed from the picked suggestion; stays 0 until a suggestion is clicked, and both
     * the server list and the account queries send it.
     */
    private int mGameId = 0;
    /**
     * Replaced by each game search; the drop-down adapter is built on this same list, so a clicked
     * position indexes straight into it.
     */
    private List<GameBean> mGameList = new ArrayList<>();
    private GameQFRcyAdapter qfRcyAdapter;
    private AccountLeaseAdapter mLeaseAccountAdapter;
    private List<LeaseAccountBean.LeaseAccount> mLeaseAccountList = new ArrayList<>();
    /**
     * Page the next load-more will ask for; searchQFLeaseAccount advances it only after a
     * successful response.
     */
    private int mPage = 1;
    private LoadingDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupUI();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_lease_acccount;
    }

    @Override
    protected String getPage() {
        return LOGIN_SEARCH_LEASE_ACCCOUNT_PAGE;
    }

    private void setupUI() {
        // Null when the launching intent carries no "catalog" extra.
        catalog = getIntent().getStringExtra("catalog");
        // Android applies a threshold of 1 for any value of 0 or less, so suggestions can show
        // after one typed character.
        autoCompleteTxtV.setThreshold(0);
        autoCompleteTxtV.setTextColor(getResources().getColor(R.color.text_color));
        autoCompleteTxtV.setDropDownVerticalOffset(1);
        autoCompleteTxtV.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides both the server picker and the account results and
                // turns the button back into a search button.
                if (TextUtils.isEmpty(s)) {
                    llSearchQf.setVisibility(View.GONE);
                    ll_searchResult.setVisibility(View.GONE);
                    searchTxtV.setText(R.string.search);
                } else {
                    searchTxtV.setText(R.string.cancel);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text starts no request, so a blank edit keeps the last
                // suggestions and searchKey.
                if (s.toString().trim().length() == 0) {
                    return;
                }
                // A new search hides the server-delete button until an account query succeeds
                // again and shows it.
                deleteQFLL.setVisibility(View.INVISIBLE);
                searchKey = s.toString();
                // One game search goes out for every non-blank edit, so quick typing can send
                // several requests in a row.
                searchGameList(autoCompleteTxtV.getText().toString());
            }
        });
        autoCompleteTxtV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = mGameList.get(position).getGamename();
                autoCompleteTxtV.setText(value);
                autoCompleteTxtV.setSelection(value.length());
                // Integer.parseInt throws NumberFormatException if the server sends a game id that
                // is not a whole number.
                mGameId = Integer.parseInt(mGameList.get(position).getGameid());
                searchQfList(mGameId);
            }
        });
        autoCompleteTxtV.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the ENTER key-down hides the keyboard; returning false lets the key event
                // keep its default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // getCurrentFocus can return null, and then this line throws a
                    // NullPointerException.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        deleteQFLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the chosen server hides the results; while a game name is still in the
                // field, the server list is fetched again so another server can be picked.
                qfLblTxtV.setText("");
                deleteQFLL.setVisibility(View.INVISIBLE);
                ll_searchResult.setVisibility(View.GONE);
                if (!autoCompleteTxtV.getText().toString().equals("")) {
                    searchQfList(mGameId);
                }
            }
        });
        Drawable leftIc = getResources().getDrawable(R.drawable.back_icon);
        leftIc.setBounds(0, 0, leftIc.getIntrinsicWidth(), leftIc.getIntrinsicHeight());
        backImg.setTextColor(getResources().getColor(R.color.text_color));
        backImg.setCompoundDrawables(leftIc, null, null, null);
        // Account results are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mLeaseAccountAdapter = new AccountLeaseAdapter(mLeaseAccountList, this);
        recyclerView.setAdapter(mLeaseAccountAdapter);
        // These assignments come after the adapters are built, so getInstance and the mActivity
        // check in searchAllLeaseAccount only see a set-up activity.
        instance = this;
        mActivity = this;
        // The adapter made here is not kept; the line only registers this activity as the
        // OnAutoCompleteListener whose getQFName receives a chosen server.
        new GameQFRcyAdapter().setOnAutoCompleteListener(this);
        initRefresh();
    }

    private void initRefresh() {
        // Load-more starts on, and searchQFLeaseAccount turns it off once a page comes back short.
        mMtrlRefresh.setLoadMore(true);
        mMtrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The refresh runs after a 1000 ms delay, and the spinner is closed as soon as the
                // request is sent rather than when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMtrlRefresh.setLoadMore(true);
                        // Refresh also empties the suggestion list, so a drop-down click before
                        // the next game search finds no entry at that position.
                        mGameList.clear();
                        mLeaseAccountList.clear();
                        mLeaseAccountAdapter.notifyDataSetChanged();
                        // Starts again from page 1 with the same server; the response sets mPage
                        // again from the page size.
                        mPage = 1;
                        searchQFLeaseAccount("REFRESH_DATA_CODE", mQFName);
                        mMtrlRefresh.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for page mPage of the current server after the same 1000 ms delay,
                        // then closes the load-more spinner without waiting for the response.
                        searchQFLeaseAccount("LOAD_MORE_DATA_CODE", mQFName);
                        mMtrlRefresh.finishRefreshLoadMore();
                    }
                }, 1000);
            }
        });
    }

    public static SearchLeaseAcccountActivity getInstance() {
        return instance;
    }

    @OnClick({R.id.backImg, R.id.searchTxtV, R.id.allTxtV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.allTxtV:
                // The all button passes its own label as the server name, and searchQFLeaseAccount
                // sends no serviceid when that label equals "全部".
                getQFName(allTxtV.getText().toString());
                break;
            case R.id.searchTxtV:
                // The cancel branch is taken only when the button text equals the literal "取消";
                // the text watcher sets the label from R.string.cancel whenever the field is not
                // empty.
                if (searchTxtV.getText().toString().equals("取消")) {
                    // Emptying the field fires the text watcher, which hides the server picker and
                    // the results.
                    autoCompleteTxtV.setText("");
                    qfLblTxtV.setText(R.string.search);
                    if (deleteQFLL.getVisibility() == View.VISIBLE) {
                        deleteQFLL.setVisibility(View.INVISIBLE);
                    }

                } else {
                    if (!TextUtils.isEmpty(autoCompleteTxtV.getText().toString())) {
                        // Runs the keyword search and needs a non-empty field; otherwise a short
                        // message is shown instead.
                        getPageData(1);
                    } else {
                        T.s(this, "关键词不能为空");
                    }
                }
                break;
        }
    }

    @Override
    public void getPageData(int requestPageNo) {
        // Whatever page number is passed, the keyword search always asks for page 1.
        searchAllLeaseAccount();
    }

    private void searchGameList(String name) {
        //请求参数
        HttpParams params = AppApi.getHttpParams(false);
        params.put("keyword", name);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.SEARCH_GAME, new HttpJsonCallBackDialog<GameListBean>() {
                    @Override
                    public void onDataSuccess(GameListBean data) {
                        // An empty or missing game list returns early and leaves the previous
                        // suggestions in place.
                        if (data.getData().getGame_list() == null || data.getData().getGame_list().size() <= 0)
                            return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A fresh list is assigned rather than the old one being cleared,
                                // and a new adapter is bound to it, so drop-down positions match
                                // mGameList.
                                mGameList = new ArrayList<>();
                                for (int i = 0; i < data.getData().getGame_list().size(); i++) {
                                    mGameList.add(data.getData().getGame_list().get(i));
                                }
                                autoCompleteAdapter = new AutoCompleteAdapter(SearchLeaseAcccountActivity.this, R.layout.pop_lv_item, mGameList);
                                autoCompleteTxtV.setAdapter(autoCompleteAdapter);
                                autoCompleteAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    private void searchQfList(int gameid) {
        //请求参数
        HttpParams params = AppApi.getHttpParams(false);
        params.put("gameid", gameid);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.SEARCH_QF, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        try {
                            JSONObject jO = new JSONObject(data).getJSONObject("data");
                            // A missing "gameservice" value, or one that serialises as an empty
                            // JSON array, shows the empty view instead of the server grid.
                            if (jO.opt("gameservice") == null || jO.opt("gameservice").toString().equals("[]")) {
                                tv_empty_view.setVisibility(View.VISIBLE);
                                llSearchQf.setVisibility(View.GONE);
                            } else {
                                JSONArray arr = jO.getJSONArray("gameservice");
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < arr.length(); i++) {
                                    // getString converts each array element to text, so numeric
                                    // server ids also arrive as strings.
                                    list.add(arr.getString(i));
                                }
                                tv_empty_view.setVisibility(View.GONE);
                                llSearchQf.setVisibility(View.VISIBLE);
                                qfRcyAdapter = new GameQFRcyAdapter(list);
                                // The height is capped at the smaller of the measured height and
                                // the summed heights of the counted items. Counting stops once the
                                // sum reaches the available height. With rows of 40 plus 5 and 5
                                // margin, items 0, 4 and 8 and 120 available, the sum is 50, 100,
                                // 150 and the result is 120.
                                qufuRV.setLayoutManager(new GridLayoutManager(SearchLeaseAcccountActivity.this, 4) {
                                    @Override
                                    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                                        super.onMeasure(recycler, state, widthSpec, heightSpec);
                                        int width = qufuRV.getMeasuredWidth();
                                        int height = qufuRV.getMeasuredHeight();
                                        // Every position is fetched and recycled, but only the
                                        // first cell of each four-wide row adds to the height, so
                                        // each row is counted once.
                                        int count = state.getItemCount();
                                        int myMeasureHeight = 0;
                                        for (int i = 0; i < count; i++) {
                                            View view = recycler.getViewForPosition(i);
                                            if (view != null) {
                                                //找到第一屏可见元素
                                                if (myMeasureHeight < height && i % 4 == 0) {
                                                    //只需要获取可见元素的LayoutParams
                                                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                                                    //需要考虑item的margin
                                                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                                                    // The padding is subtracted when the child specs are
                                                    // built, so a child is measured against the space
                                                    // inside the RecyclerView.
                                                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                                                    //测量元素的width和height
                                                    view.measure(childWidthSpec, childHeightSpec);
                                                    // Vertical margins are added so that the summed
                                                    // height covers each row's full slot.
                                                    myMeasureHeight += view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                                                }
                                                //回收
                                                recycler.recycleView(view);
                                            }
                                        }
                                        //设置整个recyclerView的大小
                                        setMeasuredDimension(width, Math.min(height, myMeasureHeight));
                                    }
                                });
                                qufuRV.setAdapter(qfRcyAdapter);
                                qfRcyAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

    @Override
    public void getQFName(String name) {
        // An empty name is ignored, so the picker and the results stay as they were.
        if (!name.equals("")) {
            llSearchQf.setVisibility(View.GONE);
            ll_searchResult.setVisibility(View.VISIBLE);
            qfLblTxtV.setText(name);
            // Stored so that later refresh and load-more gestures ask for the same server.
            mQFName = name;
            searchQFLeaseAccount("REFRESH_DATA_CODE", name);
        }
    }

    private void searchQFLeaseAccount(String code, String qfName) {
        // This local dialog hides the dialog field, and all three callbacks below dismiss it.
        LoadingDialog dialog = new LoadingDialog(this);
        //请求参数
        HttpParams params = AppApi.getHttpParams(false);
        params.put("gameid", mGameId);
        if (!qfName.equals("全部")) {
            params.put("serviceid", qfName);
        }
        // A refresh asks for page 1 and a load-more for page mPage, both with offset 20.
        params.put("page", code.equals("REFRESH_DATA_CODE") ? 1 : mPage);
        params.put("offset", 20);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.GET_SYSTEM_GAME_ACCOUNT, new HttpJsonCallBackDialog<LeaseAccountBean>() {
                    @Override
                    public void onDataSuccess(LeaseAccountBean data) {
                        deleteQFLL.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        if (data != null && data.getData() != null) {
                            if (code.equals("REFRESH_DATA_CODE")) {
                                // A refresh replaces the list; a load-more appends to it.
                                mLeaseAccountList.clear();
                                mPage = 1;
                            }
                            mLeaseAccountList.addAll(data.getData().getAccount_list());
                            mLeaseAccountAdapter.notifyDataSetChanged();
                            // For a page size N equal to REFRESH_GAME_DATA_CNT_18: a refresh that
                            // returns N items leaves mPage at 2. A later load-more then asks for
                            // page 2, and if it returns fewer than N items load-more is switched
                            // off and mPage goes 2, then 1, then back to 2. A refresh that returns
                            // fewer than N items ends with mPage at 1.
                            if (data.getData().getAccount_list().size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                                if (code.equals("LOAD_MORE_DATA_CODE")) {
                                    Toast.makeText(MainApplication.getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                                }
                                mMtrlRefresh.setLoadMore(false);
                                // The decrement and the increment below cancel out, so a short
                                // page leaves mPage at the page just requested.
                                mPage = mPage - 1;
                            } else {
                                if (code.equals("REFRESH_DATA_CODE")) {
                                    Toast.makeText(MainApplication.getContext(), R.string.refresh_success, Toast.LENGTH_SHORT).show();
                                }
                            }
                            mPage = mPage + 1;
                        } else {
                            Toast.makeText(MainApplication.getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        dialog.dismiss();
                        try {
                            JSONObject jO = new JSONObject(data);
                            // When "data" is absent or the literal "null", the shown accounts are
                            // cleared, so an empty server shows no stale results.
                            if (jO.opt("data") == null || jO.optString("data").equals("null")) {
                                mLeaseAccountList.clear();
                            }
                            mLeaseAccountAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        dialog.dismiss();
                    }
                });
    }

    public void searchAllLeaseAccount() {
        // mActivity is cleared in onDestroy, so the keyword search does nothing after the activity
        // is destroyed.
        if (mActivity != null) {
            // Unlike searchQFLeaseAccount, this stores the dialog in the field, and the success
            // callbacks dismiss that field.
            dialog = new LoadingDialog(this);
            //请求参数
            HttpParams params = AppApi.getHttpParams(false);
            // The catalog is always sent as "game", and only the first page of 20 results is asked
            // for.
            params.put("catalog", "game");
            params.put("q", searchKey);
            params.put("page", 1);
            params.put("offset", 20);
            NetRequest.request(this)
                    .setParams(params)
                    .get(AppApi.URL_SEARCH_LIST, new HttpJsonCallBackDialog<LeaseAccountBean>() {
                        @Override
                        public void onDataSuccess(LeaseAccountBean data) {
                            deleteQFLL.setVisibility(View.VISIBLE);
                            if (data != null) {
                                data.getData();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onJsonSuccess(int code, String msg, String data) {
                            // The server message is shown to the user as a short toast.
                            T.s(SearchLeaseAcccountActivity.this, msg);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {

                        }
                    });
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing mActivity here makes any later call to searchAllLeaseAccount a no-op.
        mActivity = null;
        // The check keeps a newer activity from being unregistered when an older one is destroyed
        // after it.
        if (instance == this) {
            instance = null;
        }
    }
}
