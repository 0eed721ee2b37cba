/*
 * Loads one official account's detail screen. start checks the account ID, shows loading and
 * fetches the account info. Comments are fetched only after the info succeeds, and loading stops
 * when the comment request ends either way or when the info request fails. loadComment reruns only
 * the comment request.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.OfficialAccountDetailPortraitContract;
import com.quavivo.text.uivtl.model.OfficialAccountDetailPortraitModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class OfficialAccountDetailPortraitPresenter implements OfficialAccountDetailPortraitContract.Presenter {

    private final OfficialAccountDetailPortraitContract.View mView;
    private final OfficialAccountDetailPortraitModel mModel;

    public OfficialAccountDetailPortraitPresenter(OfficialAccountDetailPortraitContract.View view,
                                                  OfficialAccountDetailPortraitModel model) {
        this.mView = NullUtil.checkNotNull(view);
        this.mModel = NullUtil.checkNotNull(model);

        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // A zero or negative ID closes the screen with a fixed message, and no request is made.
        if (mView.getAccountID() <= 0L) {
            mView.shutdown("数据异常");
            return;
        }
        mView.showLoading();
        requestAccountInfo();
    }

    private void requestAccountInfo() {
        mModel.requestAccountInfo(mView.getAccountID(), new ModelDataCallback<OrderAccountDetialBean>() {
            @Override
            public void onDataCallback(OrderAccountDetialBean t) {
                mView.showAccountInfo(t);

                // Chained after the info succeeds, so stopping the loading indicator is left to
                // the comment callbacks.
                requestCommentList();
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                // An info failure closes the screen with the model's reason, and comments are
                // never requested.
                mView.shutdown(errReason);
                mView.stopLoading();
            }
        });
    }


    private void requestCommentList() {
        mModel.requestAccountComment(mView.getAccountID(), new ModelDataCallback<List<LeaseCommentBean.LeaseComment>>() {
            @Override
            public void onDataCallback(List<LeaseCommentBean.LeaseComment> t) {
                mView.showAccountComment(t);
                mView.stopLoading();
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                // A comment failure passes null to the view, so showAccountComment is given null
                // as well as lists.
                mView.showAccountComment(null);
                mView.stopLoading();
            }
        });
    }

    @Override
    public void beginOrder() {
        // Only navigates. The model is not contacted.
        mView.startOrderListPage();
    }

    @Override
    public void loadComment() {
        // Unlike start, this does not show loading first, but both comment callbacks still call
        // stopLoading.
        requestCommentList();
    }
}
