/*
 * Pairs a view and a presenter for one account's detail screen. The view takes an
 * OrderAccountDetialBean, a list of LeaseCommentBean.LeaseComment and a shutdown message, and
 * supplies a long account ID. The presenter adds loadComment.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface AuvAccountDetailPortraitContract {
    interface View extends BaseView<Presenter> {
        void showAuvAccountInfo(OrderAccountDetialBean auvAccountInfo);
        void showAccountComment(List<LeaseCommentBean.LeaseComment> comments);
        void shutdown(String message);
        /**
         * The view supplies this ID, so the presenter has a way to learn which account the screen
         * shows.
         */
        long  getAccountID();
    }

    interface Presenter extends BasePresenter {
        void loadComment();
    }
}
