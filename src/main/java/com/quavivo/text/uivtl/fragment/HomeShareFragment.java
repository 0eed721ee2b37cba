/*
 * Builds the share home page as one vertical list whose header holds an auto-scrolling banner, a
 * row of function buttons, a horizontal official list and a vertical platform list, and whose
 * footer is a nested two-column staggered grid of player accounts. A presenter, recreated on each
 * onResume, feeds data into the show* callbacks, which push each list into its matching adapter.
 * Taps on items and see-more links open detail or list screens, or pass the official item's
 * position back to the presenter. Banner auto-scroll is stopped when the fragment stops, is hidden
 * or is touched, and restarted from the controller's last stored page count.
 */
package com.quavivo.text.uivtl.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BannerPagerAdapter;
import com.quavivo.text.adapter.HomeOfficialShareAdapter;
import com.quavivo.text.adapter.HomePlayerAccountHeaderAdapter;
import com.quavivo.text.adapter.PlatformShareNewAdapter;
import com.quavivo.text.bean.HomeBannerBean;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.OnRefreshListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.activity.account.AccountSearchActivity;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.AuvAndPlayerAccountActivity;
import com.quavivo.text.uivtl.act.OfficialAccountListActivity;
import com.quavivo.text.uivtl.act.OfficialAccountPortraitActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.adapter.HomeShareAdapter;
import com.quavivo.text.uivtl.adapter.MainFuctionAdapter;
import com.quavivo.text.uivtl.contract.HomeShareContract;
import com.quavivo.text.uivtl.dlg.GuideDialog;
import com.quavivo.text.uivtl.model.HomeShareModel;
import com.quavivo.text.uivtl.presenter.HomeSharePresenter;
import com.quavivo.text.util.NullUtil;
import com.quavivo.text.util.SysPreferenceManager;
import com.quavivo.text.view.LoadMoreFooter;
import com.quavivo.text.view.ReactiveRelativeLayout;
import com.quavivo.text.view.SubTitleView;
import com.liang530.utils.BaseAppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-分享
 */
public class HomeShareFragment extends BaseFragment implements HomeShareContract.View, OnRefreshListener {

    public static final String HOME_SHARE_FG = "HOME_SHARE_FG";
    private HomeShareContract.Presenter mPresenter;
    /**
     * banner相关
     */
    private ViewPager mHomeBannerPager;
    private BannerPagerAdapter mBannerPagerAdapter;
    private BannerPagerAdapter.HomeBannerController mHomeBannerController;
    private ReactiveRelativeLayout mReactBannerRrl;
    private List<HomeBannerBean> mHomeBannerBeanList = new ArrayList<>();

    /**
     * 功能按钮
     */
    private RecyclerView mFunctionButtonRcv;
    private MainFuctionAdapter mMainFuctionAdapter;
    private List<MenuBean> mMainFuctionList = new ArrayList<>();

    /**
     * 官方托管
     */
    private SubTitleView mOfficialShareStv;
    private RecyclerView mOfficialShareRcv;
    private HomeOfficialShareAdapter mHomeOfficialShareAdapter;
    private List<OrderAccountBean.OrderAccount> mOfficialList = new ArrayList<>();

    /**
     * 模拟器+交易平台
     */
    private SubTitleView mAuvShareStv;
    private RecyclerView mAuvShareRcv;
    private PlatformShareNewAdapter mPlatformShareAdapter;
    private List<LeaseAccountBean.LeaseAccount> mPlatformList = new ArrayList<>();

