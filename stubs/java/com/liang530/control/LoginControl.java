/*
 * Stand-in for the liang530 library's LoginControl: the library's own record of the signed-in user,
 * kept in the application's preferences; clearLogin forgets it.
 */
package com.liang530.control;

import android.content.Context;

import com.liang530.application.BaseApplication;

public class LoginControl {
    private static final String SP_NAME = "liang530_login";

    public static void clearLogin() {
        BaseApplication app = BaseApplication.getInstance();
        if (app != null) {
            app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
