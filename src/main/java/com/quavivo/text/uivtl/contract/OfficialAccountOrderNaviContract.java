/*
 * Pairs a view and a presenter in which the presenter requests an account list and the view shows
 * a list of DisplaceAccountBean items.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface OfficialAccountOrderNaviContract {
    interface View extends BaseView<Presenter>{
        void showAccountList(List<DisplaceAccountBean> accounts);
    }

    interface Presenter extends BasePresenter{
        void requestAccountList();
    }
}
