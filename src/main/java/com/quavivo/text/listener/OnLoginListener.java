/*
 * Login result callback: whether the login succeeded, plus the page and wd strings.
 */
package com.quavivo.text.listener;

public interface OnLoginListener {
    void loginCallBack(boolean isLogin, String page, String wd);
}
