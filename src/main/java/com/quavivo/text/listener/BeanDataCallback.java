/*
 * Callback receiving a result of type T together with a description string.
 */
package com.quavivo.text.listener;

public interface BeanDataCallback<T> {
    void onDataCallback(T data, String desc);
}
