/*
 * Keeps login state as strings in one private preferences file and derives request credentials
 * from it. createHsToken stores the token and user id from a login reply, and isLogin only checks
 * that the token is non-empty. getTokenData hashes the token together with the server-adjusted
 * time. If no offset has been stored through saveTimestamp, that time is the local clock.
 */
package com.quavivo.text.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.UserBean;

import java.security.MessageDigest;

/**
 * 登录状态：服务器发的hs-token、与服务器的时间差、当前用户id和账号，保存在SharedPreferences
 */
public class AppLoginControl {
    private static final String SP_NAME = "app_login";
    private static final String HS_TOKEN = "hs_token";
    private static final String TIMESTAMP = "timestamp";
    private static final String AUV_ID = "auv_id";
    private static final String ACCOUNT = "account";

    private static SharedPreferences sp() {
        return HsApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 注册/登录成功后保存服务器返回的token和用户id */
    public static void createHsToken(UserBean bean) {
        // A reply without data leaves the earlier token and id in place.
        if (bean != null && bean.getData() != null) {
            saveHsToken(bean.getData().getHs_token());
            saveAuvId(bean.getData().getUserId());
        }
    }

    public static void saveHsToken(String token) {
        // null is stored as an empty string, which isLogin reads as logged out.
        sp().edit().putString(HS_TOKEN, token == null ? "" : token).apply();
    }

    public static String getHsToken() {
        return sp().getString(HS_TOKEN, "");
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getHsToken());
    }

    /** 本地时间与服务器时间之差（毫秒） */
    public static void saveTimestamp(String diff) {
        sp().edit().putString(TIMESTAMP, diff).apply();
    }

    /** 按服务器时间计的当前时间（秒） */
    public static String getTimestamp() {
        long diff = 0;
        try {
            // A missing or non-numeric offset stays 0, so the local clock is used.
            diff = Long.parseLong(sp().getString(TIMESTAMP, "0"));
        } catch (NumberFormatException ignored) {
        }
        // Example: a local time of 10,000,500 ms and a stored offset of 500 give "10000"; integer
        // division drops any leftover milliseconds.
        return String.valueOf((System.currentTimeMillis() - diff) / 1000);
    }

    /** token与时间戳的md5，服务器用它核对请求头 */
    public static String getTokenData() {
        // Plain concatenation: for example, token abc at time 10000 hashes the string "abc10000".
        return md5(getHsToken() + getTimestamp());
    }

    public static void saveAuvId(String auvId) {
        // null is stored as an empty string, matching the default that getAuvId returns.
        sp().edit().putString(AUV_ID, auvId == null ? "" : auvId).apply();
    }

    public static String getAuvId() {
        return sp().getString(AUV_ID, "");
    }

    /** 保存最近登录的账号 */
    public static void saveAccount(String account) {
        sp().edit().putString(ACCOUNT, account).apply();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Each byte is masked to 0 to 255 and printed as two lowercase hex digits, which
                // gives a 32-character string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Java requires every platform to provide MD5 and UTF-8, so this only wraps an error
            // that is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
