/*
 * Lists the three payment account kinds, one constant per kind.
 */
package com.zalrivel.pay.sdk.app.common.contants;

/**
 * 支付账户类型
 */
public enum PayVariety {
    Alipay,
    WeiXin,
    BankGather
}
