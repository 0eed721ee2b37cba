/*
 * Hosts the gift screen. It switches between a gift center page and a my-gifts page inside
 * giftLayout, and offers a search bar that queries the server for games as the user types. Each
 * page switch first clears giftLayout and removes the fragments remembered from the previous page,
 * then adds the new page's fragments and records them in the page fields. Search results go to the
 * listener registered through setOnGameSelectListener. The last created instance is published
 * through a static field, which onDestroy clears only if it still points at this activity.
 */
package com.quavivo.text.ui.activity.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.GameListBean;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnGameSelectListener;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.activity.GameOrAccountSearchActivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.ui.fragment.game.GameListFragment;
import com.quavivo.text.ui.fragment.gift.GiftListFragment;
import com.quavivo.text.ui.fragment.gift.MyGiftFragment;
import com.quavivo.text.util.Comm;
import com.quavivo.text.view.RippleView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class GiftAcivity extends BaseAct implements
        View.OnClickListener, BaseAct.onNetWorkListener {
    @BindView(R.id.backImg)
    RippleView backImg;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.searchLL)
    FrameLayout mSearchLL;
    @BindView(R.id.my_gift_tv)
    TextView myGiftTxtV;
    @BindView(R.id.gift_center_tv)
    TextView giftCenterTxtV;
    @BindView(R.id.giftLayout)
    LinearLayout giftLayout;
    @BindView(R.id.searchImg)
    ImageView searchImg;
    @BindView(R.id.msgImg)
    ImageView msgImg;
    @BindView(R.id.cancelTxtV)
    TextView cancelTxtV;
    /**
     * Set in setupUI and read through getInstance; the most recently created activity wins.
     */
    private static GiftAcivity instance;
    @BindView(R.id.headLL)
    LinearLayout headLL;
    private OnGameSelectListener mOnGameSelectListener;
    /**
     * Latest text typed into the search field; response callbacks compare against it to drop
     * answers for older queries.
     */
    private String searchKey = "";
    private LoadingDialog dialog = null;
    /**
     * These three page fields record which fragments are currently added, so removePageFragments
     * knows what to take out; null means none of that kind is shown.
     */
    private GameListFragment pageGameListFragment;
    private GiftListFragment pageGiftFragment;
    private MyGiftFragment pageMyGiftFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before setupUI, which uses the bound views straight away.
        ButterKnife.bind(this);
        TasksManager.getImpl().init();
        setupUI();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift;
    }

    @Override
    protected String getPage() {
        return null;
    }

    private void setupUI() {

        instance = this;
        setNetWorkListener(this);
        Drawable leftIc = getResources().getDrawable(R.drawable.back_icon);
        // setCompoundDrawables needs bounds already set; here they are the drawable's natural
        // size, so the back icon is drawn at full size to the left of the text.
        leftIc.setBounds(0, 0, leftIc.getIntrinsicWidth(), leftIc.getIntrinsicHeight());
        backImg.setTextColor(getResources().getColor(R.color.text_color));
        backImg.setCompoundDrawables(leftIc, null, null, null);
        //控件初始化完成时需要展示的内容
        giftCenterPage();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even spaces only, sets the cancel label; afterTextChanged
                // then decides whether to search.
                if (!TextUtils.isEmpty(s)) {
                    cancelTxtV.setText(R.string.cancel);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed length decides whether to search, but the untrimmed text is
                // stored and sent, so typing ' ab' queries ' ab' while '   ' triggers nothing.
                String trim = s.toString().trim();
                int length = trim.length();
                if (length == 0) {
                    return;
                }
                cancelTxtV.setText(R.string.cancel);
                searchKey = s.toString();

                // Each accepted change starts a new request, and earlier requests are not
                // cancelled, so the key check in onDataSuccess is what keeps stale results out.
                searchGame(searchKey);
            }

        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled only on key down, so the keyboard is hidden once per press
                // rather than also on release.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });
        // searchGame checks mActivity before sending; onDestroy sets it back to null.
        mActivity = this;

    }


    public static GiftAcivity getInstance(){
        return instance;
    }


    /**
     * Builds the gift center page: an inflated container layout holding a game list fragment
     * tagged with page 'gift', plus a gift list fragment.
     */
    private void giftCenterPage() {
        giftLayout.removeAllViews();
        // Old fragments are removed before new ones are added, so repeated switches do not leave
        // the previous page's fragments attached.
        removePageFragments();
        View giftItemView = getLayoutInflater().inflate(R.layout.fragment_gift_center, null);
        GameListFragment gameListFragment = new GameListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page","gift");
        gameListFragment.setArguments(bundle);
        // The target container lives inside giftItemView, which is attached to giftLayout only at
        // the end of this method; commit is asynchronous, so the view is in place before the
        // transaction runs.
        getSupportFragmentManager().beginTransaction().add(R.id.game_download_layout,gameListFragment).commit();
        pageGameListFragment = gameListFragment;
        GiftListFragment giftFragment = new GiftListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, giftFragment).commit();
        pageGiftFragment = giftFragment;
        giftLayout.addView(giftItemView);
    }

    /**
     * Each remembered fragment is removed in its own committed transaction and its field is reset,
     * so calling this when nothing is shown has no effect.
     */
    private void removePageFragments() {
        if (pageGameListFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(pageGameListFragment).commit();
            pageGameListFragment = null;
        }
        if (pageGiftFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(pageGiftFragment).commit();
            pageGiftFragment = null;
        }
        if (pageMyGiftFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(pageMyGiftFragment).commit();
            pageMyGiftFragment = null;
        }
    }

    private void myGift() {
        giftLayout.removeAllViews();
        removePageFragments();
        MyGiftFragment myGiftFragment = new MyGiftFragment();
        // Unlike the gift center, my-gifts adds its fragment straight into giftLayout without an
        // inflated wrapper.
        getSupportFragmentManager().beginTransaction().add(R.id.giftLayout, myGiftFragment).commit();
        pageMyGiftFragment = myGiftFragment;
    }

    @Override
    @OnClick({R.id.backImg, R.id.my_gift_tv, R.id.gift_center_tv, R.id.searchImg, R.id.cancelTxtV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.gift_center_tv:

                // Both tab handlers pass the same views and colors to changeTextBgColor and differ
                // only in the boolean: true for gift center, false for my gifts.
                Comm.changeTextBgColor(giftCenterTxtV,myGiftTxtV,this,true,R.color.white,R.color.text_color);
                giftCenterPage();
                // Search is offered only on the gift center page; on my gifts the icon is hidden
                // but keeps its space, because it is INVISIBLE rather than GONE.
                searchImg.setVisibility(View.VISIBLE);
                break;
            case R.id.my_gift_tv:
                Comm.changeTextBgColor(giftCenterTxtV,myGiftTxtV,this,false,R.color.white,R.color.text_color);
                myGift();
                searchImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.searchImg:
                // Search mode swaps the header for the search bar; cancel and the back key reverse
                // the swap.
                headLL.setVisibility(View.GONE);
                mSearchLL.setVisibility(View.VISIBLE);
                break;
            case R.id.cancelTxtV:
                headLL.setVisibility(View.VISIBLE);
                mSearchLL.setVisibility(View.GONE);
                // Cancel reloads the game list with an empty query for page 'gift' through the
                // fragment's static instance, then clears the field; clearing fires
                // afterTextChanged, which returns early on empty text, so no search is sent.
                GameListFragment.getInstance().getGameData("","gift",true);
                etSearch.setText("");
                GiftListFragment.getInstance().changUI(false);
                break;
            default:
                break;
        }
    }


    /**
     * Starts GameOrAccountSearchActivity, not this activity, with the catalog passed as the
     * 'catalog' extra.
     */
    public static void start(Context context, String catalog) {
        Intent starter = new Intent(context, GameOrAccountSearchActivity.class);
        starter.putExtra("catalog", catalog);
        context.startActivity(starter);
    }

    /**
     * 搜索请求
     */
    private void searchGame(final String searchKey) {
        // Searches only while mActivity is set; after onDestroy it is null and the change is
        // ignored.
        if (mActivity != null) {
            dialog = new LoadingDialog(mActivity);
            // The request sends the 'game' catalog, the query, page 1, and the HsApplication
            // page-size constant under 'offset'.
            HttpParams httpParams = AppApi.getHttpParams(false);
            httpParams.put("catalog", "game");
            httpParams.put("q", searchKey);
            httpParams.put("page", 1);
            httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
            NetRequest.request(this).setParams(httpParams).
                    get(AppApi.URL_SEARCH_LIST, new HttpJsonCallBackDialog<GameListBean>() {
                        @Override
                        public void onDataSuccess(GameListBean data) {
                            dialog.dismiss();
                            // The parameter searchKey is the query this request sent. If the user
                            // has typed more since, the field differs and the result is dropped;
                            // for example, typing 'a' then 'ab' sends two requests, and the answer
                            // for 'a' returns here without being delivered.
                            if (!searchKey.equals(GiftAcivity.this.searchKey)) {
                                return;
                            }
                            // Results are passed on only when both the body and its data part are
                            // present; the gift list UI is updated either way.
                            if (data!=null && data.getData() != null) {
                                mOnGameSelectListener.onGameResponse(data.getData().getGame_list());
                            }
                            GiftListFragment.getInstance().changUI(false);
                        }

                        @Override
                        public void onJsonSuccess(int errorNo, String strMsg, String t) {
                            // These callbacks only dismiss the dialog, so error responses leave
                            // the current results unchanged.
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String completionInfo) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Receives search results; onDataSuccess calls it directly, so it must be set before a search
     * completes with data.
     */
    public void setOnGameSelectListener(OnGameSelectListener onGameSelectListener) {
        mOnGameSelectListener = onGameSelectListener;
    }

    @Override
    public void onConnectionSuccess() {

    }

    @Override
    public void onConnectionFail() {

    }


    @Override
    public boolean onKeyUp(int keyCode,KeyEvent event){

        // In search mode, back only leaves search mode and consumes the key; otherwise the
        // activity finishes and false is still returned.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if (mSearchLL.getVisibility() == View.VISIBLE) {
                headLL.setVisibility(View.VISIBLE);
                mSearchLL.setVisibility(View.GONE);
                return true;
            }else {
                finish();
            }

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
        // The static instance is cleared only if it still points to this activity, so a newer
        // instance that was already published is not lost.
        if (instance == this) {
            instance = null;
        }
    }
}
