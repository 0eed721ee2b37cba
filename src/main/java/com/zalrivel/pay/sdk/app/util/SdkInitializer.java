/*
 * Keeps one shared initializer. init sets up ResourceHolder with the application context and
 * records whether the layout named zalrivel_pay_dialog resolves to a nonzero id. isBankAvailable
 * returns that flag. It stays false until init runs with a non-null context; a null context
 * returns false and changes nothing.
 */
package com.zalrivel.pay.sdk.app.util;

import android.content.Context;

import com.zalrivel.pay.sdk.app.util.resource.loader.ResourceHolder;

/**
 * 初始化SDK资源。银行收银台的界面资源加载到了才可走银行支付
 */
public class SdkInitializer {

    private static SdkInitializer instance;
    private boolean bankAvailable = false;

    private SdkInitializer() {
    }

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public boolean init(Context context) {
        if (context == null) {
            return false;
        }
        ResourceHolder.init(context.getApplicationContext());
        bankAvailable = ResourceHolder.resolver.getLayoutId("zalrivel_pay_dialog") != 0;
        return true;
    }

    public boolean isBankAvailable() {
        return bankAvailable;
    }
}
