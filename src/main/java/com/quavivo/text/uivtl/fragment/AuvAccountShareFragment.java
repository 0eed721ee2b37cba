/*
 * Shows a paged vertical list of shareable accounts below a header that holds a horizontal
 * hot-accounts strip and a sort control, and acts as the View side of AuvAccountShareContract.
 * onViewCreated builds the views, then wires events, then creates the presenter, which hands
 * itself back through setPresenter before start() runs, so mPresenter is usable from that point
 * on. The presenter fills the screen through showAuvAccount and showHotAccount, toggles the
 * loading dialog and calls removeFooterView. The fragment sends it load-more requests when
 * scrolling reaches the footer, and sort requests from the sort area. The spinning footer is
 * re-attached on each sort change.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.listener.BeanDataCallback;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.AuvHotAccountActivity;
import com.quavivo.text.uivtl.adapter.AuvAccountShareAdapter;
import com.quavivo.text.uivtl.adapter.HotAuvAccountAdapter;
import com.quavivo.text.uivtl.contract.AuvAccountShareContract;
import com.quavivo.text.uivtl.model.AuvAccountShareModel;
import com.quavivo.text.uivtl.presenter.AuvAccountSharePresenter;
import com.quavivo.text.view.LoadMoreFooter;

import java.util.List;

public class AuvAccountShareFragment extends Fragment implements AuvAccountShareContract.View {

    @BindView(R.id.all_account_rcv)
    RecyclerView mAllAccountRcv;
    private View mInflate;
    private View mHeaderView;
    private RecyclerView mHotAccountRcv;
    private LinearLayout mSortAreaLl;
    private AuvAccountShareAdapter mAdapter;

    private AuvAccountShareContract.Presenter mPresenter;
    private LoadingDialog mLoadingDialog;
    private LinearLayoutManager mLayoutManager;
    private HotAuvAccountAdapter mHotAuvAccountAdapter;
    private LoadMoreFooter mLoadMoreFooter;
    private LinearLayout mHotContentLl;
    private TextView mSortTv;
    private List<HotGameAccountBean> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so explicit MATCH_PARENT params are set because no container
        // params are applied.
        mInflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_auv_player_account_share, null, false);
        mInflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mInflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before initEvent, which attaches listeners to the adapters and views it
        // creates. Both run before the presenter starts, so its first callbacks find them ready.
        initUI();
        initEvent();
        // the presenter registers itself through setPresenter
        new AuvAccountSharePresenter(this, new AuvAccountShareModel());
        mPresenter.start();
    }

    protected void initUI() {
        // The field carries @BindView, but no binding call is made in this class, so it is looked
        // up directly from mInflate.
        mAllAccountRcv = (RecyclerView) mInflate.findViewById(R.id.all_account_rcv);

        // The header is inflated on its own and handed to the list adapter, so the hot strip and
        // the sort control scroll with the accounts.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_account_share, null, false);
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHotAccountRcv = (RecyclerView) mHeaderView.findViewById(R.id.hot_account_rcv);
        mSortTv = (TextView) mHeaderView.findViewById(R.id.sort_tv);

        mSortAreaLl = (LinearLayout) mHeaderView.findViewById(R.id.sort_area_ll);
        mHotContentLl = (LinearLayout) mHeaderView.findViewById(R.id.hot_content_ll);
        mHotAccountRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mHotAuvAccountAdapter = new HotAuvAccountAdapter();
        mHotAccountRcv.setAdapter(mHotAuvAccountAdapter);
        // The hot section stays hidden until showHotAccount gets a non-empty list.
        mHotContentLl.setVisibility(View.GONE);


        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mAllAccountRcv.setLayoutManager(mLayoutManager);
        mAdapter = new AuvAccountShareAdapter();
        mAllAccountRcv.setAdapter(mAdapter);

        mLoadMoreFooter = new LoadMoreFooter(getActivity());
        // The footer spins from the first display. removeFooterView stops it.
        mLoadMoreFooter.startRotate();

        mAdapter.setHeader(mHeaderView);
        mAdapter.setFooter(mLoadMoreFooter);
    }

    protected void initEvent() {
        mSortAreaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sort pages again, so a footer removed at the last page comes back.
                mAdapter.setFooter(mLoadMoreFooter);
                mLoadMoreFooter.startRotate();
                mPresenter.showListSwitchSortFilter();
            }
        });
        mAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {
                // Ids from list items are checked in startDetailActivity before a screen opens.
                startDetailActivity(id);
            }
        });
        mHotAuvAccountAdapter.setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(View view, long id) {

            }
        });
        mHotAuvAccountAdapter.setDataCallback(new BeanDataCallback<HotGameAccountBean>() {
            @Override
            public void onDataCallback(HotGameAccountBean data, String msg) {
                AuvHotAccountActivity.start(getActivity(), data);
            }
        });
        mAllAccountRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on every scroll state change, not per pixel. Whenever the last visible
                // position equals the adapter's footer position, another page is requested.
                if (mLayoutManager.findLastVisibleItemPosition() == mAdapter.getOnLoadMoreFooterPosition()) {
                    mPresenter.requestLoadMore();
                }
            }
        });

    }

    private void startDetailActivity(long id) {
        // A zero or negative id only shows a short "parameter error" toast and opens nothing.
        if(id <= 0){
            Toast.makeText(getActivity(),"参数错误",Toast.LENGTH_SHORT).show();
            return;
        }
        AuvAccountDetailPortraitActivity.start(getActivity(), id);
    }

    @Override
    public void setPresenter(AuvAccountShareContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        // The current dialog is kept only while it is showing. Otherwise a new LoadingDialog
        // replaces the reference.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
    }

    @Override
    public void stopLoading() {
        // Called before any showLoading, there is no dialog to dismiss.
        if (mLoadingDialog == null) {
            return;
        }
        mLoadingDialog.dismiss();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showAuvAccount(List<LeaseAccountBean.LeaseAccount> data, boolean isNotify) {
        mAdapter.updateDataNotify(data, isNotify);
    }

    @Override
    public void showHotAccount(List<HotGameAccountBean> data) {
        // A null or empty list returns early, so the hot section keeps its current visibility.
        if (data == null || data.size() < 1) {
            return;
        }
        mData = data;
        mHotContentLl.setVisibility(View.VISIBLE);

        mHotAuvAccountAdapter.updateDataNotify(data,false);
    }

    @Override
    public void removeFooterView() {
        // The spinner animation is stopped before the footer leaves the adapter.
        mLoadMoreFooter.stopAnim();
        mAdapter.removeFooterNotify();
    }
}
