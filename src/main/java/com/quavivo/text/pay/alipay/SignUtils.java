package com.quavivo.text.pay.alipay;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA (SHA1withRSA) signature of an order text with a base64 PKCS#8 private key; the signature is
 * returned in base64. Without a usable key nothing is signed and the signature is empty, so the
 * order goes out unsigned (and the payment service refuses it).
 */
public class SignUtils {
    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHM = "SHA1withRSA";

    public static String sign(String content, String privateKey) {
        if (privateKey == null || privateKey.length() == 0) {
            Log.e("SignUtils", "没有配置支付宝签名私钥，无法签名");
            return "";
        }
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e("SignUtils", "支付宝签名失败", e);
            return "";
        }
    }
}
