/*
 * Checks installation by asking PackageManager for the package. A found package means installed;
 * NameNotFoundException means not installed.
 */
package com.zalrivel.pay.sdk.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
