/*
 * Pairs a view and a presenter in which the view adds one showPage call with no arguments and the
 * presenter adds nothing.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

public interface GameContract {
    interface View extends BaseView<Presenter> {
        void showPage();
    }

    interface Presenter extends BasePresenter {
    }
}
