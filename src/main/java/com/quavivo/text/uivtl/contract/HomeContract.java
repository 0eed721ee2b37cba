/*
 * Pairs a view and a presenter in which the view adds one showHomePage call with no arguments and
 * the presenter adds nothing.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

public interface HomeContract {
    interface View extends BaseView<Presenter> {
        void showHomePage();
    }

    interface Presenter extends BasePresenter {
    }
}
