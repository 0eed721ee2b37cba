/*
 * Stand-in for the liang530 library's NetRequest, written from the app's calls:
 * NetRequest.request(context).setParams(params).get(url, callback) / .post(url, callback).
 * It sends the request with OkHttp (served) off the main thread: GET puts the params in the query,
 * POST sends them as a form, or as multipart when files are among them; the params' headers go out
 * as HTTP headers. The answer is handed to the callback on the main thread. OkHttp follows the
 * JVM's proxy settings (http.proxyHost / http.proxyPort), which is how runs point the app's fixed
 * URLs at the server stand-in.
 */
package com.liang530.rxvolley;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.VolleyError;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetRequest {
    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private HttpParams params = new HttpParams();
    private boolean showDialog;
    private boolean showErrorToast = true;

    private NetRequest(Context context) {
        this.context = context;
    }

    public static NetRequest request() {
        return new NetRequest(null);
    }

    /** The tag is the caller (a Context, a dialog, a name); a Context also shows dialogs and toasts. */
    public static NetRequest request(Object tag) {
        return new NetRequest(tag instanceof Context ? (Context) tag : null);
    }

    public NetRequest setParams(HttpParams params) {
        if (params != null) this.params = params;
        return this;
    }

    public NetRequest showDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public NetRequest setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    public void get(String url, HttpJsonCallBackDialog callback) {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            fail(callback, new VolleyError(-1, "bad url: " + url, null));
            return;
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(builder.build()).get(), callback);
    }

    public void post(String url, HttpJsonCallBackDialog callback) {
        if (HttpUrl.parse(url) == null) {
            fail(callback, new VolleyError(-1, "bad url: " + url, null));
            return;
        }
        RequestBody body;
        if (params.getFileParams().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
                File file = e.getValue();
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        send(new Request.Builder().url(url).post(body), callback);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    private void send(Request.Builder builder, final HttpJsonCallBackDialog callback) {
        for (Map.Entry<String, String> e : params.getHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        callback.context = context;
        callback.showErrorToast = showErrorToast;
        if (showDialog && context != null) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.show();
            callback.dialog = dialog;
        }
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, new VolleyError(-1, "网络连接失败", null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(callback, new VolleyError(response.code(), "服务器错误 " + response.code(), body));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            deliver(callback, body);
                        } finally {
                            callback.onFinish();
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(HttpJsonCallBackDialog callback, String body) {
        dismiss(callback);
        int code = 200;
        String msg = "";
        try {
            JSONObject json = new JSONObject(body);
            code = json.optInt("code", 200);
            msg = json.optString("msg", "");
        } catch (Exception ignored) {
            // not a JSON object: handed on as it is
        }
        Type type = callback.dataType();
        if (type != null && (code == 200 || code == 410)) {
            Object data;
            try {
                data = new Gson().fromJson(body, type);
            } catch (RuntimeException e) {
                callback.onJsonSuccess(code, msg, body);
                return;
            }
            callback.onDataSuccess(data);
        } else {
            callback.onJsonSuccess(code, msg, body);
        }
    }

    private static void fail(final HttpJsonCallBackDialog callback, final VolleyError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                dismiss(callback);
                try {
                    callback.onFailure(error);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static void dismiss(HttpJsonCallBackDialog callback) {
        if (callback.dialog != null && callback.dialog.isShowing()) {
            callback.dialog.dismiss();
        }
    }
}
