/*
 * Fetches a player-published account's details and its comments for a detail screen. Both methods
 * start from AppApi.getHttpParams(true), add the release id, and adapt the HttpJsonCallBackDialog
 * outcomes to the caller's ModelDataCallback. Details go by POST to MY_RELEASE_ACCOUNT_DETAIL.
 * Comments go by GET to the same comment endpoint the official model uses, with a different type
 * value. The class keeps no state.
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

public class PlayerAccountDetailPortraitModel {
    public void requestPlayerAccountDetails(long releaseID, final ModelDataCallback<OrderAccountDetialBean> callback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        // The details request keys the id as "releaseid", while the comment request sends the same
        // id under "accountid".
        httpParams.put("releaseid", String.valueOf(releaseID));
            HttpJsonCallBackDialog<OrderAccountDetialBean> callBackDialog = new HttpJsonCallBackDialog<OrderAccountDetialBean>() {
                @Override
                public void onDataSuccess(OrderAccountDetialBean data) {
                    super.onDataSuccess(data);
                    callback.onDataCallback(data);
                }

                @Override
                public void onJsonSuccess(int t, String strMsg, String strJson) {
                    callback.onFailCallback(t,strMsg);
                }

                @Override
                public void onFailure(int errorNo, String strMsg, String headers) {
                    callback.onFailCallback(errorNo,strMsg);
                }
            };

        // This request is a POST, unlike the comment request, which uses GET.
        NetRequest.request(this).setParams(httpParams).post(AppApi.MY_RELEASE_ACCOUNT_DETAIL, callBackDialog);
    }

    public void requestAccountComment(long releaseID, final ModelDataCallback<List<LeaseCommentBean.LeaseComment>> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid",String.valueOf(releaseID));
        // Type 3 marks player-account comments; the official model sends type 1 to this endpoint.
        httpParams.put("type",3);
        HttpJsonCallBackDialog<LeaseCommentBean> callBackDialog = new HttpJsonCallBackDialog<LeaseCommentBean>() {
            @Override
            public void onDataSuccess(LeaseCommentBean data) {
                super.onDataSuccess(data);
                LeaseCommentBean.DataBean bean = data.getData();
                // A missing data wrapper produces onDataCallback(null) instead of a failure, so
                // the caller must handle a null comment list.
                if (bean!=null){
                    List<LeaseCommentBean.LeaseComment> comment_list = bean.getComment_list();
                    modelDataCallback.onDataCallback(comment_list);
                }else {
                    modelDataCallback.onDataCallback(null);
                }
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
        NetRequest.request(this).setParams(httpParams).get(AppApi.OFFICIAL_SHARE_ACCOUNT_COMMENT,callBackDialog);
    }
}