    /**
     * 玩家转卖
     */
    private SubTitleView mPlayerShareStv;
    /**
     * Package-private because the generated binding assigns this field directly; it is bound from
     * the fragment layout, not from the header.
     */
    @BindView(R.id.player_share_rcv)
    RecyclerView mPlayerShareRcv;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private HomePlayerAccountHeaderAdapter mHomePlayerAccountAdapter;
    private RecyclerView mFooter;
    private LoadingDialog mLoading;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    private List<StaggeredAccountListBean.StaggeredAccountBean> mHomePlayerList = new ArrayList<>();
    private LoadMoreFooter mLoadMoreFooter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the two @BindView fields live in this layout; the header views are in a separately
        // inflated layout and are looked up by hand in initUI.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_share, null, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initEvent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Hiding a fragment does not trigger onStop, so auto-scroll is stopped here; on reshow
            // it resumes with the page count the controller last stored, not the adapter's count.
            mHomeBannerController.stopScroll();
        } else {
            mHomeBannerController.startScroll(mHomeBannerController.getLastSettedPageCount());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mHomeBannerController.stopScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter and model are built on every resume. mPresenter is assigned only in
        // setPresenter, so the start() call below needs this constructor to have passed the
        // presenter to setPresenter.
        new HomeSharePresenter(this, new HomeShareModel());
        mPresenter.start();
        //注意：当banner数据为空时，不进行滚动。
        if (mBannerPagerAdapter != null && mBannerPagerAdapter.getCount() > 0 && !mHomeBannerController.isScrolling()) {
            // Skipped when no banner data is loaded yet or the controller is already scrolling, so
            // a resume does not restart a running scroll.
            mHomeBannerController.startScroll(mBannerPagerAdapter.getDataCount(), true);
        }
    }

    /**
     * 初始化UI
     */
    protected void initUI() {
        // The header is inflated on its own and later handed to HomeShareAdapter, so its views are
        // found with findViewById rather than ButterKnife.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_share_fragment_header, null, false);
        mHomeBannerPager = (ViewPager) header.findViewById(R.id.home_banner_pager);
        mReactBannerRrl = (ReactiveRelativeLayout) header.findViewById(R.id.react_banner_rrl);
        //设置功能按钮
        mFunctionButtonRcv = (RecyclerView) header.findViewById(R.id.function_button_rcv);
        //官方托管
        mOfficialShareStv = (SubTitleView) header.findViewById(R.id.official_share_stv);
        mOfficialShareRcv = (RecyclerView) header.findViewById(R.id.official_share_rcv);
        //模拟器+交易平台
        mAuvShareStv = (SubTitleView) header.findViewById(R.id.auv_share_stv);
        mAuvShareRcv = (RecyclerView) header.findViewById(R.id.auv_share_rcv);
        //玩家转卖
        mPlayerShareStv = (SubTitleView) header.findViewById(R.id.player_share_stv);

        //banner相关
        mBannerPagerAdapter = new BannerPagerAdapter(getActivity(), null);
        mBannerPagerAdapter.setType("home_share");
        mHomeBannerPager.setAdapter(mBannerPagerAdapter);
        mHomeBannerPager.setPageTransformer(true, new BannerPagerAdapter.GalleryTransformer());
        // Keeps up to three pages on each side of the current banner attached.
        mHomeBannerPager.setOffscreenPageLimit(3);
        mHomeBannerController = new BannerPagerAdapter.HomeBannerController(mHomeBannerPager);
        //屏幕宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // Example: on a 1080 px wide screen where dip2px returns 36 for 12 dp, 900 for 300 dp and
        // 234 for 78 dp, paddingOutside is 972, spacingLeft is (1080 - 972) / 2 = 54, itemWidth is
        // 936 and itemSpacing is (1080 - 936 - 108) / 8 = 4 after integer division.
        final int screenWidth = size.x;
        //banner间隔
        final int spacingBanner = BaseAppUtil.dip2px(getActivity(), 12);
        //banner宽度
        final int bannerWidth = BaseAppUtil.dip2px(getActivity(), 300);
        //banner加两边间隔的宽度
        final int paddingOutside = spacingBanner * 2 + bannerWidth;
        //两边间隔
        final int spacingLeft = (screenWidth - paddingOutside) / 2;
        //四个按钮宽度,整体宽度
        final int itemWidth = BaseAppUtil.dip2px(getActivity(), 78) * 4;
        //每个item单侧的间隔
        final int itemSpacing = (screenWidth - itemWidth - spacingLeft * 2) / 8;
        //设置功能按钮
        mFunctionButtonRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mMainFuctionAdapter = new MainFuctionAdapter();
        mFunctionButtonRcv.setAdapter(mMainFuctionAdapter);

        // The width left over is divided by 8 because each of the four buttons gets itemSpacing on
        // both sides; the first button's left and the last button's right also get spacingLeft, so
        // the row's outer edges keep the same margin computed around the banner. With a single
        // item only the first branch applies, leaving its right side at itemSpacing.
        mFunctionButtonRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.set(spacingLeft + itemSpacing, 0, itemSpacing, 0);
                } else if (childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(itemSpacing, 0, spacingLeft + itemSpacing, 0);
                } else {
                    outRect.set(itemSpacing, 0, itemSpacing, 0);
                }
            }
        });

        //官方托管
        mOfficialShareRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mHomeOfficialShareAdapter = new HomeOfficialShareAdapter();
        mOfficialShareRcv.setAdapter(mHomeOfficialShareAdapter);
        mOfficialShareRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    // Only the first card gets a 16 dp left inset; the decoration gives the other
                    // cards no offset.
                    outRect.set(BaseAppUtil.dip2px(getActivity(), 16), 0, 0, 0);
                }
            }
        });

        //模拟器+交易平台
        mAuvShareRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mPlatformShareAdapter = new PlatformShareNewAdapter();
        mPlatformShareAdapter.setMaxItemCount(4);
        mAuvShareRcv.setAdapter(mPlatformShareAdapter);

        //玩家转卖
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mHomePlayerAccountAdapter = new HomePlayerAccountHeaderAdapter();
        // The outer list scrolls the whole page: HomeShareAdapter holds the header view and the
        // footer, which is itself a RecyclerView laid out as the two-column staggered grid of
        // player accounts.
        mPlayerShareRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        HomeShareAdapter homeShareAdapter = new HomeShareAdapter();
        mPlayerShareRcv.setAdapter(homeShareAdapter);
        mFooter = new RecyclerView(getActivity());
        mFooter.setPadding(BaseAppUtil.dip2px(getActivity(), 10), 0, BaseAppUtil.dip2px(getActivity(), 10), 0);
        // Match-parent width and wrap-content height let the nested grid take its full content
        // height inside the outer list, with 10 dp padding on each side.
        mFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooter.setLayoutManager(mStaggeredGridLayoutManager);
        mFooter.setAdapter(mHomePlayerAccountAdapter);
        homeShareAdapter.setFooter(mFooter);
        homeShareAdapter.setHeader(header);
        // Refreshes the outer list once both header and footer are set.
        homeShareAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化事件
     */
    protected void initEvent() {
        //触摸banner时，暂停banner自动滚动
        mReactBannerRrl.setOnTouchEventListener(new ReactiveRelativeLayout.OnTouchEventListener() {
            @Override
            public void onDown(MotionEvent ev) {
                // Touch down pauses auto-scroll; up and cancel both restart it from the stored
                // page count, so a cancelled gesture does not leave the banner frozen.
                mHomeBannerController.stopScroll();
            }

            @Override
            public void onMove(MotionEvent ev) {
            }

            @Override
            public void onUp(MotionEvent ev) {
                mHomeBannerController.startScroll(mHomeBannerController.getLastSettedPageCount());
            }

            @Override
            public void onCancel(MotionEvent ev) {
                mHomeBannerController.startScroll(mHomeBannerController.getLastSettedPageCount());
            }
        });
        //搜索
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), AccountSearchActivity.class));
            }
        });
        //官方托管
        mOfficialShareStv.setOnSeeMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficialAccountPortraitActivity.start(getActivity());
            }
        });
        //模拟器+交易平台
        mAuvShareStv.setOnSeeMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same screen serves both see-more links; the second argument is 0 from the
                // platform section and 1 from the player section.
                AuvAndPlayerAccountActivity.start(getActivity(), 0);
            }
        });
        //玩家
        mPlayerShareStv.setOnSeeMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuvAndPlayerAccountActivity.start(getActivity(), 1);
            }
        });
        //官方托管
        mHomeOfficialShareAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {

            }
        });
        //选择一个游戏
        mHomeOfficialShareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the tapped position goes to the presenter, which works out what to open
                // from it.
                mPresenter.onSelectOfficialGame(position);
            }
        });

        //模拟器+交易平台
        mPlatformShareAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
                // The id given by the platform adapter is passed straight to the detail screen.
                AuvAccountDetailPortraitActivity.start(getActivity(), id);
            }
        });
        //玩家转卖
        mHomePlayerAccountAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
                // The id given by the grid adapter in the footer is passed straight to the player
                // detail screen.
                PlayerAccountDetailPortraitActivity.start(getActivity(), id);
            }
        });
    }

    @Override
    public void setPresenter(HomeShareContract.Presenter presenter) {
        // Stores the presenter after NullUtil.checkNotNull; this is the only place mPresenter is
        // assigned.
        mPresenter = NullUtil.checkNotNull(presenter);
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
    public void showHomePage() {
    }

    @Override
    public void showHomeBanner(List<HomeBannerBean> data) {
        mBannerPagerAdapter.updateBannerData(data);
        // Each banner update restarts auto-scroll with the new list size, replacing the count the
        // controller held before.
        mHomeBannerController.startScroll(data.size(), true);
    }

    @Override
    public void showFunctionButton(List<MenuBean> list) {
        mMainFuctionAdapter.updateDataNotify(list);
    }

    @Override
    public void showMorePlayerAccount(List<StaggeredAccountListBean.StaggeredAccountBean> shareList, boolean append) {
        // The append flag is forwarded unchanged to the grid adapter in the footer.
        mHomePlayerAccountAdapter.updateDataNotify(shareList, append);
    }

    @Override
    public void showOfficialAccount(List<OrderAccountBean.OrderAccount> data) {
        mHomeOfficialShareAdapter.updateDateNotify(data);
        // The guide is built only while the stored flag is false; the flag is set right after the
        // first GuideDialog is constructed, so later data loads skip it.
        boolean isRead = SysPreferenceManager.getInstance().getSpGuideHomePageAccount();
        if (!isRead) {
            new GuideDialog(getActivity(), R.layout.guide_home_page);
            SysPreferenceManager.getInstance().setSpGuideHomePageAccount(true);
        }
    }

    @Override
    public void hideOfficialAccount() {
    }

    @Override
    public void showAuvAccount(List<LeaseAccountBean.LeaseAccount> data) {
        mPlatformShareAdapter.updateDataNotify(data);
    }

    @Override
    public void hideAuvAccount() {
    }

    @Override
    public void removeLoadMore() {

    }

    @Override
    public void startOfficialList(List<OrderAccountBean.OrderAccount> data, String title) {
        // Opens the official list screen with the data and title supplied by the presenter.
        OfficialAccountListActivity.start(getActivity(), data, title);
    }

    @Override
    public void onRefresh() {
        // A refresh asks the current presenter to request its data again.
        mPresenter.requestData();
    }
}
