/*
 * Pages through a sortable account list with load-more, and fetches hot accounts alongside the
 * first page on start. The page counter, sort order, end flag, in-flight flag and generation
 * counter are shared by start, the sort switch, load-more and the response callbacks. Each restart
 * resets the page to 1, clears the end flag and bumps the generation. Callbacks and delayed
 * requests that captured an older generation then do nothing. Load-more waits 300 ms on the main
 * looper before it requests.
 */
package com.quavivo.text.uivtl.presenter;

import android.os.Handler;
import android.os.Looper;

import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.AuvAccountShareContract;
import com.quavivo.text.uivtl.model.AuvAccountShareModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class AuvAccountSharePresenter implements AuvAccountShareContract.Presenter {

    /**
     * Next page to request; it moves forward only after a successful, current-generation response.
     */
    private int mAccountPage = 1;
    /**
     * Sort order sent to the model; starts at 0 and is changed only by the sort switch.
     */
    private int mOrderBy     = 0;
    /**
     * Set when a page comes back null or shorter than REFRESH_GAME_DATA_CNT_18 items, which stops
     * load-more until the next restart.
     */
    private       boolean mLoadOver;
    // Bumped on each list restart so older responses and delayed requests are dropped.
    private int mRequestGen;
    private final AuvAccountShareContract.View  mView;
    private final AuvAccountShareModel          mModel;

    public AuvAccountSharePresenter(AuvAccountShareContract.View view,
                                    AuvAccountShareModel model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mAccountPage = 1;
        mLoadOver = false;
        mRequestGen++;
        requestAuvAccount(false, true);
    }

    /**
     * True from the moment a page is requested until a current-generation callback returns;
     * requestLoadMore checks it to avoid overlapping pages.
     */
    private boolean mOnLoadMore;
    private void requestAuvAccount(final boolean isLoadMore, final boolean requestHot) {
        mOnLoadMore = true;
        // Captured so the callbacks can tell whether a restart happened while the request was in
        // flight.
        final int gen = mRequestGen;
        mModel.requestAuvAccount(
            mAccountPage,
            mOrderBy,
            new ModelDataCallback<List<LeaseAccountBean.LeaseAccount>>() {
                @Override
                public void onDataCallback(List<LeaseAccountBean.LeaseAccount> data) {
                    if (gen != mRequestGen) {
                        return;
                    }
                    // A short page marks the end of the list: if the threshold were 18, a page of
                    // 17 items would set mLoadOver and remove the footer.
                    if (data == null || data.size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                        mView.removeFooterView();
                        mLoadOver = true;
                    }

                    mView.showAuvAccount(data, isLoadMore);
                    // The counter advances even on the last page, but mLoadOver prevents it from
                    // being requested.
                    mAccountPage++;
                    // Only start passes requestHot as true, so sorting and load-more never refetch
                    // hot accounts.
                    if (requestHot) requestHotAccount();
                    mView.stopLoading();
                    mOnLoadMore = false;
                }

                @Override
                public void onFailCallback(int code, String msg) {
                    if (gen != mRequestGen) {
                        return;
                    }
                    mView.removeFooterView();
                    mView.showError();
                    mView.stopLoading();
                    mOnLoadMore = false;
                }
            });
    }

    private void requestHotAccount() {
        // This request carries no generation check, so its result is shown whenever it arrives.
        mModel.requestHotAccount(new ModelDataCallback<List<HotGameAccountBean>>() {
            @Override
            public void onDataCallback(List<HotGameAccountBean> data) {
                mView.showHotAccount(data);
                mView.stopLoading();
            }

            @Override
            public void onFailCallback(int code, String msg) {
                mView.stopLoading();
            }
        });
    }

    @Override
    public void showListSwitchSortFilter() {
        // Sort cycle: the first switch goes from 0 to 1, and later switches alternate 1 → 2 → 1,
        // so 0 is never returned to.
        if (mOrderBy == 0) {
            mOrderBy = 1;
        } else if (mOrderBy == 1) {
            mOrderBy = 2;
        } else if (mOrderBy == 2) {
            mOrderBy = 1;
        }

        // Same reset as start, so pages and stale callbacks from the previous order are discarded.
        mAccountPage = 1;
        mLoadOver = false;
        mRequestGen++;
        mView.showLoading();
        requestAuvAccount(false, false);
    }

    @Override
    public void requestLoadMore() {
        // Ignored once the last page was seen or while a page or delayed request is pending.
        if (mLoadOver) return;
        if (mOnLoadMore) return;

        // Set before the delay so repeated scroll events in those 300 ms cannot queue more
        // requests.
        mOnLoadMore = true;
        final int gen = mRequestGen;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A restart during the delay bumps mRequestGen, and this check then drops the
                // queued request.
                if (gen != mRequestGen) {
                    return;
                }
                requestAuvAccount(true, false);
            }
        }, 300);
    }
}
