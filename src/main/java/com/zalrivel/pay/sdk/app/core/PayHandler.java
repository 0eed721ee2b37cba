/*
 * Keeps one shared dispatcher that sends each PayResult to two places in turn: first to the
 * cashier screen's PaymentListener, when one is set, and then always to controller.PayHandler,
 * which calls the integrator's callback. pay() builds a result with payState 10003 and sends it
 * down this same path, so the integrator receives onCancel.
 */
package com.zalrivel.pay.sdk.app.core;

import com.zalrivel.pay.sdk.app.common.contants.LogTags;
import com.zalrivel.pay.sdk.app.entity.PayResult;
import com.zalrivel.pay.sdk.app.listener.PaymentListener;
import com.zalrivel.pay.sdk.app.util.Logger;

/**
 * 收银台的支付入口与结果分发：结果先交给收银台界面的监听，再经
 * controller.PayHandler 交给接入方的回调。
 */
public class PayHandler {

    private static PayHandler instance;
    private PaymentListener paymentListener;

    private PayHandler() {
    }

    public static synchronized PayHandler getInstance() {
        if (instance == null) {
            instance = new PayHandler();
        }
        return instance;
    }

    public void setPaymentListener(PaymentListener listener) {
        this.paymentListener = listener;
    }

    public void dispatchResult(PayResult result) {
        // The screen listener runs before the integrator callback, so the screen has the result
        // before the integrator sees it.
        if (paymentListener != null) {
            paymentListener.onPayComplete(result);
        }
        com.zalrivel.pay.sdk.app.controller.PayHandler.getInstance().handlePayResult(result);
    }

    /**
     * 确认支付。订单在此交给银行渠道；本工程不接真实支付渠道，这一步是替身：
     * 不收款，按未支付（取消）返回结果。
     */
    public void pay() {
        Logger.debug(LogTags.TAG, "收银台确认支付>>");
        PayResult result = new PayResult();
        result.payState = 10003;
        dispatchResult(result);
    }
}
