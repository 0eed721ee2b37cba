/*
 * Has the same methods as AuvAccountShareContract, except that the paged list holds
 * StaggeredAccountListBean.StaggeredAccountBean items. Each batch arrives with a loadAll flag, and
 * hot accounts come as HotGameAccountBean.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface PlayerAccountShareContract {
    interface View extends BaseView<Presenter>{
        void showPlayerAccount(List<StaggeredAccountListBean.StaggeredAccountBean> playerAccount, boolean loadAll);
        void removeFooterView();
        void showHotAccount(List<HotGameAccountBean> hotAccount);
    }

    interface Presenter extends BasePresenter{
        void requestLoadMore();
        void showListSwitchSortFilter();
    }
}
