/*
 * Pairs a view and a presenter for a paged list of LeaseAccountBean.LeaseAccount items and a list
 * of HotGameAccountBean entries. The view gets each batch with a loadAll flag and can remove its
 * footer view.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface AuvAccountShareContract {
    interface View extends BaseView<Presenter>{
        void showAuvAccount(List<LeaseAccountBean.LeaseAccount> auvAccounts, boolean loadAll);
        void removeFooterView();
        void showHotAccount(List<HotGameAccountBean> hotAccount);
    }

    interface Presenter extends BasePresenter{
        void requestLoadMore();
        void showListSwitchSortFilter();
    }
}
