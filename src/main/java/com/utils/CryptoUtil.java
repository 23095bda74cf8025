/*
 * Encrypts strings with AES under a built-in key and returns single-line Base64, giving repeatable
 * output for use as storage keys.
 */
package com.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地存储用的对称加密：AES（ECB，同一明文得到同一密文，可用作 SharedPreferences 的键），Base64 输出
 */
public class CryptoUtil {

    private static final byte[] KEY = "com.utils.Crypto".getBytes(StandardCharsets.UTF_8);

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Text is encoded as UTF-8, so a given string always yields the same bytes and the
            // same ciphertext.
            byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP leaves out the line breaks the default flags insert.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked crypto errors become an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
