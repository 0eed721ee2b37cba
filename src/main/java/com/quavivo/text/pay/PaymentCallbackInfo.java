package com.quavivo.text.pay;

/**
 * 支付成功回调信息 (handed to OnPayBackListener.paymentSuccess)
 */
public class PaymentCallbackInfo {
}
