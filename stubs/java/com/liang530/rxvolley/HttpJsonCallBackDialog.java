/*
 * Stand-in for the liang530 library's HttpJsonCallBackDialog, written from the app's calls: the
 * callback of one NetRequest, run on the main thread. onJsonSuccess gets the server's "code" and
 * "msg" and the raw body; a callback declared with a bean type (new HttpJsonCallBackDialog<Bean>())
 * then gets the body parsed into that bean with Gson through onDataSuccess. Failures (no answer, an
 * HTTP error, a body that is not the bean) go to onFailure. onFinish comes last, either way.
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
