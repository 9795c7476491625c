/*
 * Provides a single static helper that turns a plain string into Base64 cipher text. It builds a
 * new cipher and IV per call and shares no state between calls.
 */
package com.meituan.android.common.fingerprint.encrypt;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the fingerprint's JSON with the key that the app's DataProvider gives
 * (getEncryptionKey): AES-128 in CBC mode with PKCS#5 padding, the key being the first 16 bytes of
 * the SHA-256 of the given key. The result is Base64 (no wrap) of a random IV followed by the
 * cipher text.
 */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encrypt(String plain, String key) throws Exception {
        // SHA-256 yields 32 bytes and copyOf keeps the first 16, so any key length gives an
        // AES-128 key. A null key throws here.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), 16);
        byte[] iv = new byte[16];
        // The IV is fresh for each call, so the same plain text encrypts differently each time. A
        // reader must take the first 16 decoded bytes as the IV.
        new java.security.SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes("UTF-8"));
        // Example: 20 bytes of plain text pad to 32 bytes of cipher text, so out is 48 bytes and
        // the Base64 string is 64 characters.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
