// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): AES decryption.
package com.soulgame.sgsdkproject.sgtool;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    /** AES/ECB/PKCS5Padding with the raw key bytes; the UTF-8 text, or null on failure. */
    public static String decrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
