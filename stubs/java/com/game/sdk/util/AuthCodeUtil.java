/*
 * Stand-in for the game SDK's AuthCodeUtil: the same keyed field encoding the app uses, handed on to
 * the app's own com.quavivo.text.util.AuthCodeUtil.
 */
package com.game.sdk.util;

public class AuthCodeUtil {
    public static String authcodeEncode(String source, String key) {
        return com.quavivo.text.util.AuthCodeUtil.authcodeEncode(source, key);
    }

    public static String authcodeDecode(String source, String key) {
        return com.quavivo.text.util.AuthCodeUtil.authcodeDecode(source, key);
    }
}
