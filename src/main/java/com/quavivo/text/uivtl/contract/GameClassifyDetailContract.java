/*
 * Has the same shape as FindAccountResultContract: showPage carries an int pageRequest and an
 * AccountDetialListBean, and the presenter adds nothing.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

public interface GameClassifyDetailContract {
    interface View extends BaseView<Presenter> {
        void showPage(int pageRequest, AccountDetialListBean accountDetialList);
    }

    interface Presenter extends BasePresenter {
    }
}
