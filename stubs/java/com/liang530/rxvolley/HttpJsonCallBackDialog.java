/*
 * Stand-in for the liang530 library's HttpJsonCallBackDialog, written from the app's calls: the
 * callback of one NetRequest, run on the main thread. A callback declared with a bean type
 * (new HttpJsonCallBackDialog<Bean>()) gets a successful answer (code 200 or 410) parsed into that
 * bean with Gson through onDataSuccess; any other answer, or one that is not the bean, goes to
 * onJsonSuccess with the server's "code", "msg" and the raw body, which by default shows the msg.
 * A raw callback gets every answer through onJsonSuccess. Failures (no answer, an HTTP error) go to
 * onFailure. onFinish comes last, either way.
 */
package com.liang530.rxvolley;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.kymjs.rxvolley.http.VolleyError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class HttpJsonCallBackDialog<T> {
    Context context;
    Dialog dialog;
    boolean showErrorToast = true;

    public void onJsonSuccess(int code, String msg, String json) {
        if (showErrorToast && context != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onDataSuccess(T data) {
    }

    public void onFailure(int errorNo, String strMsg, String completionInfo) {
        if (showErrorToast && context != null) {
            Toast.makeText(context, strMsg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onFinish() {
    }

    public void onFailure(VolleyError error) {
        onFailure(error.errorNo, error.getMessage(), error.body);
    }

    /** The bean type the subclass names, or null for a raw callback. */
    Type dataType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return null;
    }
}
