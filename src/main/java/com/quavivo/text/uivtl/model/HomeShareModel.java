/*
 * Gathers several lists: enabled function buttons, player accounts, banners, official share
 * accounts and a short list of shared accounts. Most methods send one request and forward the
 * unwrapped result to a ModelDataCallback. requestOfficialAccount also caches the whole response
 * in mOfficialData. requestOfficialAccountBean reads only that cache, so it must follow a
 * successful requestOfficialAccount or it reports code 404.
 */
package com.quavivo.text.uivtl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.HomeBannerBean;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeShareModel {

    /**
     * Holds the last successful official-account response. It is null until requestOfficialAccount
     * succeeds, is replaced on each later success, and is read by requestOfficialAccountBean
     * without a new request.
     */
    private OrderAccountBean mOfficialData;

    /**
     * Returns the list held by the HsApplication instance; no request is made.
     */
    public List<MenuBean> getFunctionEnableButtonList() {
        return HsApplication.getInstance().getMainFunctionLists();
    }

    /**
     * Posts with "queryType" fixed at 3 and eight accounts per page; only the page comes from the
     * caller.
     */
    public void requestPlayerAccount(int page, final ModelDataCallback<List<StaggeredAccountListBean.StaggeredAccountBean>> callback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("queryType", 3);
        httpParams.put("page", page);
        httpParams.put("offset", 8);
        NetRequest.request(this).setParams(httpParams).post(AppApi.ALL_PLAYERS_ACCOUNT_LIST, new HttpJsonCallBackDialog<StaggeredAccountListBean>() {
            @Override
            public void onDataSuccess(StaggeredAccountListBean data) {
                super.onDataSuccess(data);
                List<StaggeredAccountListBean.StaggeredAccountBean> account_list = data.getData().getAccount_list();
                callback.onDataCallback(account_list);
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
     * 首页banner
     */
    public void requestHomeBanner(final ModelDataCallback<List<HomeBannerBean>> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        // Parses the raw text by hand, like the other untyped callbacks. A JSONException reports
        // the response's own code and message.
        NetRequest.request(this).setParams(httpParams).get(AppApi.HOME_INFOMATION_BANNER, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String listStr = jsonObject.getString("data");
                    Gson gson = new Gson();
                    List<HomeBannerBean> list = gson.fromJson(listStr, new TypeToken<List<HomeBannerBean>>() {
                    }.getType());
                    modelDataCallback.onDataCallback(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                    modelDataCallback.onFailCallback(code, msg);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });
    }

    public void requestOfficialAccount(final ModelDataCallback<List<OrderAccountBean.OrderAccount>> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(this).setParams(httpParams).get(AppApi.OFFICIAL_SHARE_ACCOUNT, new HttpJsonCallBackDialog<OrderAccountBean>() {
            @Override
            public void onDataSuccess(OrderAccountBean data) {
                super.onDataSuccess(data);
                // The cache is set before the list is built, so a later requestOfficialAccountBean
                // sees this response.
                mOfficialData = data;

                List<OrderAccountBean.DataBean> list = data.getData();
                ArrayList<OrderAccountBean.OrderAccount> accList = new ArrayList<>();
                int size = list.size();
                // Takes the highlighted account from each of the first five entries, copying the
                // entry's game name onto it. For example, 7 entries give 5 accounts and 3 entries
                // give 3. These are the same objects held in mOfficialData, so the cached accounts
                // carry the name afterwards.
                for (int i = 0; i < size && i < 5; i++) {
                    OrderAccountBean.OrderAccount important_acc = list.get(i).getImportant_acc();
                    important_acc.setGamename(list.get(i).getGamename());
                    accList.add(important_acc);
                }
                modelDataCallback.onDataCallback(accList);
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
     * Always fetches page 1 with four accounts, from the same endpoint that AuvAccountShareModel
     * pages with a caller-chosen page and a size from HsApplication.
     */
    public void requestAuvAccount(final ModelDataCallback<List<LeaseAccountBean.LeaseAccount>> modelDataCallback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("page", 1);
        httpParams.put("offset", 4);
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
     * position indexes the cached data list as received and must lie within its size; only a null
     * cache is checked. The result starts with that entry's highlighted account, named from the
     * entry, followed by its other accounts in order. For example, an entry with two other
     * accounts yields three.
     */
    public void requestOfficialAccountBean(int position, final ModelDataCallback<List<OrderAccountBean.OrderAccount>> modelDataCallback) {
        if (mOfficialData == null) {
            modelDataCallback.onFailCallback(404, "empty");
        } else {
            OrderAccountBean.DataBean dataBean = mOfficialData.getData().get(position);
            List<OrderAccountBean.OrderAccount> list = new ArrayList<>();
            OrderAccountBean.OrderAccount important_acc = dataBean.getImportant_acc();
            important_acc.setGamename(dataBean.getGamename());
            list.add(important_acc);
            // With this null-and-size check, an entry with no other accounts returns just its
            // highlighted account.
            if (dataBean.getOther_acc_list() != null && dataBean.getOther_acc_list().size() > 0) {
                List<OrderAccountBean.OrderAccount> otherAccList = dataBean.getOther_acc_list();
                for (int i = 0; i < otherAccList.size(); i++) {
                    list.add(otherAccList.get(i));
                }
            }
            modelDataCallback.onDataCallback(list);
        }
    }

}
