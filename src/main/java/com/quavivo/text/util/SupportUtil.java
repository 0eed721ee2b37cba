package com.quavivo.text.util;

import android.app.Activity;

import com.quavivo.text.R;

/**
 * Contacts the app's own customer service, whose QQ, mail, phone and QQ group are the entries of
 * R.array.contact_way_array, in that order.
 */
public class SupportUtil {

    public static void callQQ(Activity activity) {
        ServiceUtils.callQQ(activity, contact(activity, 0));
    }

    public static void callEmail(Activity activity) {
        ServiceUtils.callEmail(activity, contact(activity, 1));
    }

    public static void callPhone(Activity activity) {
        ServiceUtils.callPhone(activity, contact(activity, 2));
    }

    /**
     * @return false when no app could open the group
     */
    public static boolean joinQQGroup(String key, Activity activity) {
        return ServiceUtils.openQQGroup(activity, key, null);
    }

    private static String contact(Activity activity, int index) {
        return activity.getResources().getStringArray(R.array.contact_way_array)[index];
    }
}
