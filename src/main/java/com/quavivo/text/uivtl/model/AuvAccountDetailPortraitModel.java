/*
 * Fetches one shared account's detail and its comment list, and hands each result to a
 * ModelDataCallback. Both requests send the account id as a string under "accountid". Within each
 * request, parsed data goes to onDataCallback, while onJsonSuccess and onFailure both go to
 * onFailCallback with their code and message.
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

public class AuvAccountDetailPortraitModel {

    /**
     * Passes the whole OrderAccountDetialBean on unchanged, with no null check, so a null bean
     * reaches the caller as null data on the success path.
     */
    public void requestAccountInfo(long accountID, final ModelDataCallback<OrderAccountDetialBean> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid", String.valueOf(accountID));
        String url = AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL;
        NetRequest.request(this).setParams(httpParams).get(url, new HttpJsonCallBackDialog<OrderAccountDetialBean>() {

            @Override
            public void onDataSuccess(OrderAccountDetialBean data) {
                super.onDataSuccess(data);
                modelDataCallback.onDataCallback(data);
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                modelDataCallback.onFailCallback(code, msg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });
    }

    /**
     * Sends "type" fixed at 2 along with the account id, and unwraps the response bean down to its
     * comment list.
     */
    public void requestAccountComment(long accountID, final ModelDataCallback<List<LeaseCommentBean.LeaseComment>> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("accountid", String.valueOf(accountID));
        httpParams.put("type", 2);
        NetRequest.request(this).setParams(httpParams).get(AppApi.OFFICIAL_SHARE_ACCOUNT_COMMENT, new HttpJsonCallBackDialog<LeaseCommentBean>() {
            @Override
            public void onDataSuccess(LeaseCommentBean data) {
                super.onDataSuccess(data);
                LeaseCommentBean.DataBean data1 = data.getData();
                // A missing data block is reported as success with a null list rather than as a
                // failure, so callers must handle null on the data path. A present block hands on
                // whatever getComment_list returns.
                if (data1 != null) {
                    List<LeaseCommentBean.LeaseComment> comment_list = data1.getComment_list();
                    modelDataCallback.onDataCallback(comment_list);
                } else {
                    modelDataCallback.onDataCallback(null);
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                modelDataCallback.onFailCallback(code, msg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });
    }

}
