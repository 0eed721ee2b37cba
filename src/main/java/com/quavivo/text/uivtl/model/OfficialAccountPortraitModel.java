/*
 * Requests the official share account list with a GET to OFFICIAL_SHARE_ACCOUNT, using the common
 * parameters only. An anonymous callback unwraps the response into a list of DataBean entries for
 * the caller, or reports the code and message on failure.
 */
package com.quavivo.text.uivtl.model;

import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

public class OfficialAccountPortraitModel {
    public void requestOfficialAccount(final ModelDataCallback<List<OrderAccountBean.DataBean>> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        HttpJsonCallBackDialog<OrderAccountBean> callBack = new HttpJsonCallBackDialog<OrderAccountBean>() {
            @Override
            public void onDataSuccess(OrderAccountBean data) {
                super.onDataSuccess(data);
                // getData() already holds the list itself here, so no further unwrapping is
                // needed. The onJsonSuccess and onFailure paths both map to onFailCallback.
                modelDataCallback.onDataCallback(data.getData());
            }
            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {
                modelDataCallback.onFailCallback(t,strMsg);
            }
            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {
                modelDataCallback.onFailCallback(errorNo,strMsg);
            }
        };
        NetRequest.request(this).setParams(httpParams).get(AppApi.OFFICIAL_SHARE_ACCOUNT, callBack);
    }
}
