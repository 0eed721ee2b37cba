/*
 * Full-screen picker that loads games, platforms or servers from a URL, groups them by pinyin
 * initial and hands the chosen item back through FindResultListener. Each constructor builds the
 * views and dialog in initView, then calls searchData, which dispatches on the search type to one
 * of three request methods. Each response becomes SelectRecycleGameBean lists, sorted by pinyin,
 * split into initial letters and per-letter groups, and rendered by operatRespose. Clearing the
 * text, pressing Enter or tapping the search icon repeats the request with the current text as
 * keyword. Tapping a list row, or the result text when free selection is allowed, reports the item
 * and dismisses.
 */
package com.quavivo.text.uivtl.dlg;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.R;
import com.quavivo.text.adapter.RecycleSelectGameAdapter;
import com.quavivo.text.adapter.RecycleSelectGameChildAdapter;
import com.quavivo.text.bean.FindAccountBean;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.bean.PlatformListBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FindAccountDialog {

    /**
     * When false, tapping the result text returns that text as a free-form selection; when true,
     * no click listener is set on it.
     */
    private boolean mIsSelectAll;

    /**
     * searchType must equal one of these three strings for searchData to send a request; any other
     * value does nothing.
     */
    public static final String SELECT_GAME_TYPE = "游戏";    //搜索列表里面的内容是游戏列表
    public static final String SELECT_PLATFORM_TYPE = "平台"; //搜索列表里面的内容是平台列表
    public static final String SELECT_SERVICE_TYPE = "区服"; //搜索列表里面的内容是区服

    private String mSearchUrl;
    private TextView mResultTv;
    private EditText mSearchEdt;

    private RecyclerView mRecyclerView;
    /**
     * Sent as pid for game searches and as gameid for server searches; only the five-argument
     * constructor sets it.
     */
    private String mParentId;
    private Dialog mDialog;
    private Context mContext;
    private ImageView mCloseImg;
    private String mSearchType;
    public FindResultListener mFindResultListener;
    private ImageView mSearchIv;
    private ImageView mCleanInputIv;

    /**
     * The bean form receives both list-row picks and the free-text result, together with the
     * search type.
     */
    public interface FindResultListener{
        public void onResult(SelectRecycleGameBean bean, String searchType);
        public void onResult(List<FindAccountBean> data, String searchType);
    }

    /**
     * Must be set before the user can pick anything, since both click paths call it directly.
     */
    public void setFindResultListener(FindResultListener findResultListener){
        mFindResultListener = findResultListener;

    }

    /**
     * Read only when a list is rendered, so a value set after a response has arrived takes effect
     * on the next search.
     */
    private String mFocusText;


    /**
     * Issues the first request immediately, before show(); mParentId stays null with this
     * constructor.
     */
    public FindAccountDialog(boolean isSelect, Context context, String searchType, String url) {
        mContext = context;
        mIsSelectAll = isSelect;
        mSearchType = searchType;
        mSearchUrl = url;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_find_account, null, false);
        initView(view);
        searchData(searchType, url);
    }

    /**
     * Same as the four-argument form, but sets mParentId first, which searchData needs for the pid
     * and gameid parameters.
     */
    public FindAccountDialog(boolean isSelect, Context context, String searchType, String url, String pid) {
        mContext = context;
        mIsSelectAll = isSelect;
        mParentId = pid;
        mSearchType = searchType;
        mSearchUrl = url;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_find_account, null, false);
        initView(view);
        searchData(searchType, url);
    }
    private void initView(View view) {
        mResultTv = view.findViewById(R.id.result_tv);
        mCloseImg = view.findViewById(R.id.close_iv);
        mCleanInputIv = view.findViewById(R.id.clean_input_iv);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mSearchEdt = view.findViewById(R.id.search_edt);
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text only keeps the cursor at the end; clearing the field reloads the
                // unfiltered list and hides the clear icon.
                if (editable.toString().length() > 0) {
                    mSearchEdt.setSelection(editable.length());
                    mSearchEdt.setSelection(editable.length());
                } else {
                    // With empty text, searchData sends no keyword, so the full list comes back.
                    searchData(mSearchType,mSearchUrl);
                    mCleanInputIv.setVisibility(View.GONE);
                }
            }
        });
        mSearchEdt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchData(mSearchType,mSearchUrl);
                }
                // Returning false lets the Enter key event continue to the EditText's default
                // handling.
                return false;
            }
        });

        // The search type is appended to whatever text the layout gives result_tv, and that
        // combined string is what a free-form pick reports.
        mResultTv.setText(mResultTv.getText().toString() + mSearchType);
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        if (!mIsSelectAll){
            mResultTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The free-form bean carries only a name; no id or pinyin is set.
                    SelectRecycleGameBean bean = new SelectRecycleGameBean();
                    bean.setSelectName(mResultTv.getText().toString());
                    mFindResultListener.onResult(bean,mSearchType);
                    mDialog.dismiss();
                }
            });
        }
        mSearchIv = view.findViewById(R.id.search_iv);
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchData(mSearchType,mSearchUrl);
            }
        });

        mDialog = new Dialog(mContext, R.style.Comm_Dlg);
        mDialog.setContentView(view);
        // Outside touches do not close it; the close icon does.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        try {
            // Sets the background dim to 0.25 on the scale from 0 (none) to 1 (opaque).
            mDialog.getWindow().setDimAmount(0.25f);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Asks for a window covering the whole screen.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void searchData( String searchType, String searchUrl) {
        // A null type or URL means no request and no change to the list.
        if (searchType == null || searchUrl==null){
            return;
        }
        // Each branch reads the current search text as the keyword; an unmatched type sends
        // nothing.
        if (searchType.equals(SELECT_GAME_TYPE)){
            String searchKey = mSearchEdt.getText()==null?"": mSearchEdt.getText().toString();
            searchGameData(searchUrl,searchKey, searchType);
        }else if (searchType.equals(SELECT_PLATFORM_TYPE)){
            String searchKey = mSearchEdt.getText()==null?"": mSearchEdt.getText().toString();
            searchPlatformData(searchUrl,searchKey, searchType);
        }else if (searchType.equals(SELECT_SERVICE_TYPE)){
            String searchKey = mSearchEdt.getText()==null?"": mSearchEdt.getText().toString();
            searchServiceData(searchUrl,searchKey, searchType);
        }
    }



    /**
     * 游戏的查询
     * @param searchKey
     */
    private void searchGameData(String url, String searchKey, final String searchType) {
        // Parameters are pid when a non-empty parent id exists and keyword when text was typed,
        // plus need_other and an offset of 1000 in every game request.
        HttpParams httpParams = AppApi.getHttpParams(false);
        if (mParentId != null && !mParentId.equals("")){
            httpParams.put("pid",mParentId);
        }
        if (!searchKey.equals("")){
            httpParams.put("keyword",searchKey);
        }

        httpParams.put("need_other","need_other");
        httpParams.put("offset",1000);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(url, new HttpJsonCallBackDialog<GameListBean>() {
                    @Override
                    public void onDataSuccess(GameListBean data) {
                        // A null body leaves the previous list on screen; otherwise game_list
                        // becomes deduplicated, sorted beans, then initial letters and per-letter
                        // groups.
                        if (data != null){
                           List<SelectRecycleGameBean> gameListBean = getGameListBean(data.getData().getGame_list());
                            List<String> firstPinyinList = getFirstPinyinList(gameListBean);
                            List<List<SelectRecycleGameBean>> childList = getChildData(firstPinyinList, gameListBean);
                            operatRespose(childList,firstPinyinList,searchType);
                        }
                    }
                });
    }
    /**
     * Platform search is a GET with an optional keyword only and no parent id.
     */
    private void searchPlatformData(String url, String searchKey, final String searchType) {
        HttpParams httpParams = AppApi.getHttpParams(false);
        if (!searchKey.equals("")){
            httpParams.put("keyword",searchKey);
        }
        NetRequest.request(this)
                .setParams(httpParams)
                .get(url, new HttpJsonCallBackDialog<PlatformListBean>() {
                    @Override
                    public void onDataSuccess(PlatformListBean data) {
                        if (data != null){
                            List<SelectRecycleGameBean> gameListBean = getPlatformListBean(data.getData());
                            List<String> firstPinyinList = getFirstPinyinList(gameListBean);
                            List<List<SelectRecycleGameBean>> childList = getChildData(firstPinyinList, gameListBean);
                            operatRespose(childList,firstPinyinList,searchType);
                        }
                    }
                });
    }
    /**
     * Server search uses POST and parses the raw JSON itself. The data field must be a JSON array
     * of name strings, such as {"data":["s1","s2"]}. A missing data field throws JSONException,
     * which is caught and printed, so the list stays unchanged.
     */
    private void searchServiceData(String url, String searchKey, final String searchType) {
        HttpParams httpParams = AppApi.getHttpParams(false);
        httpParams.put("gameid",mParentId);
        if (!searchKey.equals("")){
            httpParams.put("keyword",searchKey);
        }
        NetRequest.request(this)
                .setParams(httpParams)
                .post(url, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String t) {
                        if (t != null){
                            try {
                                JSONObject object = new JSONObject(t);
                                String data = object.getString("data");
                                Gson gson = new Gson();
                                // TypeToken keeps the List<String> element type that erasure would
                                // otherwise lose, so Gson builds strings.
                                Type type = new TypeToken<List<String>>(){}.getType();
                                List<String> list = gson.fromJson(data,type);
                                List<SelectRecycleGameBean> accountBeans = getServerListBean(list);
                                List<String> firstPinyinList = getFirstPinyinList(accountBeans);
                                List<List<SelectRecycleGameBean>> childList = getChildData(firstPinyinList, accountBeans);
                                operatRespose(childList,firstPinyinList,searchType);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Converts games to beans holding the name's pinyin, the name, the icon and a numeric id. Any
     * later game whose id was already added is dropped, and the rest are sorted by pinyin. For
     * example, ids 7, 3, 7 give two beans, with the first 7 kept. Integer.parseInt throws
     * NumberFormatException for a non-numeric gameid.
     */
    private List<SelectRecycleGameBean> getGameListBean(List<GameBean> accountBeans) {
        List<SelectRecycleGameBean> gameBeanList =  new ArrayList<>();
        if (accountBeans != null && accountBeans.size()>0){
            for (int i=0; i<accountBeans.size(); i++) {
                SelectRecycleGameBean gameBean = new SelectRecycleGameBean();
                String selectPinYin = Comm.transformPinYin(accountBeans.get(i).getGamename());
                gameBean.setSelectPinYin(selectPinYin);
                gameBean.setSelectFirstPinYin(gameBean.getSelectFirstPinYin());
                gameBean.setSelectName(accountBeans.get(i).getGamename());
                gameBean.setGameIconPath(accountBeans.get(i).getIcon());
                int id = Integer.parseInt(accountBeans.get(i).getGameid());
                gameBean.setSelectId(id);
                boolean isRepeat = false;
                // Linear scan over the beans kept so far, so the cost of deduplication grows with
                // the square of the list size.
                for(int k = 0;k < gameBeanList.size();k++){
                    if (gameBeanList.get(k).getSelectId() == id){
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat){
                    gameBeanList.add(gameBean);
                }
            }
        }

        // String.compareTo orders by UTF-16 code units, so uppercase sorts before lowercase; this
        // order also fixes the order of the letter groups built later.
        Collections.sort(gameBeanList, new Comparator<SelectRecycleGameBean>() {
            @Override
            public int compare(SelectRecycleGameBean gameBean, SelectRecycleGameBean gameBean2) {
                return gameBean.getSelectPinYin().compareTo(gameBean2.getSelectPinYin());
            }
        });
        return gameBeanList;
    }

    /**
     * Server names carry no id and are not deduplicated; each string becomes a bean with its name
     * and pinyin, and the list is sorted by pinyin.
     */
    private List<SelectRecycleGameBean> getServerListBean(List<String> accountBeans) {
        List<SelectRecycleGameBean> gameBeanList =  new ArrayList<>();
        if (accountBeans != null && accountBeans.size()>0){
            for (int i=0; i<accountBeans.size(); i++) {
                SelectRecycleGameBean gameBean = new SelectRecycleGameBean();
                String selectPinYin = Comm.transformPinYin(accountBeans.get(i));
                gameBean.setSelectPinYin(selectPinYin);
                gameBean.setSelectFirstPinYin(gameBean.getSelectFirstPinYin());
                gameBean.setSelectName(accountBeans.get(i));
                gameBeanList.add(gameBean);
            }
        }

        Collections.sort(gameBeanList, new Comparator<SelectRecycleGameBean>() {
            @Override
            public int compare(SelectRecycleGameBean gameBean, SelectRecycleGameBean gameBean2) {
                return gameBean.getSelectPinYin().compareTo(gameBean2.getSelectPinYin());
            }
        });
        return gameBeanList;
    }


    /**
     * Works like the game conversion but uses names and pid, with pid narrowed by an int cast;
     * duplicates by id are dropped the same way.
     */
    private List<SelectRecycleGameBean> getPlatformListBean(List<PlatformListBean.PlatformBean> accountBeans) {
        List<SelectRecycleGameBean> gameBeanList =  new ArrayList<>();
        if (accountBeans.size()>0){
            for (int i=0; i<accountBeans.size(); i++) {
                SelectRecycleGameBean gameBean = new SelectRecycleGameBean();
                String selectPinYin = Comm.transformPinYin(accountBeans.get(i).getNames());
                gameBean.setSelectPinYin(selectPinYin);
                gameBean.setSelectFirstPinYin(gameBean.getSelectFirstPinYin());
                gameBean.setSelectName(accountBeans.get(i).getNames());
                int id = (int) accountBeans.get(i).getPid();
                gameBean.setSelectId(id);
                boolean isRepeat = false;
                for(int k = 0;k < gameBeanList.size();k++){
                    if (gameBeanList.get(k).getSelectId() == id){
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat){
                    gameBeanList.add(gameBean);
                }

            }
        }
        Collections.sort(gameBeanList, new Comparator<SelectRecycleGameBean>() {
            @Override
            public int compare(SelectRecycleGameBean gameBean, SelectRecycleGameBean gameBean2) {
                return gameBean.getSelectPinYin().compareTo(gameBean2.getSelectPinYin());
            }
        });
        return gameBeanList;
    }

    /**
     * 将集合里面的数据 拼音 写入 set集合 ，去重
     * @param accountBeans
     * @return
     */
    private List<String> getFirstPinyinList(List<SelectRecycleGameBean> accountBeans) {
        List<String> firstPinyinList = new ArrayList<>();
        Set<String> pinyinList = new LinkedHashSet<>();
        for (SelectRecycleGameBean gameBean : accountBeans) {
            pinyinList.add(gameBean.getSelectPinYin().substring(0,1));
        }
        for (String pinyin :pinyinList){
            firstPinyinList.add(pinyin);
        }
        return firstPinyinList;
    }

    /**
     * Builds one group per letter, in the letter list's order, holding fresh copies of every bean
     * whose getSelectFirstPinYin equals that letter. Continuing the example, [a, w] gives [[anhei,
     * aoqi], [wangzhe]]. The copies keep pinyin, name and id only, and every bean is rescanned for
     * each letter.
     */
    private List<List<SelectRecycleGameBean>> getChildData(List<String> firstPinyinList, List<SelectRecycleGameBean> accountBeans) {
        List<List<SelectRecycleGameBean>> mData = new ArrayList<>();
        for (int j = 0; j<firstPinyinList.size(); j++) {
            List<SelectRecycleGameBean> gameBean2 =  new ArrayList<>();
            for (int i=0; i<accountBeans.size(); i++) {
                SelectRecycleGameBean gameBean = new SelectRecycleGameBean();
                   if (accountBeans.get(i).getSelectFirstPinYin().equals(firstPinyinList.get(j))){
                       gameBean.setSelectPinYin(accountBeans.get(i).getSelectPinYin());
                       gameBean.setSelectFirstPinYin(gameBean.getSelectFirstPinYin());
                       gameBean.setSelectName(accountBeans.get(i).getSelectName());
                       gameBean.setSelectId(accountBeans.get(i).getSelectId());
                       gameBean2.add(gameBean);
                   }

            }

            mData.add(gameBean2);
        }
        return mData;
    }


    /**
     * Replaces any previous list with a new layout manager and an adapter built from the letters
     * and groups. The row click listener is registered through a static setter on
     * RecycleSelectGameChildAdapter, so the most recent call decides which childList a tap
     * indexes.
     */
    private void operatRespose(final List<List<SelectRecycleGameBean>> childList, List<String> firstPinyinList, final String gameType) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecycleSelectGameAdapter selectGameAdapter = new RecycleSelectGameAdapter(mContext, firstPinyinList, childList);
        selectGameAdapter.setFocusText(mFocusText);
        mRecyclerView.setAdapter(selectGameAdapter);

        RecycleSelectGameChildAdapter.setItemClickListerner(new RecycleSelectGameChildAdapter.onItemClickListerner() {
            @Override
            public void onItemClick(View view, int arrayPosition, int position, int id) {
                // arrayPosition picks the letter group and position picks the row inside it; the
                // picked copy is reported, then the dialog closes.
                mFindResultListener.onResult(childList.get(arrayPosition).get(position),gameType);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Shows the dialog that was already built, and possibly already filled, by the constructor's
     * request.
     */
    public void show(){
        mDialog.show();
    }
    public void setFocusText(String focusText) {
        mFocusText = focusText;
    }
}
