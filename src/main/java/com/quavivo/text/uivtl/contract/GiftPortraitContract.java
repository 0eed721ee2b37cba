/*
 * Pairs a view and a presenter that send lists of GiftGameBean to four separate view methods. The
 * presenter can ask for more hot gifts. getPageType gives the presenter an int page type read from
 * the view.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface GiftPortraitContract {
    interface View extends BaseView<Presenter>{
        void showGiftPage(List<GiftGameBean> latestGift);
        void showRecommendGift(List<GiftGameBean> recommendGift);
        void showNewestGift(List<GiftGameBean> newestGift);
        void showMoreGiftList(List<GiftGameBean> moreGiftList);
        int getPageType();
    }

    interface Presenter extends BasePresenter{
        void requestMoreHotGift();
    }
}
