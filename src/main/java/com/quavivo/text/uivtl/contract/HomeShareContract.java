/*
 * Pairs the home page view and presenter. The view receives banners, menu buttons and both
 * official and player account lists, and it can hide either account section or drop its load-more
 * control. The presenter drives the data request, paging of player accounts and the choice of an
 * official game by position.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.HomeBannerBean;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface HomeShareContract {
    interface View extends BaseView<Presenter> {
        void showHomeBanner(List<HomeBannerBean> banners);
        void showFunctionButton(List<MenuBean> functions);
        void showHomePage();
        /**
         * Takes an official account list plus a game name, whereas showOfficialAccount takes only
         * the list.
         */
        void startOfficialList(List<OrderAccountBean.OrderAccount> officialAccounts, String gameName);
        void removeLoadMore();
        void showOfficialAccount(List<OrderAccountBean.OrderAccount> officialAccounts);
        void showAuvAccount(List<LeaseAccountBean.LeaseAccount> auvAccounts);
        /**
         * The isAllShow flag comes with each batch of StaggeredAccountBean items. showAuvAccount
         * instead takes LeaseAccountBean.LeaseAccount items and has no flag.
         */
        void showMorePlayerAccount(List<StaggeredAccountListBean.StaggeredAccountBean> auvAccounts, boolean isAllShow);
        void hideOfficialAccount();
        void hideAuvAccount();
    }

    interface Presenter extends BasePresenter {
        /**
         * Receives an int index rather than a game object.
         */
        void onSelectOfficialGame(int position);
        void requestLoadMorePlayerAccount();
        void requestData();
    }
}
