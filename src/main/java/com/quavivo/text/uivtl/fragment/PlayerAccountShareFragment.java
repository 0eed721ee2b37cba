/*
 * Shows a two-column staggered list of player accounts under a header that holds a horizontal
 * hot-account row and a sort toggle, acting as the view side of an MVP contract. onViewCreated
 * builds the views, wires the listeners, then creates the presenter with its model and starts it.
 * The presenter pushes data back through showPlayerAccount, showHotAccount and removeFooterView.
 * Scrolling until the footer is the last visible item asks the presenter for the next page.
 * Tapping the sort area puts the footer back and asks the presenter to switch sort, and item
 * clicks open a detail or hot-account screen.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.listener.BeanDataCallback;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.PlayerHotAccountActivity;
import com.quavivo.text.uivtl.adapter.HotPlayerAccountAdapter;
import com.quavivo.text.uivtl.adapter.PlayerAccountShareAdapter;
import com.quavivo.text.uivtl.contract.PlayerAccountShareContract;
import com.quavivo.text.uivtl.model.PlayerAccountShareModel;
import com.quavivo.text.uivtl.presenter.PlayerAccountSharePresenter;
import com.quavivo.text.view.LoadMoreFooter;
import com.liang530.utils.BaseAppUtil;

import java.util.List;

public class PlayerAccountShareFragment extends Fragment implements PlayerAccountShareContract.View {

    /**
     * Adapter holding the header (position 0), the account items and the load-more footer; its
     * footer position drives both the full-span layout and paging.
     */
    private PlayerAccountShareAdapter mAdapter;
    private View mInflate;
    private PlayerAccountShareContract.Presenter mPresenter;
    private StaggeredGridLayoutManager mLayoutManager;
    private RecyclerView mAllAccountRcv;
    private LoadMoreFooter mLoadMoreFooter;
    private View mHeaderView;
    private RecyclerView mHotAccountRcv;
    private HotPlayerAccountAdapter mHotPlayerAccountAdapter;
    private LinearLayout mHotContentLl;
    private List<HotGameAccountBean> mData;
    private LinearLayout mSortAreaLl;
    private TextView mSortTv;

    public PlayerAccountShareFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params are set by hand: -1 is MATCH_PARENT for both
        // width and height.
        mInflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_auv_player_account_share, null, false);
        mInflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return mInflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        initEvent();

        // 绑定这个view层与mvp的关联
        new PlayerAccountSharePresenter(this, new PlayerAccountShareModel());
        mPresenter.start();
    }


    protected void initUI() {

        // 下面是全部账号界面
        mAllAccountRcv = (RecyclerView) mInflate.findViewById(R.id.all_account_rcv);

        // 热门账号
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_account_share, null, false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, set by hand because the header
        // was inflated with a null root.
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        mHotAccountRcv = (RecyclerView) mHeaderView.findViewById(R.id.hot_account_rcv);
        mSortTv = (TextView) mHeaderView.findViewById(R.id.sort_tv);
        mSortAreaLl = (LinearLayout) mHeaderView.findViewById(R.id.sort_area_ll);
        mHotContentLl = (LinearLayout) mHeaderView.findViewById(R.id.hot_content_ll);



        // 初始化排序的textview
        mSortTv.setText("最新");


        // 热门账号
        mHotAccountRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mHotPlayerAccountAdapter = new HotPlayerAccountAdapter();
        mHotAccountRcv.setAdapter(mHotPlayerAccountAdapter);
        // The hot row stays hidden until showHotAccount receives a non-empty list.
        mHotContentLl.setVisibility(View.GONE);

        // 全部账号
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAllAccountRcv.setLayoutManager(mLayoutManager);
        mAdapter = new PlayerAccountShareAdapter();
        mAllAccountRcv.setAdapter(mAdapter);

        final int dp10 = BaseAppUtil.dip2px(getActivity(), 10f);
        // 下面是给item设置padding
        mAllAccountRcv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                // view 已经附加到了窗体上面，这里可以进行view的获取。

                Handler handler = new Handler(Looper.getMainLooper());
                // Runs 80 ms later on the main thread so the child has been laid out and has a
                // window location and adapter position when they are read.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A view no longer bound gives RecyclerView.NO_POSITION (-1), which fails
                        // both checks below.
                        final int layoutPosition = mAllAccountRcv.getChildAdapterPosition(view);
                        // 位置0是header，不设置padding
                        if (layoutPosition > 0) {
                            int[] location = new int[2];
                            view.getLocationInWindow(location);
                            // A left edge past 100 px in the window marks a right-column item,
                            // which gets 10dp on its right; left-column items get it on the left.
                            // E.g. x=540 gives padding (0,0,dp10,0), x=0 gives (dp10,0,0,0).
                            if (location[0] > 100) {
                                view.setPadding(0, 0, dp10, 0);
                            } else {
                                view.setPadding(dp10, 0, 0, 0);
                            }
                        }

                        // 下面是设置footer全单元格
                        if (mAdapter.getFooter() != null && mAdapter.getOnLoadMoreFooterPosition() == layoutPosition) {
                            ViewGroup.LayoutParams lp = view.getLayoutParams();

                            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                                view.setLayoutParams(lp);
                            }
                        }
                    }
                }, 80);

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // view 已经从窗体上面移除子项
            }
        });


        mLoadMoreFooter = new LoadMoreFooter(getActivity());
        // The spinner turns before any page loads; removeFooterView stops it.
        mLoadMoreFooter.startRotate();

        mAdapter.setHeader(mHeaderView);
        mAdapter.setFooter(mLoadMoreFooter);

    }

    protected void initEvent() {

        // The SDK level is read once and captured for the color lookup in the click handler.
        final int sdk = Build.VERSION.SDK_INT;
        mSortAreaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sort pages again, so a footer removed at the last page comes back.
                mAdapter.setFooter(mLoadMoreFooter);
                mLoadMoreFooter.startRotate();
                mPresenter.showListSwitchSortFilter();

                String currentSort = mSortTv.getText().toString();

                // If the label read 最新 it becomes 最热 in red; any other text sets it back to 最新 in
                // black.
                boolean isCurrentNewest = "最新".equals(currentSort);
                mSortTv.setText(isCurrentNewest ? "最热" : "最新");

                int color;
                // ContextCompat.getColor on API 23 and up, Resources.getColor below.
                if (sdk >= 23) {
                    color = ContextCompat.getColor(getActivity(), isCurrentNewest ? R.color.red : R.color.black);
                } else {
                    color = getActivity().getResources().getColor(isCurrentNewest ? R.color.red : R.color.black);
                }
                mSortTv.setTextColor(color);

            }
        });


        // 全部列表界面的监听
        mAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View btn, long productId) {
                // productId为该账号的id
                startDetailActivity(productId);
            }
        });

        // 热门列表的监听
        mHotPlayerAccountAdapter.setDataCallback(new BeanDataCallback<HotGameAccountBean>() {
            @Override
            public void onDataCallback(HotGameAccountBean bean, String type) {
                PlayerHotAccountActivity.start(getActivity(), bean);
            }
        });

        mAllAccountRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // findLastVisibleItemPositions fills one slot per span, so this length must equal
                // the span count of 2.
                int[] info = new int[2];
                mLayoutManager.findLastVisibleItemPositions(info);

                // The larger of the two is the list's last visible item; e.g. columns ending at 7
                // and 8 give 8, and if 8 is the footer position the next page is requested.
                int index = info[0] > info[1] ? info[0] : info[1];
                Log.e("index", " = " + index);
                if (index == mAdapter.getOnLoadMoreFooterPosition()) {

                    mPresenter.requestLoadMore();

                }
            }
        });
    }

    private void startDetailActivity(long productId) {
        PlayerAccountDetailPortraitActivity.start(getActivity(), productId);
    }

    @Override
    public void setPresenter(PlayerAccountShareContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        // Returns if a dialog is already showing; otherwise the reference is replaced by a new
        // LoadingDialog.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                return;
            }
        }
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void stopLoading() {
        // With no dialog created yet there is nothing to dismiss, so it returns.
        if (mLoadingDialog == null) {
            return;
        }
        mLoadingDialog.dismiss();
    }

    @Override
    public void showError() {


    }

    @Override
    public void removeFooterView() {
        // Used at the last page: stops the spinner and drops the footer so the scroll listener
        // stops matching it, until a sort click adds it back.
        mLoadMoreFooter.stopAnim();
        mAdapter.removeFooterNotify();
    }

    @Override
    public void showPlayerAccount(List<StaggeredAccountListBean.StaggeredAccountBean> data, boolean append) {
        // The presenter's append flag is handed to the adapter unchanged.
        mAdapter.updateDataNotify(data, append);

    }

    @Override
    public void showHotAccount(List<HotGameAccountBean> data) {

        // Null or empty input returns early, leaving the hot row's visibility and items as they
        // were.
        if (data == null || data.size() < 1) {
            return;
        }
        mData = data;

        // 显示热门账号
        mHotContentLl.setVisibility(View.VISIBLE);
        // 热门的
        mHotPlayerAccountAdapter.updateDataNotify(data, false);
    }


    /**
     * Null until showLoading first runs.
     */
    private LoadingDialog mLoadingDialog;

}
