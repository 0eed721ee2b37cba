package com.quavivo.text.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.dialog.CommonWarningDlg;
import com.quavivo.text.uivtl.act.BindMailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks that account sharing / exchange steps rest on: a bound mailbox, and the user's place in
 * an exchange chat.
 */
public class AccountShareUtil {

    /**
     * Asks the server (GET_EMAIL) whether the user has bound a mailbox. Reports true when one is
     * bound; otherwise offers to bind one and reports false. what is the server's code, or the
     * error number when the request failed.
     */
    public static void checkEmail(final Context context, final OnResultListener listener) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        NetRequest.request(context).setParams(httpParams).post(AppApi.GET_EMAIL, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int resultCode = object.getInt("code");
                    if (resultCode == 410) {
                        JSONObject json = object.optJSONObject("data");
                        if (json != null && !TextUtils.isEmpty(json.optString("email"))) {
                            listener.onResult(true, resultCode);
                        } else {
                            showBindEmailDialog(context);
                            listener.onResult(false, resultCode);
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            T.s(context, msg);
                        }
                        listener.onResult(false, resultCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResult(false, code);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                super.onFailure(errorNo, strMsg, completionInfo);
                listener.onResult(false, errorNo);
            }
        });
    }

    private static void showBindEmailDialog(final Context context) {
        CommonWarningDlg dlg = new CommonWarningDlg(context, "请先绑定邮箱，账号信息将发送到绑定的邮箱", "去绑定", "取消");
        dlg.setDialogClickListener(new CommonWarningDlg.OnDialogBtnClickListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(context, BindMailActivity.class);
                intent.putExtra("mail", "");
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        });
        dlg.show();
    }

    /**
     * Asks the server (CHAT_PAGE_CHECK) where the current user stands on a released account:
     * data.fbstatus non-zero means the account is the user's own, data.status non-zero that an
     * exchange application exists, and data.recycle gives the exchange state (2 finished). The
     * result is reported only when the server answers with code 200.
     */
    public static void checkChatState(long releaseId, long userId, final OnChatCheckResult result) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("releaseid", releaseId);
        httpParams.put("userid", userId);
        NetRequest.request().setParams(httpParams).post(AppApi.CHAT_PAGE_CHECK, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int code, String msg, String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.optInt("code") == 200) {
                        JSONObject records = object.getJSONObject("data");
                        result.onResult(records.getInt("fbstatus") != 0, records.getInt("status") != 0,
                                records.optInt("recycle"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface OnResultListener {
        void onResult(boolean result, int what);
    }

    public interface OnChatCheckResult {
        void onResult(boolean isOwner, boolean isApply, int accountRecycle);
    }
}
