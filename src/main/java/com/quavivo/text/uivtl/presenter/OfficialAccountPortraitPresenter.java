/*
 * Shows the official game list. start shows loading and asks the model for official accounts, then
 * either shows the list or an error. Loading stops in both cases.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.OfficialAccountPortraitContract;
import com.quavivo.text.uivtl.model.OfficialAccountPortraitModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class OfficialAccountPortraitPresenter implements OfficialAccountPortraitContract.Presenter{

    private final OfficialAccountPortraitContract.View mView;
    private final OfficialAccountPortraitModel mModel;

    public OfficialAccountPortraitPresenter(OfficialAccountPortraitContract.View view,
                                            OfficialAccountPortraitModel model){
        this.mView = NullUtil.checkNotNull(view);
        this.mModel = NullUtil.checkNotNull(model);

        mView.setPresenter(this);
    }

    @Override
    public void start() {
        requestAccountList();
    }

    private void requestAccountList() {
        // Loading is shown before the request, so each callback is responsible for stopping it.
        mView.showLoading();
        mModel.requestOfficialAccount(new ModelDataCallback<List<OrderAccountBean.DataBean>>() {
            @Override
            public void onDataCallback(List<OrderAccountBean.DataBean> list) {
                mView.showOfficialGameList(list);
                mView.stopLoading();
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {
                // On failure the view only shows an error. No list is passed, so any earlier list
                // is left as it was.
                mView.showError();
                mView.stopLoading();
            }
        });
    }


}
