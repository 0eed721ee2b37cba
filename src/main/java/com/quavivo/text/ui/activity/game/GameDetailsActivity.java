/*
 * Shows one game's detail screen. onCreate reads the game id from the intent, wires the back
 * button, the tabbed pager and the download button, then starts two independent requests. The
 * detail response fills the title, download count and size. It also creates the DownLoadUtil
 * behind the download button, and only after that registers for EventBus events. The comment-list
 * response is used only for its per-star counts, which are averaged into the rating text and the
 * star bar. Download status and network events go to that DownLoadUtil until onDestroy
 * unregisters.
 */
package com.quavivo.text.ui.activity.game;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.R;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameDetailBean;
import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.NetConnectEvent;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.uivtl.adapter.GameDetailPagerAdapter;
import com.quavivo.text.util.DownLoadUtil;
import com.quavivo.text.view.StarBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 旧版游戏详情："game_id"指定的游戏：评分、下载次数、大小、下载按钮，下方是详情、共享、礼包、评价、资讯各页
 */
public class GameDetailsActivity extends BaseAct {
    /**
     * Intent extra key for the game id; a missing extra gives 0, which is still sent as the gameid
     * parameter of both requests.
     */
    public static final String GAME_ID = "game_id";

    StarBar mStarsCrb;
    TextView mStarsTv;
    TextView mDownloadCountTv;
    TextView mAppSizeGameDetailTv;
    Button mDownloadGameDetailBtn;
    SmartTabLayout mViewpagertabStl;
    ViewPager mFragmentsPager;

    /**
     * Read once in onCreate and shared by the pager adapter and both requests.
     */
    private long mGameID;
    /**
     * Null until the detail request succeeds, so download button clicks before then do nothing.
     */
    private DownLoadUtil mDownLoadUtil;
    private TextView mTitleTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_details;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameID = getIntent().getLongExtra(GAME_ID, 0);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bar only displays the computed average, so editing by touch is turned off.
        mStarsCrb.setCanEdit(false);
        mFragmentsPager.setAdapter(new GameDetailPagerAdapter(getSupportFragmentManager(), mGameID));
        mViewpagertabStl.setViewPager(mFragmentsPager);
        // Keeps three pages on each side of the current one alive, so switching tabs does not
        // recreate their views.
        mFragmentsPager.setOffscreenPageLimit(3);
        mDownloadGameDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownLoadUtil != null) {
                    mDownLoadUtil.onBtnClick();
                }
            }
        });
        // The two requests do not depend on each other and may finish in either order.
        requestDetail();
        requestStars();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens only after a successful detail response, so this check skips
        // unregistering when it never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void requestDetail() {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("gameid", String.valueOf(mGameID));
        NetRequest.request(this).setParams(params).get(AppApi.URL_GAME_DETAIL, new HttpJsonCallBackDialog<GameDetailBean>() {
            @Override
            public void onDataSuccess(GameDetailBean data) {
                // A missing body or data leaves the header unfilled and the download button
                // without a DownLoadUtil.
                if (data == null || data.getData() == null) {
                    return;
                }
                GameBean gameBean = data.getData();
                mTitleTv.setText(gameBean.getGamename());
                mDownloadCountTv.setText(gameBean.getDowncnt() + "次下载");
                mAppSizeGameDetailTv.setText("大小" + gameBean.getSize());
                // A repeated success replaces the previous DownLoadUtil; the event handlers
                // forward to whichever one is current.
                mDownLoadUtil = new DownLoadUtil(gameBean, mDownloadGameDetailBtn, GameDetailsActivity.this);
                // Registering only here guarantees mDownLoadUtil is set before any event handler
                // runs; the check stops a second success from registering twice, which EventBus
                // rejects with an exception.
                if (!EventBus.getDefault().isRegistered(GameDetailsActivity.this)) {
                    EventBus.getDefault().register(GameDetailsActivity.this);
                }
                mDownLoadUtil.updateUI();
            }

            @Override
            public void onJsonSuccess(int code, String msg, String strJson) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
            }
        });
    }

    /** 按各星级人数算平均分 */
    private void requestStars() {
        // Requests the first page of comments only for the per-star totals that come with it; the
        // comment items are not read.
        HttpParams params = AppApi.getHttpParams(false);
        params.put("gameid", String.valueOf(mGameID));
        params.put("page", 1);
        params.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(this).setParams(params).get(AppApi.URL_COMMENT_LIST, new HttpJsonCallBackDialog<LeaseCommentBean>() {
            @Override
            public void onDataSuccess(LeaseCommentBean data) {
                if (data == null || data.getData() == null) {
                    return;
                }
                LeaseCommentBean.DataBean d = data.getData();
                int sum = d.getFive_star_count() + d.getFour_star_count() + d.getThree_star_count()
                        + d.getTwo_star_count() + d.getOne_star_count();
                // With no ratings the average would be 0/0, so a no-score text is shown instead
                // and the star bar is left unchanged.
                if (sum == 0) {
                    mStarsTv.setText(R.string.game_no_score);
                    return;
                }
                // Weighted mean, e.g. 2 five-star and 1 three-star ratings give (10 + 3) / 3 =
                // 4.33, shown as "4.3"; the float factors keep the division from truncating.
                float star = (5f * d.getFive_star_count() + 4f * d.getFour_star_count() + 3f * d.getThree_star_count()
                        + 2f * d.getTwo_star_count() + d.getOne_star_count()) / sum;
                mStarsTv.setText(String.format("%.1f", star));
                mStarsCrb.setStarMark(star);
            }

            @Override
            public void onJsonSuccess(int code, String msg, String strJson) {
            }
        });
    }

    /**
     * Delivered on the main thread; forwards download status changes to mDownLoadUtil, which
     * exists before this object is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(DownStatusChangeEvent change) {
        mDownLoadUtil.onDwonFileStatusChange(change);
    }

    /**
     * Forwards connectivity changes to the same DownLoadUtil, also on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent event) {
        mDownLoadUtil.onNetConnectEvent(event);
    }
}
