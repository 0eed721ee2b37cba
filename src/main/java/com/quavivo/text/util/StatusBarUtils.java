/*
 * Sets the status bar colour, transparency and icon tone according to the API level.
 * transluteStatusBar calls tranluteStatusBar with a transparent colour, then lets content draw
 * under the bar. tranluteStatusBar always ends in switchStatusBarIconInDarkMode.
 */
package com.quavivo.text.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明/着色，图标深浅色
 */
public class StatusBarUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下
     *
     * @param darkIcon 状态栏图标是否为深色
     */
    public static void transluteStatusBar(Activity activity, boolean darkIcon) {
        tranluteStatusBar(activity, Color.TRANSPARENT, darkIcon);
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = activity.getWindow().getDecorView();
            // The layout flags are ORed into the current visibility, so the light-bar flag set
            // just before is kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 状态栏着色
     */
    public static void tranluteStatusBar(Activity activity, int color, boolean darkIcon) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // On API 21 and up, setStatusBarColor takes effect only with the translucent flag
            // cleared and the bar-background flag set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and 20 can only make the bar translucent, so the colour is ignored there.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        switchStatusBarIconInDarkMode(activity, darkIcon);
    }

    /**
     * 切换状态栏图标深色/浅色（6.0以上）
     */
    public static void switchStatusBarIconInDarkMode(Activity activity, boolean dark) {
        // The light-bar flag exists from API 23; below that, or for a null activity, nothing
        // changes.
        if (activity == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag is what gives dark icons, and clearing it restores light
            // ones.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
