/*
 * Loads a game's gift detail screen. It checks the game id from the view, fetches the game info,
 * resolves the game's category name, and loads the first page of personal gifts. The category
 * lookup and the gift list start together after the game info arrives, so they can finish in
 * either order. Personal and VIP gifts keep separate page counters. Both counters reset on each
 * game load and advance after each successful page. Claiming a gift by id reports the id back to
 * the view.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.bean.ApplyGiftBean;
import com.quavivo.text.bean.ClassifyListBean;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GameDetailBean;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.GameGiftDetailContract;
import com.quavivo.text.uivtl.model.GameGiftDetailModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class GameGiftDetailPresenter implements GameGiftDetailContract.Presenter {

    /**
     * Next page for each gift list; a counter stays put after a failure, so the same page is
     * requested again.
     */
    private int mPersonalGiftPage = 1;
    private int mVipGiftPage      = 1;

    private final GameGiftDetailContract.View mView;
    private final GameGiftDetailModel          mModel;

    public GameGiftDetailPresenter(GameGiftDetailContract.View view,
                                   GameGiftDetailModel model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);

        mView.setPresenter(this);
    }

    @Override
    public void start() {
        requestGiftPage();
    }

    private void requestGiftPage() {
        // An id below 1, such as 0 or -5, shows the error state and sends no request.
        if (mView.getGameID() < 1) {
            mView.showError();
            return;
        }

        // Resetting before the request makes a second start reload both lists from their first
        // page.
        mPersonalGiftPage = 1;
        mVipGiftPage = 1;

        mView.showLoading();

        mModel.requestGameInfo(
            mView.getGameID(),
            new ModelDataCallback<GameDetailBean>() {
                @Override
                public void onDataCallback(GameDetailBean data) {
                    try {
                        // If data is null, data.getData() throws NullPointerException, which the
                        // catch below turns into the error state.
                        final GameBean bean = NullUtil.checkNotNull(data.getData());
                        // This request is asynchronous, so the catch below covers only the code
                        // that runs before it is sent.
                        mModel.requestAllTypeList(new ModelDataCallback<List<ClassifyListBean.ClassifyBean>>() {
                            @Override
                            public void onDataCallback(List<ClassifyListBean.ClassifyBean> data) {
                                int firstTypeId;
                                try {
                                    // A type string whose first entry is not a number, for example
                                    // "a,3", shows the game without a category name.
                                    firstTypeId = Integer.parseInt(bean.getType().split(",")[0]);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    mView.showGameInfo(bean, null);
                                    return;
                                }
                                for (ClassifyListBean.ClassifyBean typeBean : data) {
                                    // The game's first type is parsed as an int and matched
                                    // against typeid. For example, type "3,7" matches typeid 3.
                                    if (typeBean.getTypeid() == firstTypeId) {
                                        mView.showGameInfo(bean, typeBean.getTypename());
                                        return;
                                    }
                                }

                                // No matching typeid shows the game info without a category name,
                                // as a failed category request does.
                                mView.showGameInfo(bean, null);
                            }

                            @Override
                            public void onFailCallback(int code, String msg) {
                                mView.showGameInfo(bean, null);
                            }
                        });
                    } catch (NullPointerException e) {
                        // The return skips requestGiftList, so no gift page is loaded for unusable
                        // game info.
                        e.printStackTrace();
                        mView.stopLoading();
                        mView.showError();
                        return;
                    }

                    // Runs without waiting for the category callback, so the gift list may appear
                    // before the game info.
                    requestGiftList();
                }

                @Override
                public void onFailCallback(int code, String msg) {
                    mView.stopLoading();
                    mView.showError();
                }
            });
    }

    @Override
    public void requestGiftList() {
        mView.showLoading();

        mModel.requestPersonalGiftList(
            mView.getGameID(),
            mPersonalGiftPage,
            new ModelDataCallback<List<GiftCodeBean.Gift>>() {
                @Override
                public void onDataCallback(List<GiftCodeBean.Gift> data) {
                    // The second argument is false for page 1 and true for later pages.
                    mView.showPersonalList(
                        data,
                        mPersonalGiftPage != 1);

                    // The counter moves only after a success, so the next call asks for the
                    // following page.
                    mPersonalGiftPage++;
                    mView.stopLoading();
                    mView.onGiftContentSelected();
                }

                @Override
                public void onFailCallback(int code, String msg) {
                    mView.stopLoading();
                }
            });
    }

    @Override
    public void requestVipGiftList() {

        mView.showLoading();

        mModel.requestVipGiftList(
            mView.getGameID(),
            mVipGiftPage,
            new ModelDataCallback<List<GiftCodeBean.Gift>>() {
                @Override
                public void onDataCallback(List<GiftCodeBean.Gift> data) {
                    // Here the flag is true for page 1 and false afterwards, the opposite sense
                    // from the personal list call.
                    mView.showVipList(
                        data,
                        mVipGiftPage == 1);

                    mVipGiftPage++;
                    mView.stopLoading();
                    mView.onVipGiftSelected();
                }

                @Override
                public void onFailCallback(int code, String msg) {
                    mView.stopLoading();
                }
            });
    }

    @Override
    public void requestGetGift(final long id) {
        // On success the view gets the gift id; the returned body is not read.
        mModel.requestGetGiftById(
            id,
            new ModelDataCallback<ApplyGiftBean>() {
                @Override
                public void onDataCallback(ApplyGiftBean data) {
                    mView.onGiftGet(id);
                }

                @Override
                public void onFailCallback(int code, String msg) {
                    mView.stopLoading();
                }
            });
    }
}
