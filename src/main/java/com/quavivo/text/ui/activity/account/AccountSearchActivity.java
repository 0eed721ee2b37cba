/*
 * Runs a search screen that shows stored search history and server-supplied hot keywords, and
 * switches to a four-page pager of results when a search runs. History lives in mSearchLists,
 * newest first: initUI loads it from preferences as JSON, SearchRecordAdapter displays it, and
 * addSearchRecord writes it back after each search. A search can start from the search icon, the
 * Enter key, a hot-keyword tag or a history-item callback, and each of these calls
 * showSearchResult(true) and then addSearchRecord. The result tab headers and the pager pages are
 * kept in step in both directions: onClick maps a header to a page, and changeUI maps a page to a
 * header.
 */
package com.quavivo.text.ui.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.adapter.SearchRecordAdapter;
import com.quavivo.text.bean.SearchKeyListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.BasePortraitActivity;
import com.quavivo.text.uivtl.adapter.CommFragmentPagerAdapter;
import com.quavivo.text.uivtl.fragment.SearchAccountResultFragment;
import com.quavivo.text.uivtl.fragment.SearchGameResultFragment;
import com.quavivo.text.uivtl.fragment.SearchGiftResultFragment;
import com.quavivo.text.uivtl.fragment.WebViewFragment;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.SysPreferenceManager;
import com.quavivo.text.view.FlowLinearLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.VolleyError;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 账号资料搜索
 */

public class AccountSearchActivity extends BasePortraitActivity implements View.OnClickListener , SearchRecordAdapter.SearchHistRecordListener {

