/*
 * Loads official account results for one game, filtered by the game id, pId and service fixed at
 * construction. start sends one request. A success hands the data to the view together with the
 * account type given to the constructor.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.FindAccountResultContract;
import com.quavivo.text.uivtl.model.FindAccountResultModel;
import com.quavivo.text.util.NullUtil;

public class FindAccountResultPresenter implements FindAccountResultContract.Presenter {

    private FindAccountResultContract.View mView;
    private FindAccountResultModel mModel;

    private int mAccountType;
    private String mGameId;
    private String mPId;
    private String mService;

    /**
     * Nothing in this class changes the page, so each request asks for page 1.
     */
    private int mOfficialPage = 1;

    public FindAccountResultPresenter(
            FindAccountResultContract.View view,
            FindAccountResultModel model,
            int accountType,
            String gameId,
            String pId,
            String service) {
        mView = NullUtil.checkNotNull(view, "View must be NonNull");
        mModel = NullUtil.checkNotNull(model, "Model must be NonNull");
        mAccountType = accountType;
        mGameId = gameId;
        mPId = pId;
        mService = service;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        getData();
    }

    private void getData() {
        mModel.requestOfficial(mOfficialPage, mGameId, mPId, mService, new
                ModelDataCallback<AccountDetialListBean>() {
                    @Override
                    public void onDataCallback(AccountDetialListBean data) {
                        // The account type is passed through unchanged with the data.
                        mView.showPage(mAccountType, data);
                    }

                    // A failure is ignored, so the view stays as it was.
                    @Override
                    public void onFailCallback(int code, String msg) {

                    }
                });
    }
}
