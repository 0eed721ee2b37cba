/*
 * Pairs the order text with the calling app's package name, filled by PayOrderFactory.
 */
package com.zalrivel.pay.sdk.app.entity.order;

/**
 * 一次支付的订单：支付令牌及发起支付的应用
 */
public class PayOrder {

    public String orderInfo;
    public String packageName;
}
