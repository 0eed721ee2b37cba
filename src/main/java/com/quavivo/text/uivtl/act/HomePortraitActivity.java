/*
 * Portrait home screen that auto-scrolls a banner pager, pauses that scrolling while the banner
 * area is touched, and attaches a platform adapter to one share list. onCreate builds a
 * HomePortraitPresenter with a HomeDataModel and this activity as its view. mPresenter is assigned
 * only through setPresenter, and onResume calls start() on it each time the screen resumes.
 * Through the HomeContract.View callbacks, showHomePage closes the loading dialog and restarts
 * banner scrolling.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.game.sdk.log.L;
import com.quavivo.text.R;
import com.quavivo.text.adapter.BannerPagerAdapter;
import com.quavivo.text.adapter.PlatformShareAdapter;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.adapter.MainFuctionAdapter;
import com.quavivo.text.uivtl.contract.HomeContract;
import com.quavivo.text.uivtl.model.HomeDataModel;
import com.quavivo.text.uivtl.presenter.HomePortraitPresenter;
import com.quavivo.text.util.Comm;
import com.quavivo.text.view.ReactiveRelativeLayout;
import com.quavivo.text.view.SubTitleView;

import java.util.ArrayList;
import java.util.List;

//主界面
public class HomePortraitActivity extends BasePortraitActivity implements HomeContract.View{

    @BindView(R.id.home_banner_pager)
    ViewPager mHomeBannerPager;
    /**
     * Wraps the banner pager; its touch callbacks pause and resume the controller's automatic
     * paging.
     */
    @BindView(R.id.react_banner_rrl)
    ReactiveRelativeLayout mReactBannerRrl;
    @BindView(R.id.function_button_rcv)
    RecyclerView mfunctionBtnRcy;

    @BindView(R.id.official_share_rcv)
    RecyclerView mOfficialShareRcv;
    @BindView(R.id.auv_share_rcv)
    RecyclerView mAuvShareRcv;
    @BindView(R.id.player_share_rcv)
    RecyclerView mPlayerShareRcv;

    @BindView(R.id.official_share_stv)
    SubTitleView mOfficialShareStv;
    @BindView(R.id.auv_share_stv)
    SubTitleView mAUVShareStv;
    @BindView(R.id.player_share_stv)
    SubTitleView mPlayerShareStv;

    private BannerPagerAdapter mBannerPagerAdapter;
    /**
     * Built in initUI and used by the touch callbacks and showHomePage, so initUI must have run
     * before either of them.
     */
    private BannerPagerAdapter.HomeBannerController mHomeBannerController;
    /**
     * Created in showLoading and dismissed in stopLoading; stopLoading reads this field, so
     * showLoading has to have run first.
     */
    private LoadingDialog mLoading;
    /**
     * Assigned only in setPresenter; onResume calls start() on it.
     */
    private HomeContract.Presenter mPresenter;

    MainFuctionAdapter mFuctionAdapter;
    List<MenuBean> mMenuBeanList=new ArrayList<>();

    PlatformShareAdapter mPlatformShareAdapter;
    /**
     * Starts empty and is handed to mPlatformShareAdapter in initEvent.
     */
    List<AccountDetialBean> mPlatformList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not stored here; mPresenter is set only when setPresenter is
        // called.
        new HomePortraitPresenter(this, new HomeDataModel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the presenter's start work repeats each
        // time the user returns to this screen.
        mPresenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_portrait;
    }

    @Override
    protected void initUI() {
        super.initUI();
        //装载首页的广告信息
        mBannerPagerAdapter = new BannerPagerAdapter(mContext, null);
        mHomeBannerPager.setAdapter(mBannerPagerAdapter);
        // Passing true tells ViewPager to draw pages from last to first, while GalleryTransformer
        // adjusts each page as it scrolls.
        mHomeBannerPager.setPageTransformer(true, new BannerPagerAdapter.GalleryTransformer());
        // Keeps two pages on each side of the current one attached, so neighbouring banners stay
        // built while the transformer moves them.
        mHomeBannerPager.setOffscreenPageLimit(2);
        mHomeBannerController = new BannerPagerAdapter.HomeBannerController(mHomeBannerPager);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // A finger down on the banner area stops automatic paging. Lifting or cancelling restarts
        // it with the page count last given to the controller.
        mReactBannerRrl.setOnTouchEventListener(new ReactiveRelativeLayout.OnTouchEventListener() {
            @Override
            public void onDown(MotionEvent ev) {
                L.e("stop");
                mHomeBannerController.stopScroll();
            }

            @Override
            public void onUp(MotionEvent ev) {
                mHomeBannerController.startScroll(mHomeBannerController.getLastSettedPageCount());
            }

            @Override
            public void onCancel(MotionEvent ev) {
                mHomeBannerController.startScroll(mHomeBannerController.getLastSettedPageCount());
            }

            @Override
            public void onMove(MotionEvent ev) {

            }
        });

        // Only logs the raw action code; returning false leaves the event unconsumed, so normal
        // touch handling continues.
        mReactBannerRrl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                L.e("action : "+action);
                return false;
            }
        });

        mPlatformShareAdapter=new PlatformShareAdapter(mPlatformList);
        // Only the AUV share list gets this layout manager here.
        mAuvShareRcv.setLayoutManager(Comm.getNotScrollManager(this));
        mAuvShareRcv.setAdapter(mPlatformShareAdapter);
    }

    @Override
    protected String getPage() {
        return "HomePortraitActivity";
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and overwrites the reference to any earlier one.
        mLoading = new LoadingDialog(mContext,"Loading");
    }

    @Override
    public void stopLoading() {
        mLoading.dismiss();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showHomePage() {
        stopLoading();
        ArrayList<String> strings = new ArrayList<>();
        // Builds the strings "0" to "6"; only the list size, 7, is used below, as the page count
        // for startScroll.
        for (int i = 0; i < 7; i++) {
            strings.add(i+"");
        }
        mBannerPagerAdapter.updateBannerData(null);
        // Starts paging with a count of 7 and true as the second argument; later touch releases
        // restart it with getLastSettedPageCount instead.
        mHomeBannerController.startScroll(strings.size(),true);
    }

    /**
     * Launches this screen from any Context through an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent=new Intent(context, HomePortraitActivity.class);
        context.startActivity(intent);
    }
}
