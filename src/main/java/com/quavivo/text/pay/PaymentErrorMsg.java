package com.quavivo.text.pay;

/**
 * 支付失败信息 (handed to OnPayBackListener.paymentError)
 */
public class PaymentErrorMsg {
}
