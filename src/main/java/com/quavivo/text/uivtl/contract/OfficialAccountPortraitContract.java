/*
 * Pairs a view and a presenter in which the view shows a list of OrderAccountBean.DataBean games
 * and the presenter adds nothing to BasePresenter.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface OfficialAccountPortraitContract {
    interface View extends BaseView<Presenter>{
        void showOfficialGameList(List<OrderAccountBean.DataBean> officialGames);
    }

    interface Presenter extends BasePresenter{
    }
}
