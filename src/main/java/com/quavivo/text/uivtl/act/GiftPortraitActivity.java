/*
 * Lists game gifts in one of three modes chosen by the PAGE_TYPE extra: all, recommended or
 * newest. onCreate() builds a GiftPortraitPresenter with this view; mPresenter is only set through
 * setPresenter(), and onResume() calls start() on it. The presenter then delivers lists through
 * the show* callbacks. In TYPE_ALL mode initUI() adds a header holding recommended and newest
 * horizontal strips, hidden until data arrives, plus a hot-gift title. Each strip's "see more"
 * link reopens this activity in its own mode. A tap on any gift opens GameGiftDetailActivity
 * through one shared listener.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.adapter.GiftHeaderAdapter;
import com.quavivo.text.adapter.GiftHeaderDescAdapter;
import com.quavivo.text.adapter.GiftPortraitAdapter;
import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.uivtl.contract.GiftPortraitContract;
import com.quavivo.text.uivtl.model.GiftPortraitModel;
import com.quavivo.text.uivtl.presenter.GiftPortraitPresenter;
import com.quavivo.text.view.SubTitleView;
import com.liang530.utils.BaseAppUtil;

import java.util.List;

public class GiftPortraitActivity extends BasePortraitActivity implements GiftPortraitContract.View {

    /**
     * Mode values for PAGE_TYPE; TYPE_ALL is also the default when the extra is missing.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_NEWEST = 3;

    public static final String PAGE_TYPE = "PAGE_TYPE";

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.gift_rcv)
    RecyclerView mGiftRcv;
    @BindView(R.id.action_bar_title_tv)
    TextView mActionBarTitleTv;
    private GiftPortraitContract.Presenter mPresenter;
    private int mPageType;
    private LinearLayoutManager mLayoutManager;
    private GiftPortraitAdapter mGiftPortraitAdapter;
    /**
     * The header fields below are only built in TYPE_ALL mode and stay null in the other two
     * modes.
     */
    private RecyclerView mRecommendHorizontalScrollRcv;
    private SubTitleView mRecommendSubTitleView;
    private View mRecommendView;
    private RecyclerView mNewestHorizontalScrollRcv;
    private SubTitleView mNewestSubTitleView;
    private View mNewestView;
    private GiftHeaderAdapter mGiftHeaderAdapter;
    private GiftHeaderDescAdapter mGiftHeaderDescAdapter;
    /**
     * One listener serves the main list and both header strips, so every gift tap opens the same
     * detail screen keyed by the tapped id.
     */
    private OnSubmitListener mOnSubmitListener = new OnSubmitListener() {
        @Override
        public void onSubmit(View view, long id) {
            GameGiftDetailActivity.start(GiftPortraitActivity.this, id);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is not kept here; onResume() depends on its constructor having handed
        // itself to setPresenter().
        new GiftPortraitPresenter(this, new GiftPortraitModel());
        // Presenter.start()在onResume生命周期中实现
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from a detail screen starts the presenter
        // again.
        mPresenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_portract;
    }

    @Override
    protected void initData() {
        super.initData();
        mPageType = getIntent().getIntExtra(PAGE_TYPE, TYPE_ALL);
    }

    @Override
    protected void initUI() {
        super.initUI();

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mGiftRcv.setLayoutManager(mLayoutManager);
        mGiftPortraitAdapter = new GiftPortraitAdapter();
        mGiftRcv.setAdapter(mGiftPortraitAdapter);

        // 显示头布局
        if (mPageType == TYPE_ALL) {
            // 根布局
            LinearLayout rootLinearLayout = new LinearLayout(mContext);
            // The header is a vertical LinearLayout that is full width and wraps its content; it
            // is built only for TYPE_ALL.
            rootLinearLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams headerLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLinearLayout.setLayoutParams(headerLayoutParams);

            // 推荐礼包布局
            mRecommendView = LayoutInflater.from(mContext).inflate(R.layout.gift_top_scroll_layout, null, false);
            // Stays GONE until showRecommendGift() gets a non-empty list.
            mRecommendView.setVisibility(View.GONE);
            mRecommendSubTitleView = (SubTitleView) mRecommendView.findViewById(R.id.title_bar_stv);
            mRecommendHorizontalScrollRcv = (RecyclerView) mRecommendView.findViewById(R.id.horizontal_scroll_rcv);
            mRecommendHorizontalScrollRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mGiftHeaderAdapter = new GiftHeaderAdapter();
            mRecommendHorizontalScrollRcv.setAdapter(mGiftHeaderAdapter);
            mRecommendSubTitleView.setTitle(R.string.recommend_gift);

            // 最新礼包布局
            mNewestView = LayoutInflater.from(mContext).inflate(R.layout.gift_top_scroll_layout, null, false);
            mNewestView.setVisibility(View.GONE);
            mNewestSubTitleView = (SubTitleView) mNewestView.findViewById(R.id.title_bar_stv);
            mNewestHorizontalScrollRcv = (RecyclerView) mNewestView.findViewById(R.id.horizontal_scroll_rcv);
            mNewestHorizontalScrollRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mGiftHeaderDescAdapter = new GiftHeaderDescAdapter();
            mNewestHorizontalScrollRcv.setAdapter(mGiftHeaderDescAdapter);
            mNewestSubTitleView.setTitle(R.string.newest_gift);

            // 热门礼包标题布局
            SubTitleView hootGiftTitleView = new SubTitleView(mContext);
            // The hot-gift title has no "see more" link, unlike the two strip titles.
            hootGiftTitleView.setGetMore(false);
            ViewGroup.MarginLayoutParams hootGiftLayoutParams = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            hootGiftTitleView.setLayoutParams(hootGiftLayoutParams);
            hootGiftTitleView.setTitle("热门礼包");
            // dip2px turns 20dp into pixels for the left and top padding; right and bottom padding
            // stay 0.
            hootGiftTitleView.setPadding(BaseAppUtil.dip2px(mContext,20),BaseAppUtil.dip2px(mContext, 20),0,0);

            // The order of the addView calls sets the on-screen order: recommended strip, newest
            // strip, hot-gift title.
            rootLinearLayout.addView(mRecommendView);
            rootLinearLayout.addView(mNewestView);
            rootLinearLayout.addView(hootGiftTitleView);

            // 添加主布局
            mGiftPortraitAdapter.setHeader(rootLinearLayout);
        }

        // TYPE_ALL changes nothing here, so it keeps the title text set in the layout.
        if (mPageType == TYPE_NEWEST) {
            mActionBarTitleTv.setText(R.string.newest_gift);
        } else if (mPageType == TYPE_RECOMMEND) {
            mActionBarTitleTv.setText(R.string.recommend_gift);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The subtitle views exist only in TYPE_ALL mode, so this guard is needed to avoid null
        // dereferences in the other modes.
        if (mPageType == TYPE_ALL) {

            mRecommendSubTitleView.setOnSeeMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a new instance of this screen in recommended mode; the current
                    // instance stays on the back stack.
                    GiftPortraitActivity.start(GiftPortraitActivity.this,TYPE_RECOMMEND);
                }
            });

            mNewestSubTitleView.setOnSeeMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftPortraitActivity.start(GiftPortraitActivity.this, TYPE_NEWEST);
                }
            });
        }

        // The null checks matter because the two header adapters are only created in TYPE_ALL
        // mode.
        if (mGiftHeaderAdapter != null) {
            mGiftHeaderAdapter.setOnSubmitListener(mOnSubmitListener);
        }

        if (mGiftHeaderDescAdapter != null) {
            mGiftHeaderDescAdapter.setOnSubmitListener(mOnSubmitListener);
        }

        mGiftPortraitAdapter.setOnSubmitListener(mOnSubmitListener);
    }

    @Override
    protected String getPage() {
        return GiftPortraitActivity.class.getSimpleName();
    }

    @Override
    public void setPresenter(GiftPortraitContract.Presenter presenter) {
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

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
    }

    @Override
    public void showGiftPage(List<GiftGameBean> gameBeans) {
        // A first page passes false, while showMoreGiftList() passes true to the same adapter;
        // that flag is the only difference between the two calls.
        mGiftPortraitAdapter.updateDataNotify(gameBeans, false);
    }

    @Override
    public void showRecommendGift(List<GiftGameBean> gameBeans) {
        // Precondition: TYPE_ALL mode, where initUI() created the header adapter and view. The
        // strip becomes visible only for a non-empty list, and a later empty or null list does not
        // hide it again.
        mGiftHeaderAdapter.updateDataNotify(gameBeans, false);
        if (gameBeans != null && gameBeans.size() > 0) {
            mRecommendView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNewestGift(List<GiftGameBean> gameBeans) {
        // Same rules as the recommended strip: it needs TYPE_ALL mode and is only ever switched to
        // visible.
        mGiftHeaderDescAdapter.updateDataNotify(gameBeans, false);
        if (gameBeans != null && gameBeans.size() > 0) {
            mNewestView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMoreGiftList(List<GiftGameBean> list) {
        mGiftPortraitAdapter.updateDataNotify(list, true);
    }

    @Override
    public int getPageType() {
        return mPageType;
    }

    /**
     * Opens the screen in the given mode; an unknown value shows the layout's title and no header.
     */
    public static void start(Context context, int pageType) {
        Intent intent = new Intent(context, GiftPortraitActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        context.startActivity(intent);
    }

}
