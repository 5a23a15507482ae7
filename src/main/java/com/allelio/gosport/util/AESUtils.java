/*
 * Decrypts Base64 text with AES in one doFinal call and returns the plain text as UTF-8. A new
 * Cipher is made on every call, so callers on different threads share no cipher state. Every
 * failure ends in an empty string rather than an exception, so callers cannot tell a failed
 * decrypt from empty plain text.
 */
package com.allelio.gosport.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (ECB, PKCS5 padding) decryption of Base64 text. The key is its UTF-8 bytes fitted to
 * 16 bytes: cut when longer, padded with zeros when shorter.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Returns the plain text, or "" when the input is empty, not Base64, or cannot be decrypted with
     * the key.
     */
    public static String decrypt(String base64CipherText, String key) {
        if (base64CipherText == null || base64CipherText.isEmpty() || key == null) {
            return "";
        }
        try {
            byte[] cipherBytes = Base64.decode(base64CipherText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(cipher.doFinal(cipherBytes), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtil.e("AESUtils", "decrypt failed: " + e.getMessage());
            return "";
        }
    }
}
