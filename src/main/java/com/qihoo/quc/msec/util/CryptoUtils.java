package com.qihoo.quc.msec.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 128-bit key derived from the key string; cipher text is Base64 so it fits in
 * SharedPreferences.
 */
public class CryptoUtils {

    /**
     * Throws IllegalStateException rather than returning null, so a failed encryption is never
     * passed on as cipher text.
     */
    public static String encrypt(String plain, String key) {
        try {
            // Both directions build the key the same way, so only the same key string decrypts
            // what this produces.
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8"));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the text was not encrypted with this key; "" stays "".
     */
    public static String decrypt(String cipherText, String key) {
        if (cipherText == null) {
            return null;
        }
        if (cipherText.length() == 0) {
            return "";
        }
        try {
            // A bad Base64 string, a wrong key (usually a padding failure) or bytes that are not
            // cipher text all end in the catch below as null.
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // The AES-128 key is the first 16 bytes of the SHA-256 of the key string, so a key string
        // of any length gives a 16-byte key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        return cipher;
    }
}
