/*
 * Searches shared accounts by game, platform id, server and page, and reports the matching
 * AccountDetialListBean to the caller. The query is sent as a POST, and a server filter is added
 * only when one is chosen.
 */
package com.quavivo.text.uivtl.model;

import com.quavivo.text.bean.AccountDetialListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

public class FindAccountResultModel {

    /**
     * service must be non-null, because equals is called on it. The literal "全部区服" adds no filter
     * and omits "game_servic". For example, that value sends gameid, pid and page, while any other
     * value also sends game_servic.
     */
    public void requestOfficial(int page, String gameid, String pid, String service, final ModelDataCallback<AccountDetialListBean> callback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("gameid", gameid);
        httpParams.put("pid", pid);
        httpParams.put("page", page);
        if (!service.equals("全部区服")) {
            httpParams.put("game_servic", service);
        }
        NetRequest.request(this).setParams(httpParams)
                .post(AppApi.FIND_ACCOUNT_SHARE, new HttpJsonCallBackDialog<AccountDetialListBean>() {
                    @Override
                    public void onDataSuccess(AccountDetialListBean data) {
                        super.onDataSuccess(data);
                        // If the body or its data is null, the caller is told of a failure.
                        if (data != null && data.getData() != null) {
                            callback.onDataCallback(data);
                        } else {
                            callback.onFailCallback(400, "无数据");
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        // This path reports success with a newly built, empty
                        // AccountDetialListBean, so the caller sees an empty result here rather
                        // than an error.
                        callback.onDataCallback(new AccountDetialListBean());
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        callback.onFailCallback(errorNo, strMsg);
                    }
                });

    }
}
