/*
 * Stand-in for the liang530 library's BaseTextUtil: text checks.
 */
package com.liang530.utils;

public class BaseTextUtil {
    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
