/*
 * Loads three gift lists, hot, recommended and newest, each as a list of GiftGameBean. Every
 * request uses an untyped callback, so the raw response text is parsed here: the "data" field is
 * read from a JSONObject and handed to Gson with a TypeToken for the list type. A JSONException
 * calls the base onJsonSuccess and then reports the response code and message as a failure.
 * Network errors go to onFailCallback.
 */
package com.quavivo.text.uivtl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼包 tab 数据模型
 */
public class GiftPortraitModel {

    /**
     * 获取 “热门游戏礼包”礼包列表
     *
     * @param page  页码
     * @param modelDataCallback 回调数据
     */
    public void requestHotGiftList(int page, final ModelDataCallback<List<GiftGameBean>> modelDataCallback) {
        HttpParams params = AppApi.getHttpParams(false);
        // This callback is untyped, and "data" is parsed by hand as a GiftGameBean array. Network
        // errors are passed on to modelDataCallback through onFailure.
        NetRequest.request(this).setParams(params).get(AppApi.HOT_GAME_GIFT, new HttpJsonCallBackDialog() {
            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // Of the three lists, only this failure handler also runs the base onFailure
                // before notifying the caller.
                super.onFailure(errorNo, strMsg, completionInfo);
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }

            @Override
            public void onJsonSuccess(int code, String msg, String str) {
                try {
                    // Building the JSONObject throws JSONException if str is not a JSON object,
                    // and getString throws it if "data" is absent; both end in the catch below.
                    JSONObject jsonObject = new JSONObject(str);
                    Gson gson = new Gson();
                    List<GiftGameBean> list = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<GiftGameBean>>() {
                    }.getType());
                    modelDataCallback.onDataCallback(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The base handler runs only when parsing fails, and the caller still gets the
                    // server's own code and message afterwards.
                    super.onJsonSuccess(code, msg, str);
                    modelDataCallback.onFailCallback(code, msg);
                }
            }
        });
    }

    /**
     * 拉取推荐礼包
     */
    public void requestRecommendGift(int page, final ModelDataCallback<List<GiftGameBean>> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(false);
        // The names from Comm.getInstalledAppsName are posted as "gamenames", so the result
        // depends on what the device has installed. This list is sent by POST, while the other two
        // use GET.
        String gameNames = Comm.getInstalledAppsName();
        httpParams.put("gamenames", gameNames);
        NetRequest.request(this).setParams(httpParams).post(AppApi.RECOMMEND_GIFT_BY_PACKAGENAME, new HttpJsonCallBackDialog() {

            @Override
            public void onJsonSuccess(int code, String msg, String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Gson gson = new Gson();
                    List<GiftGameBean> list = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<GiftGameBean>>() {
                    }.getType());
                    modelDataCallback.onDataCallback(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    super.onJsonSuccess(code, msg, str);
                    modelDataCallback.onFailCallback(code, msg);
                }
            }

            // Network failures are passed on to the caller as a failure callback.
            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });
    }

    /**
     * 获取 “最新游戏礼包”列表
     *
     * @param page              页码
     * @param modelDataCallback 回调数据
     */
    public void requestNewestGift(int page, final ModelDataCallback<List<GiftGameBean>> modelDataCallback) {
        // Sends only the shared parameters and parses the reply the same way as
        // requestHotGiftList.
        HttpParams params = AppApi.getHttpParams(false);
        NetRequest.request(this).setParams(params).get(AppApi.NEW_GAME_GIFT, new HttpJsonCallBackDialog() {

            @Override
            public void onJsonSuccess(int code, String msg, String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Gson gson = new Gson();
                    List<GiftGameBean> list = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<GiftGameBean>>() {
                    }.getType());
                    modelDataCallback.onDataCallback(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    super.onJsonSuccess(code, msg, str);
                    modelDataCallback.onFailCallback(code, msg);
                }
            }

            // As with the recommended list, a network failure here reaches the caller as a
            // failure.
            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });
    }

}
