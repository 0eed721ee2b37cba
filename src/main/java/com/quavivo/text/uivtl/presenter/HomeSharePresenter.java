/*
 * Drives the home screen. requestData resets paging and asks the model for the first page of
 * player accounts. A background thread then waits until that page succeeds, fails or runs past 5
 * seconds, and posts to the main thread to fetch the banner, official and auv sections and reveal
 * the home page. requestLoadMorePlayerAccount fetches later pages one at a time until a page comes
 * back shorter than REFRESH_GAME_DATA_CNT_18. mPlayerShareList is shared between the model
 * callbacks and the waiting thread, and the paging fields are shared between requestData and
 * load-more.
 */
package com.quavivo.text.uivtl.presenter;

import android.os.Handler;
import android.os.Looper;

import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.HomeBannerBean;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.HomeShareContract;
import com.quavivo.text.uivtl.model.HomeShareModel;
import com.quavivo.text.util.NullUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeSharePresenter implements HomeShareContract.Presenter {

    private HomeShareContract.View mView;
    private HomeShareModel mModel;

    /**
     * Null means the first page has not answered yet. Success, failure and the timeout all set it
     * non-null, and that is what ends the waiting loop in requestData. Volatile, because that loop
     * reads it on another thread.
     */
    private volatile List<StaggeredAccountListBean.StaggeredAccountBean> mPlayerShareList = null;
    /**
     * Number of the most recently requested player-account page. requestData resets it to 1, and
     * load-more raises it before each request and lowers it again if that request fails.
     */
    private int mPlayAccountPage = 1;
    /**
     * True while a load-more request is outstanding, so a second call returns early. Both
     * load-more callbacks clear it.
     */
    private boolean isLoadingMoreAccount;
    /**
     * Once true, requestLoadMorePlayerAccount does nothing until requestData resets it.
     */
    private boolean loadOver;

    public HomeSharePresenter(HomeShareContract.View view,
                              HomeShareModel model) {
        this.mView = NullUtil.checkNotNull(view, "View must be NonNull");
        this.mModel = NullUtil.checkNotNull(model, "Model must be NonNull");
        // setPresenter runs after both fields are assigned, so the view gets a presenter that is
        // ready to use.
        this.mView.setPresenter(this);
    }


    @Override
    public void start() {
        requestData();
    }

    @Override
    public void requestData() {
        // Start time for the 5-second limit that the waiting thread checks.
        final long currentTimeMillis = System.currentTimeMillis();
        mView.showLoading();
        // Read now on the calling thread, but only passed to the view later inside the posted
        // main-thread runnable.
        final List<MenuBean> functionList = NullUtil.checkNotNull(mModel.getFunctionEnableButtonList());

        // The reset must happen before the request, because the waiting thread watches for
        // mPlayerShareList to become non-null again.
        mPlayAccountPage = 1;
        loadOver = false;
        mPlayerShareList = null;
        mModel.requestPlayerAccount(mPlayAccountPage, new ModelDataCallback<List<StaggeredAccountListBean.StaggeredAccountBean>>() {
            @Override
            public void onDataCallback(List<StaggeredAccountListBean.StaggeredAccountBean> dataList) {
                mPlayerShareList = dataList;
                // The first page is shown as soon as it arrives. The posted runnable below shows
                // the same list again once waiting ends.
                mView.showMorePlayerAccount(mPlayerShareList, false);
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                // A failure gives an empty list with no error shown. Its size 0 is under the page
                // size, so the runnable below sets loadOver.
                mPlayerShareList = new ArrayList<>();
            }
        });

        // Wait for the first page (at most 5 seconds) before showing the home page
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mPlayerShareList == null) {
                    // For example, if nothing has arrived after 5001 ms, showError is posted and
                    // the list is set to empty, which exits the loop.
                    if (System.currentTimeMillis() - currentTimeMillis > 5000) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mView.showError();
                            }
                        });
                        mPlayerShareList = new ArrayList<>();
                    }
                }
                // Every view call below goes through the main looper, because this code runs on
                // the background thread. It is posted 10 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a first page of 12 accounts is under 18, so loadOver is set
                        // and the load-more footer is removed. Page 2 is then never requested.
                        if (mPlayerShareList.size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                            loadOver = true;
                            mView.removeLoadMore();
                        }
                        // The banner, official and auv requests start only after the first player
                        // page has settled.
                        requestHomeData();
                        mView.showHomePage();
                        mView.showFunctionButton(functionList);
                        if (mPlayerShareList.size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                            mView.removeLoadMore();
                        }
                        // This passes false. Later pages from requestLoadMorePlayerAccount pass
                        // true.
                        mView.showMorePlayerAccount(mPlayerShareList, false);
                        mView.stopLoading();
                    }
                }, 10);

            }
        }).start();
    }

    @Override
    public void onSelectOfficialGame(int position) {
        // The selected position goes straight to the model. The official list opens titled with
        // the first returned account's game name. Failures are ignored.
        mModel.requestOfficialAccountBean(position, new ModelDataCallback<List<OrderAccountBean.OrderAccount>>() {
            @Override
            public void onDataCallback(List<OrderAccountBean.OrderAccount> t) {
                mView.startOfficialList(t, t.get(0).getGamename());
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {

            }
        });

    }

    /**
     * Fires three independent requests whose replies may arrive in any order, each updating its
     * own section. A banner failure leaves the banner unchanged, while the other two sections hide
     * themselves on failure.
     */
    private void requestHomeData() {
        mModel.requestHomeBanner(new ModelDataCallback<List<HomeBannerBean>>() {
            @Override
            public void onDataCallback(List<HomeBannerBean> t) {
                mView.showHomeBanner(t);
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
            }
        });

        mModel.requestOfficialAccount(new ModelDataCallback<List<OrderAccountBean.OrderAccount>>() {
            @Override
            public void onDataCallback(List<OrderAccountBean.OrderAccount> t) {
                mView.showOfficialAccount(t);
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                mView.hideOfficialAccount();
            }
        });

        mModel.requestAuvAccount(new ModelDataCallback<List<LeaseAccountBean.LeaseAccount>>() {
            @Override
            public void onDataCallback(List<LeaseAccountBean.LeaseAccount> t) {
                mView.showAuvAccount(t);
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                mView.hideAuvAccount();
            }
        });
    }

    @Override
    public synchronized void requestLoadMorePlayerAccount() {
        // Both guards return without a request: after the last page, or while an earlier load-more
        // has not answered yet.
        if (loadOver) {
            return;
        }
        if (isLoadingMoreAccount) {
            return;
        }
        mPlayAccountPage += 1;
        isLoadingMoreAccount = true;
        mModel.requestPlayerAccount(mPlayAccountPage, new ModelDataCallback<List<StaggeredAccountListBean.StaggeredAccountBean>>() {
            @Override
            public void onDataCallback(List<StaggeredAccountListBean.StaggeredAccountBean> t) {
                // A null or short page (under 18) ends paging until requestData runs again.
                if (t == null || t.size() < HsApplication.REFRESH_GAME_DATA_CNT_18) {
                    mView.removeLoadMore();
                    loadOver = true;
                }
                mView.showMorePlayerAccount(t, true);
                // Cleared only after the view is updated, so the next load-more cannot start
                // before this page is shown.
                isLoadingMoreAccount = false;
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                mPlayAccountPage -= 1;
                isLoadingMoreAccount = false;
            }
        });
    }
}
