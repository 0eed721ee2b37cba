/*
 * Declares the payment SDK's calls: setup with a context and callback, a debug-log switch, a
 * payment for an order string and PayVariety, and teardown.
 */
package com.zalrivel.pay.sdk.api;

import android.content.Context;

import com.zalrivel.pay.sdk.app.common.contants.PayVariety;
import com.zalrivel.pay.sdk.app.listener.Callback;
import com.zalrivel.pay.sdk.app.listener.PaymentCallback;

/**
 * 支付集SDK对外接口
 */
public interface IJFPaySdk {

    void jfPayInit(Context context, Callback callback);

    void isDebugLog(boolean isDebug);

    void jfPayment(Context context, String orderInfo, PayVariety variety, PaymentCallback callback);

    void jfPayDestroy(Context context);
}
