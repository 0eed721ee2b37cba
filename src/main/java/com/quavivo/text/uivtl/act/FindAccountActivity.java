/*
 * Lets the user pick a game, a platform and a server region from three drop-down views, then opens
 * FindAccountResultActivity with those picks. Each drop-down reports its choice to
 * onResult(SelectRecycleGameBean, String) under the label it was given, and a game pick also
 * passes the game id on to the other two drop-downs. Searching needs a game id or a platform id
 * that is not null, not empty and not "0". The presenter reaches this class only through
 * setPresenter and is started on every onResume.
 */
package com.quavivo.text.uivtl.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.sdk.log.T;
import com.quavivo.text.R;
import com.quavivo.text.bean.FindAccountBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.contract.FindAccountContract;
import com.quavivo.text.uivtl.dlg.FindAccountDialog;
import com.quavivo.text.uivtl.model.FindAccountModel;
import com.quavivo.text.uivtl.presenter.FindAccountPresenter;
import com.quavivo.text.view.SelectDropDownView;

import java.util.List;

public class FindAccountActivity extends BasePortraitActivity implements FindAccountContract.View, View.OnClickListener, FindAccountDialog.FindResultListener {

    @BindView(R.id.select_game_view)
    SelectDropDownView mSelectGameView;
    @BindView(R.id.select_platform_view)
    SelectDropDownView mSelectPlatformView;
    @BindView(R.id.select_service_view)
    SelectDropDownView mSelectServiceView;
    @BindView(R.id.search_account_tv)
    TextView mSearchAccountTv;

    /**
     * Set only by setPresenter. onResume calls start on it, so a presenter must have registered
     * itself before then.
     */
    private FindAccountContract.Presenter mPresenter;
    /**
     * mGameId and mGameName are static, but onCreate clears them so each new instance starts with
     * no game picked. mPid and mPName start empty every time.
     */
    private static String mGameId;
    private static String mGameName;
    private String mPid = "";
    private String mPName = "";
    /**
     * getInstance fills this lazily with double-checked locking on the class object. The instance
     * comes from the constructor, not from an Intent launch.
     */
    private static FindAccountActivity sInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter object is not kept here, and mPresenter gets its value through
        // setPresenter.
        new FindAccountPresenter(this, new FindAccountModel());
        // Clears the static picks left by any earlier instance, so a new screen starts with no
        // game chosen.
        mGameId = null;
        mGameName = null;
        initEvent();
    }

    public static FindAccountActivity getInstance() {
        if (sInstance == null) {
            synchronized (FindAccountActivity.class) {
                if (sInstance == null) {
                    sInstance = new FindAccountActivity();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    protected void initEvent() {
        // Each drop-down gets three things: a label ("游戏" game, "平台" platform, "区服" server region)
        // that onResult compares to tell which pick arrived, an API path for its options, and this
        // activity as its result listener.
        mSelectGameView.setViewData(false, R.drawable.find_acc_game_img, "游戏", AppApi.QUERY_ALL_GAME, this);
        mSelectGameView.setText("选择游戏");
        mSelectPlatformView.setViewData(false, R.drawable.find_acc_platform_img, "平台", AppApi.SHARE_ACCOUNT_PLATFORM_SEARCH, this);
        mSelectPlatformView.setText("全部平台");
        mSelectServiceView.setViewData(false, R.drawable.find_acc_service_img, "区服", AppApi.SEARCH_GAME_QF, this);
        mSelectServiceView.setText("全部区服");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_account;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    public void setPresenter(FindAccountContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    @OnClick({R.id.back_iv, R.id.search_account_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_account_tv:
                // Either id alone is enough. For example, game "12" with platform "" passes, while
                // game "0" with platform "" fails, and so does game null with platform "0".
                if ((mGameId != null && !mGameId.equals("0") && !mGameId.equals("")) || (mPid != null && !mPid.equals("0") && !mPid.equals(""))) {
                    //传递id和游戏名，平台，区服
                    Intent intent = new Intent(this, FindAccountResultActivity.class);
                    intent.putExtra("gameId", mGameId);
                    intent.putExtra("gameName", mGameName);
                    // The platform and server names come from the drop-downs' getText rather than
                    // from stored fields, so they carry whatever text each drop-down currently
                    // shows.
                    intent.putExtra("pName", mSelectPlatformView.getText());
                    intent.putExtra("pId", mPid);
                    intent.putExtra("service", mSelectServiceView.getText());
                    startActivity(intent);
                } else {
                    T.s(this, "请选择游戏或平台");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(List<FindAccountBean> list, String type) {

    }

    /**
     * searchType is the label passed to setViewData, which is how one listener serves all three
     * drop-downs.
     */
    @Override
    public void onResult(SelectRecycleGameBean bean, String searchType) {
        if (searchType.equals("游戏")) {
            // Appending "" turns the id into a string whatever its type, so 5 becomes "5".
            mGameId = bean.getSelectId() + "";
            mGameName = bean.getSelectName();
            mSelectGameView.setText(bean.getSelectName());
            // The "全部游戏" entry gets an empty focus text instead of its own name.
            if (!"全部游戏".equals(mGameName)) {
                mSelectGameView.setFocusText(mGameName);
            } else {
                mSelectGameView.setFocusText("");
            }
            // Only a game pick updates the other drop-downs; platform and server picks do not feed
            // back into the rest.
            mSelectPlatformView.setGameId(mGameId);
            mSelectServiceView.setGameId(mGameId);
        } else if (searchType.equals("平台")) {
            mPid = bean.getSelectId() + "";
            mPName = bean.getSelectName();
            mSelectPlatformView.setText(bean.getSelectName());
        } else if (searchType.equals("区服")) {
            // The server pick is not stored in a field, and the search reads this drop-down's text
            // instead.
            mSelectServiceView.setText(bean.getSelectName());
        }

    }

    /**
     * Reads the static field, so it returns the last game picked since the latest onCreate cleared
     * it.
     */
    public String getGameId() {
        return mGameId;
    }

}
