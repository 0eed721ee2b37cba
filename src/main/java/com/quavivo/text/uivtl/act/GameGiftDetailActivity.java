/*
 * Shows the gift packages of one game in two tabs, personal gifts and member gifts, under a
 * collapsing header with the game's details and a download button. The activity creates its
 * presenter, which hands itself back through setPresenter, and from then on talks to it in both
 * directions. Opening a tab asks the presenter for that tab's list only when the tab's adapter is
 * empty, and the presenter answers through showPersonalList, showVipList, showGameInfo and
 * onGiftGet. Claiming a gift stores the tab and row under the gift id, so the later success
 * callback can mark the right row. Download state lives in a DownLoadUtil that EventBus events
 * keep up to date.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.game.sdk.log.L;
import com.quavivo.text.R;
import com.quavivo.text.adapter.GameGiftDetailAdapter;
import com.quavivo.text.bean.DownStatusChangeEvent;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.bean.NetConnectEvent;
import com.quavivo.text.listener.OnGiftSelectedListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.contract.GameGiftDetailContract;
import com.quavivo.text.uivtl.model.GameGiftDetailModel;
import com.quavivo.text.uivtl.presenter.GameGiftDetailPresenter;
import com.quavivo.text.util.DownLoadUtil;
import com.quavivo.text.util.StatusBarUtils;
import com.quavivo.text.view.SideFragmentTabView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameGiftDetailActivity extends BasePortraitActivity implements GameGiftDetailContract.View {

    @BindView(R.id.top_tab_bar_sftv)
    SideFragmentTabView mTopTabBarSftv;
    @BindView(R.id.game_icon_riv)
    RoundedImageView mGameIconRiv;
    @BindView(R.id.game_name_tv)
    TextView mGameNameTv;
    @BindView(R.id.game_info_tv)
    TextView mGameInfoTv;
    @BindView(R.id.gift_count_tv)
    TextView mGiftCountTv;
    @BindView(R.id.game_download_btn)
    Button mGameDownloadBtn;
    @BindView(R.id.back_btn_iv)
    ImageView mBackBtnIv;
    @BindView(R.id.gift_list_rcv)
    RecyclerView mGiftListRcv;
    @BindView(R.id.background_img_iv)
    ImageView mBackgroundImgIv;
    @BindView(R.id.fake_back_rl)
    RelativeLayout mFakeBackRl;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.no_data_iv)
    ImageView mEmptyIv;
    /**
     * Each tab keeps its own adapter and data, so switching tabs only swaps which adapter the
     * shared RecyclerView shows.
     */
    private GameGiftDetailAdapter mGameGiftDetailAdapter;
    private GameGiftDetailAdapter mVipGiftDetailAdapter;
    /**
     * -1 means no tab has been clicked yet. Tab 0 is highlighted at start, but a first click on it
     * still loads its content because -1 differs from 0.
     */
    private int mLastFocusedItem = -1;
    private GameGiftDetailContract.Presenter mPresenter;
    private LoadingDialog mLoading;
    private LinearLayoutManager mLayout;
    private DownLoadUtil mDownLoadUtil;
    private String mBackImage;
    private long mGameID = -1;
    /**
     * Maps a gift id to the tab and row it was claimed from; a second claim of the same id
     * replaces the earlier entry.
     */
    private LongSparseArray<PositionHolder> mPositionArray = new LongSparseArray<>();
    public static final String GAME_ID = "game_id";
    /**
     * 0 means the header is partly collapsed, 1 fully expanded and 2 fully collapsed. The status
     * bar icons change only when this value changes.
     */
    private int mCurrentState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transluteStatusBar(this, false);
        // The new presenter is not kept here, and mPresenter is only assigned in setPresenter.
        // start() on the next line therefore depends on that call having already been made.
        new GameGiftDetailPresenter(this, new GameGiftDetailModel());
        mPresenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_gift_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Stays -1 when the intent carries no id. start() never launches the screen with an id of
        // zero or less.
        mGameID = getIntent().getLongExtra(GAME_ID, -1);
    }

    @Override
    protected void initUI() {
        super.initUI();
        mLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mGiftListRcv.setLayoutManager(mLayout);
        mGameGiftDetailAdapter = new GameGiftDetailAdapter();
        mVipGiftDetailAdapter = new GameGiftDetailAdapter();
        mGiftListRcv.setAdapter(mGameGiftDetailAdapter);
        List<String> titleList = new ArrayList<>();
        titleList.add("个人礼包");
        titleList.add("会员礼包");
        // Tab index 0 is the personal list and index 1 the member list; switchContent and
        // receiveGift use the same numbering.
        mTopTabBarSftv.addTabItem(titleList, R.layout.item_portrait_indicator, R.id.title_tv, this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mGiftListRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last = mLayout.findLastVisibleItemPosition();
                L.e("last : " + last);
            }
        });
        mTopTabBarSftv.setOnItemClickListener(new SideFragmentTabView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // A repeated click on the current tab is ignored, so its list is neither reloaded
                // nor redrawn.
                if (mLastFocusedItem == index) {
                    return;
                }
                mLastFocusedItem = index;
                mTopTabBarSftv.focusIndicator(view);
                switchContent(index);
            }
        });

        mGameDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mDownLoadUtil only exists once showGameInfo has run, so the button does nothing
                // until the game info has arrived.
                if (mDownLoadUtil != null) {
                    mDownLoadUtil.onBtnClick();
                }
            }
        });

        mGameIconRiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailPortraitActivity.start(mContext, mGameID);
            }
        });
        // Tab 0 is only shown as selected here; nothing is loaded for it at this point.
        mTopTabBarSftv.getChildAt(0).setSelected(true);
        mBackBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGameGiftDetailAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View v, long giftID) {
                // The first argument tells receiveGift which tab the claim came from: 0 for
                // personal, 1 for member.
                receiveGift(0, v, giftID);
            }

        });
        mVipGiftDetailAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View v, long giftID) {
                receiveGift(1, v, giftID);
            }

        });
        OnGiftSelectedListener onGiftSelectedListener = new OnGiftSelectedListener() {
            @Override
            public void onGiftSelectedListener(GiftCodeBean.Gift dataBean) {
                // mBackImage is still null if showGameInfo has not run or the game had no images.
                GiftContentDetailActivity.start(GameGiftDetailActivity.this, mBackImage, dataBean);
            }
        };
        mGameGiftDetailAdapter.setOnGiftSelectedListener(onGiftSelectedListener);
        mVipGiftDetailAdapter.setOnGiftSelectedListener(onGiftSelectedListener);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: with a total scroll range of 300, an offset of 0 gives state 1 with
                // light icons, -120 gives state 0 with light icons, and -300 gives state 2 with
                // dark icons.
                if (verticalOffset == 0) {   //全部展开
                    if (mCurrentState != 1) {
                        StatusBarUtils.switchStatusBarIconInDarkMode(GameGiftDetailActivity.this, false);
                    }
                    mCurrentState = 1;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) { //全部折叠
                    if (mCurrentState != 2) {
                        StatusBarUtils.switchStatusBarIconInDarkMode(GameGiftDetailActivity.this, true);// dark status bar icons
                    }
                    mCurrentState = 2;
                } else {
                    if (mCurrentState != 0) {
                        StatusBarUtils.switchStatusBarIconInDarkMode(GameGiftDetailActivity.this, false);
                    }
                    mCurrentState = 0;
                }
            }
        });
    }

    private void receiveGift(int type, View v, long giftID) {
        // The clicked view's tag must hold the row position as an Integer; a null or non-Integer
        // tag makes this unboxing cast throw.
        int position = (int) v.getTag();
        PositionHolder holder = new PositionHolder();
        holder.type = type;
        holder.position = position;
        mPositionArray.put(giftID, holder);
        mPresenter.requestGetGift(giftID);
    }

    /**
     * Swaps in the tab's adapter, then fetches data only if that adapter is still empty, otherwise
     * just redraws the rows it already holds. Indexes other than 0 and 1 change nothing.
     */
    private void switchContent(int index) {
        switch (index) {
            case 0:
                mGiftListRcv.setAdapter(mGameGiftDetailAdapter);
                if (mGameGiftDetailAdapter.getItemCount() <= 0) {
                    mPresenter.requestGiftList();
                } else {
                    mGameGiftDetailAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                mGiftListRcv.setAdapter(mVipGiftDetailAdapter);
                if (mVipGiftDetailAdapter.getItemCount() <= 0) {
                    mPresenter.requestVipGiftList();
                } else {
                    mVipGiftDetailAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected String getPage() {
        return GameGiftDetailActivity.class.getSimpleName();
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    @Override
    public void setPresenter(GameGiftDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        // Keeps a single dialog while one is already showing; otherwise a fresh LoadingDialog
        // replaces the old reference.
        if (mLoading != null && mLoading.isShowing()) {
            return;
        }
        mLoading = new LoadingDialog(mContext, "Loading");
    }

    @Override
    public void stopLoading() {
        // Depends on showLoading having created mLoading first.
        mLoading.dismiss();
    }

    @Override
    public void showError() {

    }

    public static void start(Context context, long id) {
        // Rejects zero and negative ids with a toast instead of opening the screen.
        if (id <= 0) {
            Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, GameGiftDetailActivity.class);
        intent.putExtra(GAME_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void showPersonalList(List<GiftCodeBean.Gift> giftList, boolean isNext) {
        // Results go to the matching adapter even when the other tab is on screen, so each list is
        // ready when its tab is opened.
        mGameGiftDetailAdapter.updateDataNotify(giftList, isNext);
    }

    @Override
    public void showVipList(List<GiftCodeBean.Gift> giftList, boolean isNext) {
        mVipGiftDetailAdapter.updateDataNotify(giftList, isNext);
    }

    @Override
    public long getGameID() {
        return mGameID;
    }

    @Override
    public void onGiftContentSelected() {
        // Only changes which tab view looks selected; it neither switches the adapter nor updates
        // mLastFocusedItem.
        mTopTabBarSftv.getChildAt(0).setSelected(true);
        mTopTabBarSftv.getChildAt(1).setSelected(false);
    }

    @Override
    public void onVipGiftSelected() {
        mTopTabBarSftv.getChildAt(0).setSelected(false);
        mTopTabBarSftv.getChildAt(1).setSelected(true);
    }

    @Override
    public void showGameInfo(GameBean gameBean, String typeName) {
        mGameNameTv.setText(gameBean.getGamename());
        // Example: a size of "120M" with a null typeName and a language of "中文" gives "120M | 中文".
        mGameInfoTv.setText(gameBean.getSize() + " | " + (typeName == null ? gameBean.getLang() : typeName));
        mGiftCountTv.setText(gameBean.getGiftcnt());
        if (!TextUtils.isEmpty(gameBean.getIcon())) {
            Glide.with(this).load(gameBean.getIcon()).placeholder(R.color.active_bg).into(mGameIconRiv);
        }
        if (gameBean.getImage() != null && gameBean.getImage().size() > 0) {
            // Only the first image is used, both as this background and as the image later passed
            // on to GiftContentDetailActivity.
            mBackImage = gameBean.getImage().get(0);
            Glide.with(this).load(mBackImage).placeholder(R.color.active_bg).into(mBackgroundImgIv);
        }
        initDownload(gameBean);
    }

    @Override
    public void onGiftGet(long giftID) {
        // Uses the holder stored by receiveGift to find which adapter and row to mark as received.
        PositionHolder holder = mPositionArray.get(giftID);
        if (holder.type == 0) {
            mGameGiftDetailAdapter.markReceiveByPosition(holder.position);
            mGameGiftDetailAdapter.notifyDataSetChanged();
        } else if (holder.type == 1) {
            mVipGiftDetailAdapter.markReceiveByPosition(holder.position);
            mVipGiftDetailAdapter.notifyDataSetChanged();
        }
    }

    /*下载区域代码开始*/

    /**
     * 初始化下载
     */
    private void initDownload(GameBean gameBean) {
        // A new DownLoadUtil is built each time game info is shown, and it replaces any earlier
        // one.
        mDownLoadUtil = new DownLoadUtil(gameBean, mGameDownloadBtn, this);
        // The isRegistered check keeps repeated calls from registering twice, which EventBus
        // rejects with an exception. Registering only after mDownLoadUtil exists means the
        // handlers below never see it null.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mDownLoadUtil.updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDwonFileStatusChange(final DownStatusChangeEvent event) {
        // Runs on the main thread, so DownLoadUtil can update the button directly.
        mDownLoadUtil.onDwonFileStatusChange(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent event) {
        mDownLoadUtil.onNetConnectEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from holding and calling the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * type is 0 for the personal list or 1 for the member list; position is the row index inside
     * that list's adapter.
     */
    class PositionHolder {
        public int type;
        public int position;
    }

}
