/*
 * Loads one player account's detail screen, keyed by the release ID from the view. start validates
 * the ID and shows loading, then fetches details, and only after they succeed fetches comments.
 * loadComment reruns only the comment request.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.PlayerAccountDetailPortraitContract;
import com.quavivo.text.uivtl.model.PlayerAccountDetailPortraitModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class PlayerAccountDetailPortraitPresenter implements PlayerAccountDetailPortraitContract.Presenter {
    private final PlayerAccountDetailPortraitContract.View mView;
    private final PlayerAccountDetailPortraitModel mModel;


    public PlayerAccountDetailPortraitPresenter(PlayerAccountDetailPortraitContract.View view,
                                                PlayerAccountDetailPortraitModel model) {
        this.mView = NullUtil.checkNotNull(view);
        this.mModel = NullUtil.checkNotNull(model);

        mView.setPresenter(this);

    }


    @Override
    public void start() {
        // A zero or negative release ID closes the screen with a fixed message instead of
        // requesting anything.
        if (mView.getReleaseID() <= 0L) {
            mView.shutdown("数据异常");
            return;
        }
        mView.showLoading();
        requestAccountDetails();
    }


    private void requestAccountDetails() {
        mModel.requestPlayerAccountDetails(mView.getReleaseID(), new ModelDataCallback<OrderAccountDetialBean>() {
            @Override
            public void onDataCallback(OrderAccountDetialBean bean) {
                mView.showAccountDetails(bean);
                // Comments are requested only after the details succeed, so the comment callbacks
                // end the loading state.
                requestCommentInfo();
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                // A details failure closes the screen with the model's reason, and comments are
                // never requested.
                mView.shutdown(errReason);
                mView.stopLoading();
            }
        });
    }


    private void requestCommentInfo() {
        mModel.requestAccountComment(mView.getReleaseID(), new ModelDataCallback<List<LeaseCommentBean.LeaseComment>>() {
            @Override
            public void onDataCallback(List<LeaseCommentBean.LeaseComment> t) {
                mView.showAccountComment(t);
                mView.stopLoading();
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                // The comment list is cleared with null and an error is shown as well, then
                // loading stops.
                mView.showAccountComment(null);
                mView.showError();
                mView.stopLoading();
            }
        });
    }

    @Override
    public void loadComment() {
        // Reuses the same request as the initial load, without showing loading first.
        requestCommentInfo();
    }
}
