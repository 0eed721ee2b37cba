/*
 * Gates debug and info output on one static flag, which is false until setDebugEnabled(true) and
 * is shared by every caller in the process.
 */
package com.zalrivel.pay.sdk.app.util;

import android.util.Log;

/**
 * SDK日志：debug/info 仅在开启调试日志时输出，error 始终输出
 */
public class Logger {

    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
