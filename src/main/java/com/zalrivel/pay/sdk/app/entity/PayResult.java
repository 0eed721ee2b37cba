/*
 * Holds one payment outcome. payState selects the PayHandler branch, while errorCode and
 * errorMessage only travel with the result and appear in toString.
 */
package com.zalrivel.pay.sdk.app.entity;

/**
 * 支付结果。payState：10001 支付成功，10002 支付失败，10003 取消/未支付
 */
public class PayResult {

    public int payState;
    public int errorCode;
    public String errorMessage;

    @Override
    public String toString() {
        return "PayResult{payState=" + payState + ", errorCode=" + errorCode
                + ", errorMessage='" + errorMessage + "'}";
    }
}
