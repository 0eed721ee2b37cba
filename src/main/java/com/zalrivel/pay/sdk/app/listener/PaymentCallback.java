/*
 * Receives the integrator-side outcome. controller.PayHandler picks exactly one method from
 * payState.
 */
package com.zalrivel.pay.sdk.app.listener;

import com.zalrivel.pay.sdk.app.entity.PayResult;

/**
 * 支付结果回调
 */
public interface PaymentCallback {

    void onCancel();

    void onPaySuccess(String msg);

    void onPayFail(PayResult result);
}
