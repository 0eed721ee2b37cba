/*
 * Carries the chosen way's identity, amounts, user and pay code, all as strings.
 */
package com.zalrivel.pay.sdk.app.entity;

/**
 * 收银台选定支付方式后的支付请求
 */
public class PayRequest {

    public String wayId;
    public String wayName;
    public String favorableAmount;
    public String orderAmount;
    public String userId;
    public String payAmount;
    public String payCode;
}
