package com.quavivo.text.pay.alipay;

/**
 * Alipay signing key. No key is held in the app: the value is empty, so SignUtils signs nothing
 * until one is supplied.
 */
public class Key {
    public static final String PRIVATE = "";
}
