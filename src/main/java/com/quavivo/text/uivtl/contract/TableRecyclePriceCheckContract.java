/*
 * Pairs a view and a presenter in which the view shows an account price as an int and the
 * presenter adds nothing.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

public interface TableRecyclePriceCheckContract {
    interface View extends BaseView<Presenter>{
        void showAccountPrice(int price);
    }

    interface Presenter extends BasePresenter{
    }
}
