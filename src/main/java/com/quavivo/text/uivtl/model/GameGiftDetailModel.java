/*
 * Loads gift lists, game detail and a category list over HTTP, and claims a gift by id. Each
 * public method builds parameters, sends one request and forwards the unwrapped result to a
 * ModelDataCallback, with onJsonSuccess and onFailure both mapped to onFailCallback. Claiming is
 * the one call with a follow-up: when the response holds a non-empty gift code, saveGift issues a
 * second request for that gift before the caller is told of success.
 */
package com.quavivo.text.uivtl.model;

import android.text.TextUtils;

import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.ApplyGiftBean;
import com.quavivo.text.bean.ClassifyListBean;
import com.quavivo.text.bean.GameDetailBean;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

public class GameGiftDetailModel {

    /**
     * Apart from its endpoint, this differs from requestVipGiftList only by also sending "sign" as
     * 2. Both send the caller's page with offset fixed at 20.
     */
    public void requestPersonalGiftList(long gameid, int personalGiftPage, final ModelDataCallback<List<GiftCodeBean.Gift>> modelDataCallback) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("page", personalGiftPage);
        params.put("offset", 20);
        // gameid travels as a string, the same conversion requestGameInfo gets by appending "".
        params.put("gameid", String.valueOf(gameid));
        params.put("sign", 2);
        NetRequest.request(this).setParams(params).get(AppApi.SOME_GAME_GIFT, new HttpJsonCallBackDialog<GiftCodeBean>() {
            @Override
            public void onDataSuccess(GiftCodeBean data) {
                super.onDataSuccess(data);
                modelDataCallback.onDataCallback(data.getData().getGift_list());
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
     * Hands the whole GameDetailBean to the caller unchanged.
     */
    public void requestGameInfo(long gameID, final ModelDataCallback<GameDetailBean> callback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("gameid", gameID + "");//游戏id
        NetRequest.request(this).setParams(httpParams).get(AppApi.URL_GAME_DETAIL, new HttpJsonCallBackDialog<GameDetailBean>() {
            @Override
            public void onDataSuccess(GameDetailBean data) {
                super.onDataSuccess(data);
                callback.onDataCallback(data);
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                callback.onFailCallback(code, msg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                callback.onFailCallback(errorNo, strMsg);
            }
        });

    }

    /**
     * Always asks for page 1 with offset 20. The caller has no paging parameter, so later pages
     * are never requested through this method.
     */
    public void requestAllTypeList(final ModelDataCallback<List<ClassifyListBean.ClassifyBean>> callback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("page", 1);
        httpParams.put("offset", 20);
        NetRequest.request(this).setParams(httpParams).get(AppApi.TYPE_LIST, new HttpJsonCallBackDialog<ClassifyListBean>() {
            @Override
            public void onDataSuccess(ClassifyListBean data) {
                super.onDataSuccess(data);
                // Forwards the bean's data list directly, so a null data block reaches the caller
                // as null on the success path.
                callback.onDataCallback(data.getData());
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                callback.onFailCallback(code, msg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                callback.onFailCallback(errorNo, strMsg);
            }
        });
    }

    /**
     * The caller supplies the page; offset stays fixed at 20, matching the personal list.
     */
    public void requestVipGiftList(long gameID, int vipGiftPage, final ModelDataCallback<List<GiftCodeBean.Gift>> callback) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("page", vipGiftPage);
        params.put("offset", 20);
        params.put("gameid", String.valueOf(gameID));
        NetRequest.request(this).setParams(params).get(AppApi.VIP_GAME_GIFT, new HttpJsonCallBackDialog<GiftCodeBean>() {
            @Override
            public void onDataSuccess(GiftCodeBean data) {
                super.onDataSuccess(data);
                callback.onDataCallback(data.getData().getGift_list());
            }

            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                callback.onFailCallback(code, msg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                callback.onFailCallback(errorNo, strMsg);
            }
        });

    }

    /**
     * id is final because the anonymous callback reads it later to pass to saveGift.
     */
    public void requestGetGiftById(final long id, final ModelDataCallback<ApplyGiftBean> modelDataCallback) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("giftid", String.valueOf(id));
        NetRequest.request(this).setParams(params).post(AppApi.GIFT_ADD, new HttpJsonCallBackDialog<ApplyGiftBean>() {
            @Override
            public void onDataSuccess(ApplyGiftBean data) {
                super.onDataSuccess(data);
                // Success needs both a data block and a gift code that TextUtils.isEmpty rejects
                // neither as null nor as "". Otherwise data.getMsg() is passed with the
                // application context to T.s, and the caller gets code 400. saveGift is started
                // before the caller is notified, and nothing waits on its result.
                if (data.getData() != null && !TextUtils.isEmpty(data.getData().getGiftcode())) {
                    saveGift(id);
                    modelDataCallback.onDataCallback(data);
                } else {
                    T.s(HsApplication.getInstance().getApplicationContext(), data.getMsg());
                    modelDataCallback.onFailCallback(400, "数据异常");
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

    /**
     * 礼包不保存在本地了
     */
    private void saveGift(long id) {
        // Sends a detail request for the claimed gift with all three handlers left empty, so
        // neither its result nor its failure reaches any caller.
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("giftid", String.valueOf(id));
        NetRequest.request(this).setParams(httpParams).get(AppApi.GIFT_DETAIL, new HttpJsonCallBackDialog<GiftCodeBean>() {
            @Override
            public void onDataSuccess(GiftCodeBean data) {
            }

            @Override
            public void onJsonSuccess(int code, String msg, String str) {

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {

            }
        });
    }
}
