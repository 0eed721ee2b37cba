/*
 * Stand-in for the game SDK's SdkConstant: the ids and keys the native SDK would fill in. The
 * stand-in SdkNative fills none, so they stay empty; deviceBean stays unset.
 */
package com.game.sdk;

public class SdkConstant {
    public static String HS_APPID = "";
    public static String HS_CLIENTID = "";
    public static String HS_CLIENTKEY = "";
    public static String HS_AGENT = "";
    public static String HS_APPKEY = "";
    public static String RSA_PUBLIC_KEY = "";
    public static DeviceBean deviceBean;

    public static class DeviceBean {
        private String device_id;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
    }
}
