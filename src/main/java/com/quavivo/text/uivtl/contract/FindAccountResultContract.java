/*
 * Pairs a view and a presenter whose only added method hands the view an AccountDetialListBean
 * along with an int pageRequest.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

public interface FindAccountResultContract {
    interface View extends BaseView<Presenter> {
        void showPage(int pageRequest, AccountDetialListBean accountDetialList);
    }

    interface Presenter extends BasePresenter {
    }
}
