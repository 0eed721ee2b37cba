/*
 * Shows the user's accounts as a list of games grouped under the first letter of each game name's
 * pinyin, and posts the picked game on the event bus. onCreate binds the views and runs setupUI,
 * which registers for login results, sets up the header and the sectioned adapter, and then calls
 * getAllGameInfo. That request's success callback removes duplicate games by id and sorts them by
 * pinyin. It then builds the letter headers and the per-letter sections in the lists the adapter
 * already holds, and refreshes the adapter. A tap reaches onItemClick as a section index and a row
 * index and closes the screen; a failed login also closes it.
 */
package com.quavivo.text.ui.activity.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.promeg.pinyinhelper.Pinyin;
import com.quavivo.text.R;
import com.quavivo.text.adapter.RecycleSelectGameAdapter;
import com.quavivo.text.adapter.RecycleSelectGameChildAdapter;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.bean.ShowGameNameEvent;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnLoginListener;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.view.HeadView;
import com.quavivo.text.view.RippleView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AccountRcySelGameActivity extends BaseAct implements BaseAct.onNetWorkListener,
        RecycleSelectGameChildAdapter.onItemClickListerner, OnLoginListener {

    /**
     * Page key returned by getPage and passed to LoginActivity together with this activity as the
     * login listener.
     */
    public static final String LOGIN_RECYCLE_SELECT_GAME_PAGE = "LOGIN_RECYCLE_SELECT_GAME_PAGE";

    @BindView(R.id.reclerV_select_game)
    RecyclerView mRecyclerView;
    @BindView(R.id.headView)
    HeadView mHeadView;

    private RecycleSelectGameAdapter mSelectGameAdapter;


    private List<SelectRecycleGameBean> gameBeanList = new ArrayList<>();//存储游戏
    private List<String> firstPinyinList = new ArrayList<>();//每个游戏名称拼音的首写字母集合
    private Set<String> pinyinList = new LinkedHashSet<String>();//去重首写字母
    /**
     * Holds one list per entry of firstPinyinList, at the same index, with that letter's games in
     * pinyin order; onItemClick indexes it by section and then by row.
     */
    private List<List<SelectRecycleGameBean>> mData = new ArrayList<>();

    private String gameName;

    /**
     * Raw accounts from the server. The callback adds to this list without clearing it, and the
     * game-id check below drops the repeats that a second load brings.
     */
    private List<AccountInfoBean.Account> mAccounts = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_rcy_sel_game;
    }

    @Override
    protected String getPage() {
        return LOGIN_RECYCLE_SELECT_GAME_PAGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setNetWorkListener(this);
        setupUI();
    }

    private void setupUI() {
        // Registers this activity, under its page key, to receive loginCallBack.
        LoginActivity.setOnLoginListener(this, getPage());
        mHeadView.getTitleTxtV().setText("选择游戏");
        mHeadView.getMsgImg();
        RippleView backImg = mHeadView.getLeftRv();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets these list objects themselves. The load callback clears and refills
        // them in place, never reassigns them, and then calls notifyDataSetChanged.
        mSelectGameAdapter = new RecycleSelectGameAdapter(this, firstPinyinList, mData);

        mRecyclerView.setAdapter(mSelectGameAdapter);

        // The click listener is set through the adapter class rather than an instance, and
        // onDestroy resets it to null.
        RecycleSelectGameChildAdapter.setItemClickListerner(this);


        // Loads the list at once; a later successful login reloads it through loginCallBack.
        getAllGameInfo();

    }

    public void getAllGameInfo() {

        HttpParams httpParams = AppApi.getHttpParams(true);
        // The small-account screen sends the same account_type value to the same endpoint, adding
        // a gameid.
        httpParams.put("account_type", 1);

        NetRequest.request(this).setParams(httpParams).get(AppApi.GET_CHILD_ACCOUNT, new
                HttpJsonCallBackDialog<AccountInfoBean>() {
                    @Override
                    public void onDataSuccess(AccountInfoBean data) {
                        super.onDataSuccess(data);

                        if (data != null) {
                            if (data.getData() != null) {
                                // Clears the derived lists so that a reload rebuilds the headers
                                // and sections from scratch instead of appending to them.
                                gameBeanList.clear();
                                pinyinList.clear();
                                firstPinyinList.clear();
                                mData.clear();
                                mAccounts.addAll(data.getData().getAccount_list());

                                if (mAccounts.size() > 0) {
                                    for (int i = 0; i < mAccounts.size(); i++) {

                                        SelectRecycleGameBean game = new SelectRecycleGameBean();
                                        // The pinyin serves both as the sort key and as the source
                                        // of the section letter.
                                        String pinyin = transformPinYin(mAccounts.get(i).getGameName());
                                        game.setSelectPinYin(pinyin);//游戏名称对应的拼音
                                        game.setSelectFirstPinYin(game.getSelectFirstPinYin());//游戏名称拼音对应的首字母
                                        game.setSelectName(mAccounts.get(i).getGameName());//游戏名称
                                        game.setGameIconPath(mAccounts.get(i).getIcon());
                                        // parseInt throws NumberFormatException if the server's
                                        // game id is not a decimal integer, which ends the
                                        // callback before the adapter is refreshed.
                                        int gameId = Integer.parseInt(mAccounts.get(i).getGameid());
                                        game.setSelectId(gameId);
                                        //游戏如果有相同的过滤掉
                                        boolean isHave = false;
                                        // A linear scan for an earlier entry with the same id. The
                                        // first account of each game wins, so two accounts for
                                        // game 7 give one row.
                                        for (int j = 0; j < gameBeanList.size(); j++) {
                                            if (gameBeanList.get(j).getSelectId() == gameId) {
                                                isHave = true;
                                                break;
                                            }
                                        }
                                        if (!isHave) {
                                            gameBeanList.add(game);
                                        }
                                    }

                                }

                                //按照游戏名称拼音排序
                                Collections.sort(gameBeanList, new Comparator<SelectRecycleGameBean>() {
                                    @Override
                                    public int compare(SelectRecycleGameBean gameFirst, SelectRecycleGameBean gameSecond) {
                                        // String.compareTo orders by UTF-16 code units, so case
                                        // matters and digits sort before letters; for example, BAI
                                        // comes before BEN, which comes before CAO.
                                        return gameFirst.getSelectPinYin().compareTo(gameSecond.getSelectPinYin());
                                    }
                                });

                                for (SelectRecycleGameBean game : gameBeanList) {
                                    // Takes the first character of each sorted pinyin. An empty
                                    // game name gives an empty pinyin, and substring(0, 1) would
                                    // then throw.
                                    pinyinList.add(game.getSelectPinYin().substring(0, 1));
                                }

                                // The LinkedHashSet keeps first-seen order, so after sorting the
                                // letters come out unique and ascending: pinyins BAI, BEN and CAO
                                // give [B, C].
                                for (String string : pinyinList) {
                                    firstPinyinList.add(string);
                                }

                                // For each letter, collects the matching games in sorted order
                                // into a new section, so mData.get(j) lines up with
                                // firstPinyinList.get(j). In the example above, when each bean
                                // reports its first letter, this yields [[BAI, BEN], [CAO]].
                                for (int j = 0; j < firstPinyinList.size(); j++) {
                                    List<SelectRecycleGameBean> gameBeans = new ArrayList<>();
                                    for (int i = 0; i < gameBeanList.size(); i++) {
                                        // Each match is copied into a fresh bean instead of
                                        // sharing the one held in gameBeanList.
                                        SelectRecycleGameBean game = new SelectRecycleGameBean();
                                        if (gameBeanList.get(i).getSelectFirstPinYin().toString().equals(firstPinyinList.get(j).toString())) {

                                            game.setSelectPinYin(gameBeanList.get(i).getSelectPinYin());
                                            game.setSelectFirstPinYin(game.getSelectFirstPinYin());
                                            game.setSelectName(gameBeanList.get(i).getSelectName());
                                            game.setGameIconPath(gameBeanList.get(i).getGameIconPath());
                                            game.setSelectId(gameBeanList.get(i).getSelectId());
                                            gameBeans.add(game);
                                        }
                                    }
                                    mData.add(gameBeans);
                                }
                                mSelectGameAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Failures are ignored, and the lists keep whatever the last successful load
                    // put in them.
                    @Override
                    public void onFailure(int errorNo, String strMsg, String
                            completionInfo) {

                    }
                });
    }


    /**
     * 实现中文转拼音方法
     */
    public String transformPinYin(String str) {
        // Pinyin.toPinyin converts each character separately, and the results are joined with no
        // separator.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append(Pinyin.toPinyin(str.charAt(i)));
        }

        return sb.toString();
    }

    @Override
    public void onConnectionSuccess() {

    }

    @Override
    public void onConnectionFail() {

    }

    @Override
    public void onItemClick(View view, int arrayPosition, int position, int gameId) {
        // arrayPosition selects the letter section and position selects the row within it; gameId
        // comes from the adapter, not from the bean.
        gameName = mData.get(arrayPosition).get(position).getSelectName();
        // Listeners for ShowGameNameEvent on the default bus receive the chosen name and id before
        // this screen closes.
        EventBus.getDefault().post(new ShowGameNameEvent(gameName, gameId));
        finish();
    }

    @Override
    public void loginCallBack(boolean isLogin, String msg, String page) {
        // A successful login reloads the list; any other result closes the screen.
        if (isLogin) {
            getAllGameInfo();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before destruction so the class-level reference no longer points
        // at this finished activity.
        RecycleSelectGameChildAdapter.setItemClickListerner(null);
        super.onDestroy();
    }

}
