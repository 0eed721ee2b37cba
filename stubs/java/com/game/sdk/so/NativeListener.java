/*
 * Stand-in for the game SDK's NativeListener: the answer of SdkNative.initNetConfig.
 */
package com.game.sdk.so;

public interface NativeListener {
    void onSuccess();

    void onFail(int code, String msg);
}
