package com.quavivo.text.util;

import com.kymjs.rxvolley.client.HttpParams;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;

/**
 * Reversible field encoding shared with the server, keyed with the app key, in the shape of the
 * common "authcode" scheme: an RC4-style keystream seeded from md5 of the key and a 4-character
 * random salt, a 10-digit expiry and a 16-character check hash in front of the text, then base64
 * without padding. Plain Java only, so the server side can decode with the same class.
 */
public class AuthCodeUtil {
    private static final int SALT_LENGTH = 4;
    private static final Random RANDOM = new Random();

    public static String authcodeEncode(String source, String key) {
        return authcode(source, key, false, 0);
    }

    public static String authcodeDecode(String source, String key) {
        return authcode(source, key, true, 0);
    }

    /**
     * Adds the login parameters (the same headers AppApi.getHttpParams(true) carries) to params.
     */
    public static void loginParam(HttpParams params) {
        params.putHeaders("hs-token", AppLoginControl.getHsToken());
        params.putHeaders("timestamp", AppLoginControl.getTimestamp());
        params.putHeaders("token-data", AppLoginControl.getTokenData());
    }

    /**
     * @param expiry seconds the encoded text stays valid, 0 for ever (encode only)
     * @return the encoded text, or the decoded text ("" when it is damaged, expired or was made
     * with another key)
     */
    public static String authcode(String source, String key, boolean decode, int expiry) {
        String keyHash = md5(key);
        String keyA = md5(keyHash.substring(0, 16));
        String keyB = md5(keyHash.substring(16, 32));

        String salt;
        byte[] data;
        if (decode) {
            if (source.length() < SALT_LENGTH) {
                return "";
            }
            salt = source.substring(0, SALT_LENGTH);
            try {
                data = Base64.getDecoder().decode(source.substring(SALT_LENGTH));
            } catch (IllegalArgumentException e) {
                return "";
            }
        } else {
            String random = md5(System.nanoTime() + ":" + RANDOM.nextLong());
            salt = random.substring(random.length() - SALT_LENGTH);
            long expiresAt = expiry > 0 ? System.currentTimeMillis() / 1000 + expiry : 0;
            String head = String.format("%010d", expiresAt) + md5(source + keyB).substring(0, 16);
            data = concat(head.getBytes(StandardCharsets.UTF_8), source.getBytes(StandardCharsets.UTF_8));
        }

        byte[] cryptKey = (keyA + md5(keyA + salt)).getBytes(StandardCharsets.UTF_8);
        byte[] result = crypt(data, cryptKey);

        if (decode) {
            if (result.length < 26) {
                return "";
            }
            String head = new String(result, 0, 26, StandardCharsets.UTF_8);
            String text = new String(result, 26, result.length - 26, StandardCharsets.UTF_8);
            long expiresAt;
            try {
                expiresAt = Long.parseLong(head.substring(0, 10));
            } catch (NumberFormatException e) {
                return "";
            }
            boolean alive = expiresAt == 0 || expiresAt > System.currentTimeMillis() / 1000;
            if (alive && head.substring(10, 26).equals(md5(text + keyB).substring(0, 16))) {
                return text;
            }
            return "";
        }
        return salt + Base64.getEncoder().withoutPadding().encodeToString(result);
    }

    private static byte[] crypt(byte[] data, byte[] cryptKey) {
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + box[i] + (cryptKey[i % cryptKey.length] & 0xff)) % 256;
            int tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }
        byte[] out = new byte[data.length];
        for (int a = 0, j = 0, i = 0; i < data.length; i++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int tmp = box[a];
            box[a] = box[j];
            box[j] = tmp;
            out[i] = (byte) (data[i] ^ box[(box[a] + box[j]) % 256]);
        }
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
