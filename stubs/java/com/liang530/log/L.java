/*
 * Stand-in for the liang530 library's log helper L: writes to android.util.Log.
 */
package com.liang530.log;

import android.util.Log;

public class L {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
