/*
 * Loads a paged list of shared accounts and a hot-platform account list, passing results or errors
 * to a ModelDataCallback. The paged request uses a typed bean callback and unwraps it to its
 * account list. The hot-account request takes the raw response text and parses its "data" array
 * with Gson itself. In both, onFailure goes to onFailCallback with the error number and message.
 */
package com.quavivo.text.uivtl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuvAccountShareModel {

    /**
     * An orderBy of 0 leaves "orderby" out of the request. For example, page 2 with orderBy 0
     * sends only page and offset, while orderBy 3 adds "orderby" 3. The page size always comes
     * from HsApplication.REFRESH_GAME_DATA_CNT_18.
     */
    public void requestAuvAccount(int page, int orderBy, final ModelDataCallback<List<LeaseAccountBean.LeaseAccount>> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("page", page);
        if (orderBy != 0) {
            httpParams.put("orderby", orderBy);
        }
        httpParams.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(this).setParams(httpParams).get(AppApi.AUV_SHARE_ACCOUNT_LIST_SEARCH, new HttpJsonCallBackDialog<LeaseAccountBean>() {
            @Override
            public void onDataSuccess(LeaseAccountBean data) {
                super.onDataSuccess(data);
                modelDataCallback.onDataCallback(data.getData().getAccount_list());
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
     * Adds nothing to the shared parameters. With the untyped callback, the result arrives in
     * onJsonSuccess as raw text.
     */
    public void requestHotAccount(final ModelDataCallback<List<HotGameAccountBean>> modelDataCallback) {
        HttpParams params = AppApi.getHttpParams(true);
        NetRequest.request(this).setParams(params).get(AppApi.HOT_PLATFORM_ACCOUNT, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Gson gson = new Gson();
                    // The TypeToken subclass carries the generic List<HotGameAccountBean> type to
                    // Gson, which a plain class literal cannot express. If the text is not a JSON
                    // object or has no "data" key, the JSONException path reports a fixed code 400
                    // instead.
                    List<HotGameAccountBean> list = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<HotGameAccountBean>>() {
                    }.getType());
                    modelDataCallback.onDataCallback(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    modelDataCallback.onFailCallback(400, "数据异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });
    }
}
