/*
 * Keeps the cached picture lists and the selected account bean for an account form, and deletes
 * one uploaded screenshot on the server. requestDeleteNetPic reads the bespeak id from the current
 * bean, so setAccountBean should come first. The delete result is judged from the "code" field of
 * the raw JSON and reported as 200 or a failure through the caller's callback. ModelHolder lets
 * the owning screen share this one instance.
 */
package com.quavivo.text.uivtl.model;

import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TableOtherPlatformAccountInfoModel {
    public List<String> getCacheLocalPic() {
        return this.cacheLocalPic;
    }

    public List<String> getCacheNetPic() {
        return this.cacheNetPic;
    }

    public interface ModelHolder {
        TableOtherPlatformAccountInfoModel getModel();
    }

    /**
     * The getters hand out these list objects directly, so all users of the model share and mutate
     * the same lists.
     */
    private List<String> cacheLocalPic = new ArrayList<>();
    private List<String> cacheNetPic = new ArrayList<>();
    private DisplaceAccountBean mAccountBean = new DisplaceAccountBean();

    public DisplaceAccountBean getAccountBean() {
        return mAccountBean;
    }

    public void setAccountBean(DisplaceAccountBean accountBean) {
        mAccountBean = accountBean;
    }

    /**
     * This stores the caller's list by reference instead of copying its items.
     */
    public void setNetPic(List<String> imgUrlList) {
        this.cacheNetPic = imgUrlList;
    }

    public void requestDeleteNetPic(final int index, final ModelDataCallback<Integer> callback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("type", 1);
        httpParams.put("bespeakid", String.valueOf(mAccountBean.getBespeakid()));
        // Positions are 1-based on the server: index 2 is sent as position 3.
        httpParams.put("position", index + 1);

        NetRequest.request(this).setParams(httpParams).post(AppApi.SAVED_SCREENSHOT_DELETE, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    // Only a "code" of 200 reports success. Other codes give 400 with a fixed
                    // message, and a malformed body or missing "code" key also fails with 400.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        callback.onDataCallback(200);
                    } else {
                        callback.onFailCallback(400, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailCallback(400, "服务器异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {
                callback.onFailCallback(errorNo, strMsg);
            }
        });
    }
}
