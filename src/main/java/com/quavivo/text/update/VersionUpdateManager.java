/*
 * Runs a two-request update check in which each branch of the code reports to the listener.
 * checkVersionUpdate sends the installed version name, and only a positive answer leads on to
 * getVersionInfo. That answer must carry a download url before a blocking dialog is shown. Both
 * requests share versionParams and turn off the library's own error toasts, so the listener's
 * message is the only feedback.
 */
package com.quavivo.text.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.quavivo.text.http.AppApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server whether a newer app version exists (URL_HAS_NEW_VERSION, answer
 * data.has_new = 1), then fetches it (URL_GET_VERSION_INFO, answer data.version / data.url /
 * data.content) and offers it. Choosing to update opens the download url and reports gotoDown();
 * every other outcome reports cancel(message), the message being null when the user declined.
 */
public class VersionUpdateManager {

    /**
     * activity serves as both the request context and the dialog host, so it may be finishing by
     * the time the second answer arrives; showUpdateDialog checks for that.
     */
    public void checkVersionUpdate(final Activity activity, final VersionUpdateListener listener) {
        NetRequest.request(activity).setParams(versionParams()).setShowErrorToast(false)
                .get(AppApi.URL_HAS_NEW_VERSION, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String json) {
                        try {
                            JSONObject data = new JSONObject(json).optJSONObject("data");
                            // has_new must be exactly 1. A non-200 code, a missing data object,
                            // has_new 0 or any other value all give the already-up-to-date
                            // message.
                            if (code == 200 && data != null && data.optInt("has_new") == 1) {
                                getVersionInfo(activity, listener);
                            } else {
                                listener.cancel("已是最新版本");
                            }
                        } catch (JSONException e) {
                            listener.cancel("检查更新失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        listener.cancel("检查更新失败");
                    }
                });
    }

    private void getVersionInfo(final Activity activity, final VersionUpdateListener listener) {
        NetRequest.request(activity).setParams(versionParams()).setShowErrorToast(false)
                .get(AppApi.URL_GET_VERSION_INFO, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String json) {
                        try {
                            JSONObject data = new JSONObject(json).optJSONObject("data");
                            // The url is the only required field. version and content fall back to
                            // empty strings when absent, so the title can end up as just its
                            // prefix.
                            if (code == 200 && data != null && !TextUtils.isEmpty(data.optString("url"))) {
                                showUpdateDialog(activity, data.optString("version"), data.optString("url"),
                                        data.optString("content"), listener);
                            } else {
                                listener.cancel("检查更新失败");
                            }
                        } catch (JSONException e) {
                            listener.cancel("检查更新失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        listener.cancel("检查更新失败");
                    }
                });
    }

    private HttpParams versionParams() {
        // Built fresh for each request: the base parameters from AppApi.getHttpParams(false), plus
        // the installed version name.
        HttpParams params = AppApi.getHttpParams(false);
        params.put("version", BaseAppUtil.getAppVersionName());
        return params;
    }

    private void showUpdateDialog(final Activity activity, String version, final String url, String content,
                                  final VersionUpdateListener listener) {
        // A finishing activity cannot host the dialog, so the listener receives the failure
        // message instead.
        if (activity.isFinishing()) {
            listener.cancel("检查更新失败");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The url is handed to whichever app handles ACTION_VIEW, and gotoDown
                            // runs only if that launch did not throw.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            listener.gotoDown();
                        } catch (ActivityNotFoundException e) {
                            // Reported with its own message rather than the generic failure text.
                            listener.cancel("无法打开下载地址");
                        }
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Listeners must therefore accept a null msg.
                        listener.cancel(null);
                    }
                })
                .show();
    }

    public interface VersionUpdateListener {
        void gotoDown();

        void cancel(String msg);
    }
}
