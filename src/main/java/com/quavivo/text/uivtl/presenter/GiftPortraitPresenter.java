/*
 * Loads a gift listing screen whose layout depends on the view's page type. Type 1 fetches hot,
 * recommended and newest gifts at once, each into its own section. Types 2 and 3 fetch only the
 * recommended or the newest list. Three page counters reset on start. Load-more advances only the
 * counter for the current type and rolls it back on failure. One flag keeps load-more calls from
 * overlapping until a callback clears it. Failures of the initial loads are ignored.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.GiftPortraitContract;
import com.quavivo.text.uivtl.model.GiftPortraitModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class GiftPortraitPresenter implements GiftPortraitContract.Presenter {

    /**
     * Current page per list; 1 after a restart, raised before each load-more request and lowered
     * again if it fails.
     */
    private int mHotGiftPage     = 1;
    private int mRecommendGiftPage = 1;
    private int mNewestGiftPage  = 1;
    /**
     * Blocks a new load-more until the running request's callback resets it.
     */
    private boolean isOnLoadMore = false;

    private final GiftPortraitContract.View mView;
    private final GiftPortraitModel          mModel;

    public GiftPortraitPresenter(
            GiftPortraitContract.View view,
            GiftPortraitModel         model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        requestGiftPage(mView.getPageType());
    }

    // pageType: 1 = all, 2 = recommended, 3 = newest
    private void requestGiftPage(final int pageType) {
        // All three counters reset regardless of the type, so a restart always begins at page 1.
        mHotGiftPage = 1;
        mNewestGiftPage = 1;
        mRecommendGiftPage = 1;
        // A page type other than 1, 2 or 3 loads nothing.
        if (pageType == 1) {
            handleAllGiftData();
        } else if (pageType == 2) {
            handleRecmmendPage();
        } else if (pageType == 3) {
            handleNewestGiftData();
        }
    }

    private void handleNewestGiftData() {
        // Failures leave the view unchanged.
        mModel.requestNewestGift(
                mNewestGiftPage,
                new ModelDataCallback<List<GiftGameBean>>() {
                    @Override
                    public void onDataCallback(List<GiftGameBean> data) {
                        mView.showGiftPage(data);
                    }

                    @Override
                    public void onFailCallback(int code, String msg) {

                    }
                });
    }

    private void handleRecmmendPage() {
        mModel.requestRecommendGift(
                mRecommendGiftPage,
                new ModelDataCallback<List<GiftGameBean>>() {
                    @Override
                    public void onDataCallback(List<GiftGameBean> data) {
                        mView.showGiftPage(data);
                    }

                    @Override
                    public void onFailCallback(int code, String msg) {

                    }
                });
    }

    /**
     * Sends three independent requests without waiting. Hot gifts fill the main list through
     * showGiftPage, and the other two fill their own sections in whatever order they arrive.
     */
    private void handleAllGiftData() {
        // 请求热门礼包
        mModel.requestHotGiftList(
                mHotGiftPage,
                new ModelDataCallback<List<GiftGameBean>>() {
                    @Override
                    public void onDataCallback(
                            List<GiftGameBean> data) {
                        if (data != null) {
                            int len = data.size();
                        }

                        mView.showGiftPage(data);
                    }

                    @Override
                    public void onFailCallback(int code, String msg) {

                    }
                });

        // 请求推荐礼包
        mModel.requestRecommendGift(
                mRecommendGiftPage,
                new ModelDataCallback<List<GiftGameBean>>() {
                    @Override
                    public void onDataCallback(
                            List<GiftGameBean> data) {
                        mView.showRecommendGift(data);
                    }

                    @Override
                    public void onFailCallback(int code, String msg) {
                    }
                });

        // 请求最新礼包
        mModel.requestNewestGift(
                mNewestGiftPage,
                new ModelDataCallback<List<GiftGameBean>>() {
                    @Override
                    public void onDataCallback(
                            List<GiftGameBean> data) {
                        mView.showNewestGift(data);
                    }

                    @Override
                    public void onFailCallback(int code, String msg) {

                    }
                });
    }

    @Override
    public synchronized void requestMoreHotGift() {
        // Returns at once while a previous load-more is pending, so the same page is not requested
        // twice.
        if (isOnLoadMore) return;
        isOnLoadMore = true;
        final int pageType = mView.getPageType();
        if (pageType == 1) {
            // Raised before the request: from page 1 this asks for page 2, and a failure puts it
            // back to 1, so the next call retries page 2.
            mHotGiftPage++;
            mModel.requestHotGiftList(
                    mHotGiftPage,
                    new ModelDataCallback<List<GiftGameBean>>() {
                        @Override
                        public void onDataCallback(
                                List<GiftGameBean> data) {
                            mView.showMoreGiftList(data);
                            // The flag clears on both success and failure, which allows the next
                            // load-more.
                            isOnLoadMore = false;
                        }

                        @Override
                        public void onFailCallback(int code, String msg) {
                            mHotGiftPage--;
                            isOnLoadMore = false;
                        }
                    });
        }

        // The page types exclude each other, so at most one of these three blocks sends a request.
        if (pageType == 3) {
            mNewestGiftPage++;
            mModel.requestNewestGift(
                    mNewestGiftPage,
                    new ModelDataCallback<List<GiftGameBean>>() {
                        @Override
                        public void onDataCallback(
                                List<GiftGameBean> data) {
                            mView.showMoreGiftList(data);
                            isOnLoadMore = false;
                        }

                        @Override
                        public void onFailCallback(int code, String msg) {
                            mNewestGiftPage--;
                            isOnLoadMore = false;
                        }
                    });
        }

        if (pageType == 2) {
            // Same raise-then-roll-back scheme as the hot list, applied to the recommended
            // counter.
            mRecommendGiftPage++;
            mModel.requestRecommendGift(
                    mRecommendGiftPage,
                    new ModelDataCallback<List<GiftGameBean>>() {
                        @Override
                        public void onDataCallback(
                                List<GiftGameBean> data) {
                            mView.showMoreGiftList(data);
                            isOnLoadMore = false;
                        }

                        @Override
                        public void onFailCallback(int code, String msg) {
                            mRecommendGiftPage--;
                            isOnLoadMore = false;
                        }
                    });
        }
    }
}
