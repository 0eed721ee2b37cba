/*
 * Holds one process-wide handler that turns each PayResult into a call on the integrator's
 * PaymentCallback, choosing the method by payState. setCallback replaces any earlier callback.
 * Until a callback is set, results are only logged.
 */
package com.zalrivel.pay.sdk.app.controller;

import com.zalrivel.pay.sdk.app.common.contants.LogTags;
import com.zalrivel.pay.sdk.app.entity.PayResult;
import com.zalrivel.pay.sdk.app.listener.PaymentCallback;
import com.zalrivel.pay.sdk.app.util.Logger;

/**
 * 把支付结果交给接入方的回调：10001 成功，10003 取消，其余为失败
 */
public class PayHandler {

    private static PayHandler instance;
    private PaymentCallback callback;

    private PayHandler() {
    }

    public static synchronized PayHandler getInstance() {
        if (instance == null) {
            instance = new PayHandler();
        }
        return instance;
    }

    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    public void handlePayResult(PayResult result) {
        Logger.debug(LogTags.TAG, "支付结果>>" + result);
        if (callback == null) {
            return;
        }
        // Any payState other than 10001 or 10003, such as 10002 or 0, goes to onPayFail with the
        // whole result.
        if (result.payState == 10001) {
            callback.onPaySuccess("支付成功");
        } else if (result.payState == 10003) {
            callback.onCancel();
        } else {
            callback.onPayFail(result);
        }
    }
}
