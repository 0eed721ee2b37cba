/*
 * Drives an account detail screen: it checks the account id from the view, then loads the account
 * info and, only after that succeeds, the account's comment list. The constructor registers the
 * presenter with the view, so the view can call start once it can supply the id. One loading
 * indicator spans both requests. It stops when the comments finish or when the account request
 * fails. loadComment lets the view reload only the comments.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.AuvAccountDetailPortraitContract;
import com.quavivo.text.uivtl.model.AuvAccountDetailPortraitModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class AuvAccountDetailPortraitPresenter implements AuvAccountDetailPortraitContract.Presenter {

    private final AuvAccountDetailPortraitContract.View mView;
    private final AuvAccountDetailPortraitModel         mModel;

    public AuvAccountDetailPortraitPresenter(AuvAccountDetailPortraitContract.View view,
                                             AuvAccountDetailPortraitModel model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // A zero or negative id, for example 0, closes the screen with a fixed message and sends
        // no request.
        if (mView.getAccountID() <= 0) {
            mView.shutdown("数据异常");
            return;
        }
        // The indicator shown here is stopped only in the comment callbacks or in the account
        // failure callback.
        mView.showLoading();
        requestAccountInfo();
    }

    private void requestAccountInfo() {
        mModel.requestAccountInfo(
            mView.getAccountID(),
            new ModelDataCallback<OrderAccountDetialBean>() {
                @Override
                public void onDataCallback(OrderAccountDetialBean data) {
                    mView.showAuvAccountInfo(data);
                    // Chaining the comment request here keeps it from running for an account whose
                    // info failed to load.
                    requestCommentList();
                }

                @Override
                public void onFailCallback(int code, String msg) {
                    // An account failure closes the screen with the model's message, so no comment
                    // request follows.
                    mView.shutdown(msg);
                    mView.stopLoading();
                }
            });
    }


    private void requestCommentList() {
        mModel.requestAccountComment(
            mView.getAccountID(),
            new ModelDataCallback<List<LeaseCommentBean.LeaseComment>>() {
                @Override
                public void onDataCallback(List<LeaseCommentBean.LeaseComment> data) {
                    mView.showAccountComment(data);
                    mView.stopLoading();
                }

                @Override
                public void onFailCallback(int code, String msg) {
                    // On failure the view receives null in place of a list, and then the error
                    // state.
                    mView.showAccountComment(null);
                    mView.showError();
                    mView.stopLoading();
                }
            });
    }

    @Override
    public void loadComment() {
        // Reuses the chained comment request without showing the loading indicator first.
        requestCommentList();
    }
}
