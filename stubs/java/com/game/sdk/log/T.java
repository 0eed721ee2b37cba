/*
 * Stand-in for the game SDK's toast helper T: shows a short toast.
 */
package com.game.sdk.log;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void s(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void s(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
