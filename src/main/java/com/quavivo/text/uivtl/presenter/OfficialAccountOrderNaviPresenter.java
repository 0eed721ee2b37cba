/*
 * Requests the displaceable account list, on start or whenever requestAccountList is called, and
 * hands a successful result to the view. No loading state is shown, and failures leave the view
 * unchanged.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.OfficialAccountOrderNaviContract;
import com.quavivo.text.uivtl.model.OfficialAccountOrderNaviModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class OfficialAccountOrderNaviPresenter implements OfficialAccountOrderNaviContract.Presenter{

    private final OfficialAccountOrderNaviContract.View mView;
    private final OfficialAccountOrderNaviModel mModel;
    public OfficialAccountOrderNaviPresenter(OfficialAccountOrderNaviContract.View view,
                                             OfficialAccountOrderNaviModel model){
        this.mView = NullUtil.checkNotNull(view);
        this.mModel = NullUtil.checkNotNull(model);

        mView.setPresenter(this);
    }
    @Override
    public void start() {
        requestAccountList();
    }

    @Override
    public void requestAccountList() {
        // Each call issues a fresh request. Nothing here tracks or cancels earlier ones, so
        // results reach the view in the order they arrive.
        mModel.requestAccountList(new ModelDataCallback<List<DisplaceAccountBean>>() {
            @Override
            public void onDataCallback(List<DisplaceAccountBean> t) {
                mView.showAccountList(t);
            }

            @Override
            public void onFailCallback(int errCode, String errReason) {

            }
        });
    }
}
