/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, and turns cipher bytes into
 * Base64 text and back. Both directions derive the key the same way in keyOf, so only the same key
 * text decrypts what encrypt produced.
 */
package com.telnelix.yucitest.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plain AES over the remembered password: the 128-bit key is the start of the SHA-256 of the key
 * text, the cipher text is Base64. The app's one key is the placeholder "YOUR_KEY".
 */
public final class CipherUtils {
    private CipherUtils() {
    }

    public static String encrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** The plain text; "" for an empty cipher text. */
    public static String decrypt(String key, String text) throws Exception {
        // A null or empty input returns "" before any cipher or key work is done.
        if (text == null || text.isEmpty()) return "";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keyOf(String key) throws Exception {
        // SHA-256 always yields 32 bytes and copyOf keeps the first 16, so key text of any length
        // gives a 128-bit AES key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
