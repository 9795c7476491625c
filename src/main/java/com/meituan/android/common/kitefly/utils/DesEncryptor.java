/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the result Base64-encoded,
 * or "" when the encoding step throws. encrypt builds the key from the key string's bytes and
 * passes both the key and its spec to desEncrypt, which uses the spec's key bytes again as the IV.
 */
package com.meituan.android.common.kitefly.utils;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * DESKeySpec uses only the first 8 bytes of the key. Example: "abcdefghij" encrypts the same
     * as "abcdefgh". Fewer than 8 bytes throws; the exception is printed, and both securityKey and
     * desKeySpec stay null.
     */
    public static String encrypt(String message, String key) {
        if (PatchProxy.isSupport(new Object[]{message, key}, null, changeQuickRedirect, true, "9867b5dea28480780ba797b12f1793c3", 6917529027641081856L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message, key}, null, changeQuickRedirect, true, "9867b5dea28480780ba797b12f1793c3", new Class[]{String.class, String.class}, String.class);
        }
        Key securityKey = null;
        DESKeySpec desKeySpec = null;
        try {
            desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            securityKey = keyFactory.generateSecret(desKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If key setup failed, desEncrypt receives a null spec, throws inside its own try and
            // returns null.
            byte[] result = desEncrypt(message.getBytes("UTF8"), securityKey, desKeySpec);
            // Base64.DEFAULT wraps long output and ends it with a newline.
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the ciphertext, or null when any step of cipher setup or encryption throws.
     */
    private static byte[] desEncrypt(byte[] plainText, Key key, DESKeySpec desKeySpec) {
        if (PatchProxy.isSupport(new Object[]{plainText, key, desKeySpec}, null, changeQuickRedirect, true, "9b64697f23ad4f253cd9125382af18d7", 6917529027641081856L, new Class[]{byte[].class, Key.class, DESKeySpec.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{plainText, key, desKeySpec}, null, changeQuickRedirect, true, "9b64697f23ad4f253cd9125382af18d7", new Class[]{byte[].class, Key.class, DESKeySpec.class}, byte[].class);
        }
        byte[] encryptedData = null;
        try {
            Cipher desCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // The IV is the key's own bytes, so the same message and key always give the same
            // ciphertext. Padding fills up to the next multiple of 8: a 5-byte message gives 8
            // bytes, and an 8-byte message gives 16.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(desKeySpec.getKey());
            desCipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
            encryptedData = desCipher.doFinal(plainText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }
}
