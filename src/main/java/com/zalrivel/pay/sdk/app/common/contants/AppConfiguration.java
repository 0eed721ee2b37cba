/*
 * Holds the SDK version string behind a static read-only getter.
 */
package com.zalrivel.pay.sdk.app.common.contants;

public class AppConfiguration {

    private static final String SDK_VERSION = "1.0.0";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
