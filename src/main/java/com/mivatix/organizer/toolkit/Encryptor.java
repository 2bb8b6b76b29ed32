/*
 * Encrypts a string with AES/CBC/PKCS5 padding using KEY and a fixed IV string, returning Base64
 * ciphertext, or null when any step throws.
 */
package com.mivatix.organizer.toolkit;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
    private static final String KEY = "REPLACE_WITH_32_BYTE_SECRET_KEY!";

    public static String encrypt(String value) {
        try {
            IvParameterSpec iv = new IvParameterSpec("RandomInitVector".getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            // The plaintext uses the platform default charset, while the key and IV bytes are
            // UTF-8.
            byte[] encrypted = cipher.doFinal(value.getBytes());
            // DEFAULT adds line breaks.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception ex) {
            return null;
        }
    }
}
