/*
 * Supplies the player account feed in pages and the hot account list. requestPlayerAccount POSTs
 * the query type, page number and page size, then unwraps the typed response into a list of
 * staggered account beans. requestHotAccount uses an untyped callback and parses the raw JSON
 * itself with org.json and Gson. Both methods report outcomes only through the caller's
 * ModelDataCallback, and the class holds no state.
 */
package com.quavivo.text.uivtl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerAccountShareModel {
    public void requestPlayerAccount(final int playerPage, int querytype, final ModelDataCallback<List<StaggeredAccountListBean.StaggeredAccountBean>> modelDataCallback) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("queryType", querytype);
        params.put("page", playerPage);
        // The "offset" value is the shared constant HsApplication.REFRESH_GAME_DATA_CNT_18, so
        // every page request asks the server for the same count.
        params.put("offset", HsApplication.REFRESH_GAME_DATA_CNT_18);
        NetRequest.request(this).setParams(params).post(AppApi.ALL_PLAYERS_ACCOUNT_LIST, new HttpJsonCallBackDialog<StaggeredAccountListBean>() {
            @Override
            public void onDataSuccess(StaggeredAccountListBean data) {
                super.onDataSuccess(data);
                modelDataCallback.onDataCallback(data.getData().getAccount_list());
            }

            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {
                modelDataCallback.onFailCallback(t, strMsg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });


    }

    public void requestHotAccount(final ModelDataCallback<List<HotGameAccountBean>> modelDataCallback) {
        HttpParams params = AppApi.getHttpParams(true);
        // The callback is untyped, so there is no onDataSuccess; the list is built from the raw
        // strJson in onJsonSuccess instead.
        NetRequest.request(this).setParams(params).get(AppApi.HOT_PLAYER_ACCOUNT, new HttpJsonCallBackDialog() {

            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    Gson gson = new Gson();
                    // The "data" field is read as text and decoded by Gson. The anonymous
                    // TypeToken subclass keeps the List<HotGameAccountBean> element type that
                    // erasure would otherwise drop.
                    List<HotGameAccountBean> list = gson.fromJson(jsonObject.getString("data"),
                            new TypeToken<List<HotGameAccountBean>>() {
                            }.getType());

                    modelDataCallback.onDataCallback(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException, such as a missing "data" key, is reported as code 400 with
                    // a fixed message.
                    modelDataCallback.onFailCallback(400, "数据异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });
    }
}
