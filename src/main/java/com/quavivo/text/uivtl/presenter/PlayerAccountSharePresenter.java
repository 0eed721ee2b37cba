/*
 * Shows a paged list of player accounts with a sort toggle. start and showListSwitchSortFilter
 * reset to page 1, bump mRequestGen and load the first page. requestLoadMore appends the next page
 * after a 300 ms delay. Each callback compares the generation captured at request time, so replies
 * from before a restart are ignored. A successful page advances mPlayerPage, and a short or null
 * page sets mLoadOver.
 */
package com.quavivo.text.uivtl.presenter;

import android.os.Handler;
import android.os.Looper;

import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.PlayerAccountShareContract;
import com.quavivo.text.uivtl.model.PlayerAccountShareModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class PlayerAccountSharePresenter implements PlayerAccountShareContract.Presenter {


    private final PlayerAccountShareContract.View mView;
    private final PlayerAccountShareModel mModel;

    /**
     * Next page to request. It advances only on success, so a failed page is asked for again next
     * time.
     */
    private int mPlayerPage = 1;
    /**
     * Sent to the model with every page request. It starts at 4 and showListSwitchSortFilter
     * toggles it between 4 and 3.
     */
    private int mQueryType = 4;

    //标记是否正在加载更多
    private boolean mOnLoadMore;
    /**
     * Set by a null or short page. It blocks requestLoadMore until start or a sort switch clears
     * it.
     */
    private boolean mLoadOver;
    // Bumped on each list restart so older responses and delayed requests are dropped.
    private int mRequestGen;

    public PlayerAccountSharePresenter(PlayerAccountShareContract.View view,
                                       PlayerAccountShareModel model) {
        this.mView = NullUtil.checkNotNull(view);
        this.mModel = NullUtil.checkNotNull(model);

        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mPlayerPage = 1;
        mLoadOver = false;
        mRequestGen++;
        // Only start also fetches hot accounts, and its page replaces the list rather than
        // appending.
        requestPlayerAccount(false, true);
    }

    private void requestPlayerAccount(final boolean append, final boolean loadHot) {
        // Set for every page request, including first pages, so requestLoadMore stays blocked
        // while a start or sort-switch request is pending.
        mOnLoadMore = true;
        final int gen = mRequestGen;
        mModel.requestPlayerAccount(mPlayerPage, mQueryType, new ModelDataCallback<List<StaggeredAccountListBean.StaggeredAccountBean>>() {
            @Override
            public void onDataCallback(List<StaggeredAccountListBean.StaggeredAccountBean> t) {
                // For example, start runs at generation 1 and the user switches sort, making it 2.
                // A late generation-1 reply returns here without touching the view or the page
                // number.
                if (gen != mRequestGen) {
                    return;
                }

                if (t == null || t.size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                    mView.removeFooterView();
                    mLoadOver = true;
                }
                mView.showPlayerAccount(t, append);
                // For example, a successful page 1 makes the next load-more ask for page 2.
                mPlayerPage++;
                if (loadHot) {
                    requestHotAccount();
                }

                // stopLoading is called here and again when the hot-account request finishes.
                mView.stopLoading();

                mOnLoadMore = false;
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                if (gen != mRequestGen) {
                    return;
                }
                // mLoadOver stays false and mPlayerPage is unchanged, so a later requestLoadMore
                // asks for the same page.
                mView.removeFooterView();
                mView.showError();
                mView.stopLoading();
                mOnLoadMore = false;
            }
        });


    }

    private void requestHotAccount() {
        mModel.requestHotAccount(new ModelDataCallback<List<HotGameAccountBean>>() {
            @Override
            public void onDataCallback(List<HotGameAccountBean> t) {
                mView.showHotAccount(t);
                mView.stopLoading();
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                mView.stopLoading();
            }
        });
    }


    @Override
    public void showListSwitchSortFilter() {
        // Each call flips 4 to 3 or 3 to 4, and the list restarts from page 1 replacing old rows,
        // without reloading hot accounts.
        mQueryType = mQueryType == 3 ? 4 : 3;
        mPlayerPage = 1;
        mLoadOver = false;
        mRequestGen++;
        mView.showLoading();
        requestPlayerAccount(false, false);
    }


    @Override
    public void requestLoadMore() {
        if (mOnLoadMore) {
            return;
        }
        if (mLoadOver) {
            return;
        }
        // Set before the delay, so repeated calls during the 300 ms return at the first guard.
        mOnLoadMore = true;
        final int gen = mRequestGen;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If start or a sort switch ran during the delay, this request is dropped. The
                // restart's own request sets mOnLoadMore and clears it when it completes.
                if (gen != mRequestGen) {
                    return;
                }
                requestPlayerAccount(true, false);
            }
        }, 300);
    }

}
