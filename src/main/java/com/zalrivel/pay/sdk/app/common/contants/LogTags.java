/*
 * Holds one shared constant tag string for log output.
 */
package com.zalrivel.pay.sdk.app.common.contants;

public class LogTags {

    public static final String TAG = "ZalrivelPay";
}
