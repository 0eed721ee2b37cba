/*
 * Callback with two outcomes: data of type T, or an int code with a message.
 */
package com.quavivo.text.listener;

public interface ModelDataCallback<T> {
    void onDataCallback(T data);

    void onFailCallback(int code, String msg);
}
