/*
 * Stand-in for the game SDK's native library (com.game.sdk.so.SdkNative). The real one loads a .so
 * that holds the app's ids and keys; those stay unknown here, so nothing is loaded, no local config
 * exists (initLocalConfig answers false) and the net config always fails. SdkConstant keeps its
 * empty values.
 */
package com.game.sdk.so;

import android.content.Context;

public class SdkNative {
    public static void soInit(Context context) {
    }

    public static boolean initLocalConfig(Context context, int type) {
        return false;
    }

    public static void initNetConfig(Context context, NativeListener listener) {
        listener.onFail(-1, "no native SDK");
    }
}
