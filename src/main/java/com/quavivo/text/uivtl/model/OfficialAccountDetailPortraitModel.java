/*
 * Fetches one official share account's details and its comment list, then hands results to a
 * ModelDataCallback. Each method builds the common parameters from AppApi.getHttpParams(true),
 * adds the account id, and sends a GET through NetRequest. An anonymous HttpJsonCallBackDialog
 * turns the outcome into either onDataCallback or onFailCallback. The class keeps no state, so the
 * two requests are independent and can be issued in any order.
 */
package com.quavivo.text.uivtl.model;

import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.bean.OrderAccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

public class OfficialAccountDetailPortraitModel {
    /**
     * The detail bean is passed to the caller as received, without unwrapping. The id goes out as
     * the decimal text of the long under the key "accountid".
     */
    public void requestAccountInfo(long accountID, final ModelDataCallback<OrderAccountDetialBean> callback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid", String.valueOf(accountID));
        String url = AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL;
        final HttpJsonCallBackDialog<OrderAccountDetialBean> callBackDialog = new HttpJsonCallBackDialog<OrderAccountDetialBean>() {

            @Override
            public void onDataSuccess(OrderAccountDetialBean data) {
                super.onDataSuccess(data);
                callback.onDataCallback(data);
            }

            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {
                // onJsonSuccess is routed to the failure callback with its code and message, so
                // the caller sees it the same way as a transport failure from onFailure.
                callback.onFailCallback(t,strMsg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {
                callback.onFailCallback(errorNo,strMsg);
            }
        };
        NetRequest.request(this).setParams(httpParams).get(url,  callBackDialog);
    }

    public void requestAccountComment(long accountID, final ModelDataCallback<List<LeaseCommentBean.LeaseComment>> model) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid",String.valueOf(accountID));
        // Type 1 selects official-account comments on the shared comment endpoint; the player
        // variant sends type 3 to the same URL.
        httpParams.put("type",1);
        final HttpJsonCallBackDialog<LeaseCommentBean> callBackDialog = new HttpJsonCallBackDialog<LeaseCommentBean>() {
            @Override
            public void onDataSuccess(LeaseCommentBean data) {
                super.onDataSuccess(data);
                LeaseCommentBean.DataBean data1 = data.getData();
                // A response without a data wrapper yields onDataCallback(null) rather than a
                // failure, so callers must accept a null list as "no comments".
                if (data1!=null){
                    List<LeaseCommentBean.LeaseComment> comment_list = data1.getComment_list();
                    model.onDataCallback(comment_list);
                }else {
                    model.onDataCallback(null);
                }
            }
            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {
                model.onFailCallback(t,strMsg);
            }
            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {
                model.onFailCallback(errorNo,strMsg);
            }
        };
        NetRequest.request(this).setParams(httpParams).get(AppApi.OFFICIAL_SHARE_ACCOUNT_COMMENT,callBackDialog);
    }
}
