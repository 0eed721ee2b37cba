/*
 * Pairs the official-account detail view and presenter. Like the other detail contracts, it
 * carries account info, comments, a shutdown message and getAccountID. It adds beginOrder on the
 * presenter and startOrderListPage on the view.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface OfficialAccountDetailPortraitContract {
    interface View extends BaseView<Presenter> {
        void showAccountInfo(OrderAccountDetialBean accountInfo);
        void showAccountComment(List<LeaseCommentBean.LeaseComment> comments);
        void shutdown(String message);
        void startOrderListPage();
        long getAccountID();
    }

    interface Presenter extends BasePresenter {
        void loadComment();
        void beginOrder();
    }
}