    public static final String USER_ACCOUNT_TYPE = "USER_ACCOUNT_TYPE";
    public static final String PLATFROM_ACCOUNT_TYPE = "PLATFROM_ACCOUNT_TYPE";
    public static final String OFFCIAL_ACCOUNT_TYPE = "OFFCIAL_ACCOUNT_TYPE";
    /**
     * These are page indices sent to the result pager from the tab headers, and changeUI uses the
     * same 0–3 numbering to highlight the matching header.
     */
    private static final int GAME_TYPE_CODE = 0; //游戏列表
    private static final int ACCOUNT_TYPE_CODE = 1; //账号列表
    private static final int GIFT_TYPE_CODE = 2; //礼包列表
    private static final int INFORM_TYPE_CODE = 3; //资讯列表
    @BindView(R.id.back_iv)
    View mBackIv;
    @BindView(R.id.clean_input_iv)
    ImageView mCleanInputIv;
    @BindView(R.id.clear_search_record)
    TextView mCleanSearchRecord;
    @BindView(R.id.account_layout)
    LinearLayout mAccountLayout;
    @BindView(R.id.game_layout)
    LinearLayout mGameLayout;
    @BindView(R.id.gift_layout)
    LinearLayout mGiftLayout;
    @BindView(R.id.inform_layout)
    LinearLayout mInformLayout;
    @BindView(R.id.gift_line)
    View mGiftLine;
    @BindView(R.id.game_line)
    View mGameLine;
    @BindView(R.id.account_line)
    View mAccountLine;
    @BindView(R.id.inform_line)
    View mInformLine;
    @BindView(R.id.search_edt)
    EditText mSearchEdt;
    @BindView(R.id.search_record_ll)
    LinearLayout mSearchRecordLl;
    @BindView(R.id.search_result_ll)
    LinearLayout mSearchResultLl;
    @BindView(R.id.record_recyclerView)
    RecyclerView mRecordRcv;
    @BindView(R.id.hot_flowlayout)
    FlowLinearLayout mHotFlowLayout;
    @BindView(R.id.record_layout)
    LinearLayout mRecordLayout;
    @BindView(R.id.search_function_vp)
    ViewPager mSearchFunctionVp;
    @BindView(R.id.search_iv)
    ImageView mSearchImg;
    @BindView(R.id.search_guide_scroll)
    ScrollView mSearchGuideScroll;
    @BindView(R.id.game_tv)
    TextView mGameTv;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.gift_tv)
    TextView mGiftTv;
    @BindView(R.id.inform_tv)
    TextView mInformTv;
    private SearchRecordAdapter mRecordAdapter;
    /**
     * Holds the raw edit-text content after every change, including whitespace-only text, and
     * starts empty.
     */
    private String mSearchKey = "";
    /**
     * This same list object is handed to SearchRecordAdapter, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<String> mSearchLists = new ArrayList<>();
    private CommFragmentPagerAdapter commonVpAdapter;
    /**
     * A new map is built on every search in getSearchResult.
     */
    private Map<String, Fragment> mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_search;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        //初始化搜索记录
        String recordJson = SysPreferenceManager.getInstance().getSpAccountSearchRecord();
        // A null parse result leaves the history empty, and so does malformed JSON, which is only
        // logged because addAll is never reached.
        try {
            if(Comm.strParseListJson(recordJson) != null){
                mSearchLists.addAll(Comm.strParseListJson(recordJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    // Every change moves the caret to the end, so text placed by setText from a
                    // tag or history item has the caret after it.
                    mSearchEdt.setSelection(s.length());
                    mCleanInputIv.setVisibility(View.VISIBLE);
                } else
                    mCleanInputIv.setVisibility(View.GONE);
                //如果编辑框是为空不进行搜索，直接隐藏搜索页面，显示遮罩
                if (s.toString().trim().length() == 0) {
                    // Whitespace-only text counts as empty here, but the search button and Enter
                    // reject only an exactly empty string, so "  " can still be searched.
                    showSearchResult(false);
                }
                //修改搜索的key
                mSearchKey = s.toString();
            }
        });
        //搜索
        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The text is used as typed, without trimming.
                if (!mSearchEdt.getText().toString().equals("")) {
                    showSearchResult(true);
                    addSearchRecord(mSearchEdt.getText().toString());
                } else {
                    T.s(AccountSearchActivity.this, "请输入搜索内容");
                }
            }
        });
        //软键盘回车事件
        mSearchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                //先隐藏键盘，后操作自己的逻辑
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mSearchEdt.getText().toString().equals("")) {
                        //隐藏键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        showSearchResult(true);
                        addSearchRecord(mSearchEdt.getText().toString());
                    } else {
                        T.s(AccountSearchActivity.this, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        //清空搜索内容
        mCleanInputIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This goes through afterTextChanged with empty text, which hides the clear button
                // and brings back the guide view.
                mSearchEdt.setText("");
            }
        });
        //搜索记录列表
        if (mSearchLists.size() < 1) {
            mRecordRcv.setVisibility(View.GONE);
        }
        mRecordRcv.setLayoutManager(Comm.getNotScrollManager(this));
        mRecordAdapter = new SearchRecordAdapter(mSearchLists);
        mRecordAdapter.setSearchHistRecordListener(this);
        mRecordRcv.setAdapter(mRecordAdapter);
        mRecordAdapter.notifyDataSetChanged();
        if (mSearchLists.size() > 0) {
            mRecordLayout.setVisibility(View.VISIBLE);
        } else {
            mRecordLayout.setVisibility(View.INVISIBLE);
        }
        //热门搜索标签
        mHotFlowLayout.setPY(BaseAppUtil.dip2px(this, 20));
        mHotFlowLayout.setPX(BaseAppUtil.dip2px(this, 12));
        getHotSearch();
    }

    @OnClick({R.id.clear_search_record, R.id.game_layout, R.id.gift_layout, R.id.account_layout, R.id.inform_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_search_record:
                // The in-memory list is cleared only when clearing the preference reports success,
                // so the screen never shows an empty history that storage still holds.
                boolean b = SysPreferenceManager.getInstance().clearSpAccountSearchRecord();
                if(b){
                    mSearchLists.clear();
                    mRecordAdapter.notifyDataSetChanged();
                    mRecordLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.game_layout:
                mSearchFunctionVp.setCurrentItem(GAME_TYPE_CODE);
                break;
            case R.id.account_layout:
                mSearchFunctionVp.setCurrentItem(ACCOUNT_TYPE_CODE);
                break;
            case R.id.gift_layout:
                mSearchFunctionVp.setCurrentItem(GIFT_TYPE_CODE);
                break;
            case R.id.inform_layout:
                mSearchFunctionVp.setCurrentItem(INFORM_TYPE_CODE);
                break;
        }
    }

    //获取热搜词列表
    private void getHotSearch(){
        // Only a successful parse with non-null inner data adds tags; raw-JSON and failure
        // callbacks do nothing, so the hot area stays empty on error.
        HttpParams httpParams = AppApi.getHttpParams(false);

        NetRequest.request(this).setParams(httpParams).post(AppApi.HOTWORD_LIST, new HttpJsonCallBackDialog<SearchKeyListBean>() {

            @Override
            public void onDataSuccess(SearchKeyListBean data) {
                if(data != null && data.getData() != null){
                    initFlowLL(data.getData().getList());
                }
            }

            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {

            }
            @Override
            public void onFailure(VolleyError error) {

            }
        });
    }

    /**
     * 热搜关键字显示
     * @param list
     */
    private void initFlowLL(List<String> list){
        // Each tag gets 12dp of padding on its left and right and none on top or bottom.
        int padding = BaseAppUtil.dip2px(this, 12);
        for (int i = 0; i < list.size(); i++) {
            newTextView(padding,list.get(i),mHotFlowLayout);
        }
    }

    private void newTextView(int padding, String s, ViewGroup parent){
        final TextView textView = new TextView(this);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(s);
        textView.setTextSize(BaseAppUtil.dip2px(this, 4.5f));
        textView.setHeight(BaseAppUtil.dip2px(this, 26));
        textView.setBackgroundResource(R.drawable.circle_border_gray_1dp_radius_14dp);
        parent.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read back from the tag itself. The result view is shown without
                // an empty check, and addSearchRecord still ignores an empty key.
                mSearchEdt.setText(textView.getText().toString());
                showSearchResult(true);
                addSearchRecord(mSearchEdt.getText().toString());
            }
        });
    }
    //显示搜索结果
    private void showSearchResult(boolean flag) {
        // The true branch rebuilds every result page each time. The false branch shows the record
        // layout even with no history, though the list stays GONE if initUI hid it.
        if (flag) {
            mSearchGuideScroll.setVisibility(View.GONE);
            mSearchResultLl.setVisibility(View.VISIBLE);
            getSearchResult();
        } else {
            mSearchGuideScroll.setVisibility(View.VISIBLE);
            mSearchRecordLl.setVisibility(View.VISIBLE);
            mRecordLayout.setVisibility(View.VISIBLE);
            mSearchResultLl.setVisibility(View.GONE);
        }
    }

    private void getSearchResult() {
        // Every search creates four fresh fragments and a new adapter. No keyword is passed in
        // here; only the inform page gets arguments.
        String[] titleNames = getResources().getStringArray(R.array.search_function_array);
        mMap = new HashMap<>();
        SearchGameResultFragment gameResultFragment = new SearchGameResultFragment();
       SearchAccountResultFragment accountResultFragment = new SearchAccountResultFragment();
        SearchGiftResultFragment giftResultFragment = new SearchGiftResultFragment();
        WebViewFragment informResultFragment = new WebViewFragment();
        Bundle b =new Bundle();
        b.putString("URL", AppApi.SEARCH_GAME_INFORM_URL);
        // The parameter string is "auv_id=" followed by the current value from AppLoginControl.
        b.putString("URL_PARAM", "auv_id="+ AppLoginControl.getAuvId());
        informResultFragment.setArguments(b);
        // HashMap keeps no insertion order, so how pages line up with titleNames depends on
        // CommFragmentPagerAdapter.
        mMap.put("游戏",gameResultFragment);
        mMap.put("账号",accountResultFragment);
        mMap.put("礼包",giftResultFragment);
        mMap.put("资讯",informResultFragment);
        commonVpAdapter = new CommFragmentPagerAdapter(getSupportFragmentManager(), mMap, titleNames);
        commonVpAdapter.notifyDataSetChanged();
        mSearchFunctionVp.setAdapter(commonVpAdapter);
        mSearchFunctionVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This keeps up to two pages alive on each side. With four pages, on page 0 pages 1 and 2
        // stay and page 3 may be released.
        mSearchFunctionVp.setOffscreenPageLimit(2);
        // onPageSelected does not fire for the page shown after setAdapter, so the first header is
        // highlighted here directly.
        changeUI(0);
    }

    private void changeUI(int position) {
        // Each branch gives one header text_color and a visible underline and resets the other
        // three to black with INVISIBLE lines; a position outside 0–3 changes nothing.
        if(  position == 0){
            mGameTv.setTextColor(getResources().getColor(R.color.text_color));
            mGameLine.setVisibility(View.VISIBLE);
            mAccountTv.setTextColor(getResources().getColor(R.color.black));
            mAccountLine.setVisibility(View.INVISIBLE);
            mGiftTv.setTextColor(getResources().getColor(R.color.black));
            mGiftLine.setVisibility(View.INVISIBLE);
            mInformTv.setTextColor(getResources().getColor(R.color.black));
            mInformLine.setVisibility(View.INVISIBLE);
        }else if (position == 1){
            mAccountTv.setTextColor(getResources().getColor(R.color.text_color));
            mAccountLine.setVisibility(View.VISIBLE);
            mGameTv.setTextColor(getResources().getColor(R.color.black));
            mGameLine.setVisibility(View.INVISIBLE);
            mGiftTv.setTextColor(getResources().getColor(R.color.black));
            mGiftLine.setVisibility(View.INVISIBLE);
            mInformTv.setTextColor(getResources().getColor(R.color.black));
            mInformLine.setVisibility(View.INVISIBLE);
        }else if(position == 2){
            mAccountTv.setTextColor(getResources().getColor(R.color.black));
            mAccountLine.setVisibility(View.INVISIBLE);
            mGameTv.setTextColor(getResources().getColor(R.color.black));
            mGameLine.setVisibility(View.INVISIBLE);
            mGiftTv.setTextColor(getResources().getColor(R.color.text_color));
            mGiftLine.setVisibility(View.VISIBLE);
            mInformTv.setTextColor(getResources().getColor(R.color.black));
            mInformLine.setVisibility(View.INVISIBLE);
        }else if(position == 3){
            mAccountTv.setTextColor(getResources().getColor(R.color.black));
            mAccountLine.setVisibility(View.INVISIBLE);
            mGameTv.setTextColor(getResources().getColor(R.color.black));
            mGameLine.setVisibility(View.INVISIBLE);
            mGiftTv.setTextColor(getResources().getColor(R.color.black));
            mGiftLine.setVisibility(View.INVISIBLE);
            mInformTv.setTextColor(getResources().getColor(R.color.text_color));
            mInformLine.setVisibility(View.VISIBLE);
        }
    }

    //添加搜索记录
    private void addSearchRecord(String searchkey){
        // Null or empty keys are not recorded, which covers the tag path that skips its own check.
        if(searchkey == null || searchkey.equals("")){
            return;
        }
        if(!mSearchLists.contains(searchkey)){
            // A new key goes to the front. An existing key swaps places with the current first
            // entry rather than shifting the others: [a, b, c] searched with c becomes [c, b, a].
            mSearchLists.add(0,searchkey);
        }else {
            Collections.swap(mSearchLists, 0, mSearchLists.indexOf(searchkey));
        }
        mRecordAdapter.notifyDataSetChanged();
        mRecordRcv.setVisibility(View.VISIBLE);
        // If the serialized result is null, nothing is written, and the stored history stays as it
        // was before this search.
        String recordJson = Comm.updateSearchRecord(mSearchLists);
        if(recordJson != null){
            SysPreferenceManager.getInstance().setSpAccountSearchRecord(recordJson);
        }
    }
    //传递搜索key
    @Override
    public void backSearchKey(String key) {
        // This is the history-item path; it works like a tag tap, except an empty key is ignored.
        if (!key.equals("")) {
            mSearchEdt.setText(key);
            showSearchResult(true);
            addSearchRecord(mSearchEdt.getText().toString());
        }
    }

    public String getSearchkey(){
        // Returns the latest raw edit-text content, untrimmed, which can differ from the last
        // searched key if the user has typed since.
        return mSearchKey;
    }
}
