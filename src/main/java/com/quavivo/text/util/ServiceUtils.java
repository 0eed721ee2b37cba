/*
 * Builds an intent for each contact channel and starts it through one helper, which returns
 * success as a boolean and shows a toast on failure. Every value is trimmed before it goes into
 * the URI.
 */
package com.quavivo.text.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.liang530.log.T;

/**
 * Opens the customer-service contact the user picked: a QQ chat, a mail, the dialer or a QQ group.
 */
public class ServiceUtils {

    public static boolean callQQ(Context context, String qq) {
        // Uses QQ's own scheme; with no app to handle it, the result is false and the install hint
        // is shown.
        return startView(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq.trim(), "请先安装QQ");
    }

    public static boolean callEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim()));
        return start(context, intent, "没有可用的邮件应用");
    }

    public static boolean callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        return start(context, intent, "无法拨打电话");
    }

    /**
     * key is the QQ group's join key.
     */
    public static boolean joinQQGroup(Context context, String key) {
        return openQQGroup(context, key, "请先安装QQ");
    }

    /**
     * Package-private. SupportUtil calls it with a null failMsg, which suppresses the toast.
     */
    static boolean openQQGroup(Context context, String key, String failMsg) {
        return startView(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + key.trim(), failMsg);
    }

    private static boolean startView(Context context, String uri, String failMsg) {
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), failMsg);
    }

    private static boolean start(Context context, Intent intent, String failMsg) {
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an Activity keeps the
        // new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught, and false is returned whether or not a message was
            // shown.
            if (failMsg != null) {
                T.s(context, failMsg);
            }
            return false;
        }
    }
}
