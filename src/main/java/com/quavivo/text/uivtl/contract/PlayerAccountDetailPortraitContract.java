/*
 * Pairs the player-account detail view and presenter. It mirrors the other detail contracts, but
 * the record is named through getReleaseID instead of getAccountID, and details arrive through
 * showAccountDetails.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface PlayerAccountDetailPortraitContract {
    interface View extends BaseView<Presenter>{
        void shutdown(String message);
        void showAccountDetails(OrderAccountDetialBean accountInfo);
        void showAccountComment(List<LeaseCommentBean.LeaseComment> comments);
        long getReleaseID();
    }
    interface Presenter extends BasePresenter{
        void loadComment();
    }
}
