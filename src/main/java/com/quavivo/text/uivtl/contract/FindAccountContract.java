/*
 * Pairs an empty view and presenter; neither adds a method to BaseView or BasePresenter.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

public interface FindAccountContract {
    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
    }
}
