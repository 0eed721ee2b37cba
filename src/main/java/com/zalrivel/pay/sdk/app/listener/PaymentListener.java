/*
 * Single method that core.PayHandler calls with each result before the integrator callback.
 */
package com.zalrivel.pay.sdk.app.listener;

import com.zalrivel.pay.sdk.app.entity.PayResult;

/**
 * 收银台界面的支付完成监听
 */
public interface PaymentListener {

    void onPayComplete(PayResult result);
}
