/*
 * Callback receiving an int response code through its single method onCollectRespose.
 */
package com.quavivo.text.listener;

public interface OnAccountCollectListener {
    void onCollectRespose(int code);
}
