/*
 * Loads the saved account list with a GET to SHARE_ACCOUNT_SAVED_LIST, using only the common
 * parameters. The list inside the response is unwrapped and passed to the caller's
 * ModelDataCallback. The class holds no state.
 */
package com.quavivo.text.uivtl.model;

import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.bean.SavedAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

public class OfficialAccountOrderNaviModel {
    public void requestAccountList(final ModelDataCallback<List<DisplaceAccountBean>> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        HttpJsonCallBackDialog<SavedAccountListBean> callBack = new HttpJsonCallBackDialog<SavedAccountListBean>() {
            @Override
            public void onDataSuccess(SavedAccountListBean data) {
                super.onDataSuccess(data);
                // The result is reached through two getters, data.getData().getAccount_list(), so
                // the caller receives only the inner account list.
                modelDataCallback.onDataCallback(data.getData().getAccount_list());
            }

            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {

            }
        };
        NetRequest.request(this).setParams(httpParams).get(AppApi.SHARE_ACCOUNT_SAVED_LIST, callBack);
    }
}
