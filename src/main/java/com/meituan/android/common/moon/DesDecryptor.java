/*
 * Decrypts Base64 text with DES in CBC mode with PKCS5 padding. decryptToBytes builds the key from
 * the key string, Base64-decodes the data and passes both to decryptBlock, and decryptToString
 * turns the resulting bytes into text. Failures at each stage are printed and swallowed rather
 * than thrown, so errors reach callers of the byte methods as a null result.
 */
package com.meituan.android.common.moon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesDecryptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String decryptToString(String data, String key){
        if (PatchProxy.isSupport(
                new Object[]{data, key}, null,
                changeQuickRedirect, true,
                "a2bee953db5598e06bed99663fe0e816",
                4611686018427387904L, new Class[]{String.class, String.class},
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data, key}, null,
                    changeQuickRedirect, true,
                    "a2bee953db5598e06bed99663fe0e816", new Class[]{String.class, String.class},
                    String.class);
        }
        // Bytes become text using the platform default charset.
        String encryptedStr = new String(decryptToBytes(data, key));
        return encryptedStr;
    }

    public static byte[] decryptToBytes(String data, String key){
        if (PatchProxy.isSupport(new Object[]{data, key}, null,
                changeQuickRedirect, true,
                "8392e32993edada4bc3b67d5abd7e680",
                4611686018427387904L, new Class[]{String.class, String.class},
                byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, key}, null,
                    changeQuickRedirect, true,
                    "8392e32993edada4bc3b67d5abd7e680", new Class[]{String.class, String.class},
                    byte[].class);
        }
        // Stays null if any stage fails, and that null is what callers receive.
        byte[] decryptedData = null;

        SecretKey secKey = null;
        DESKeySpec desKeySpec = null;
        try {
            // DESKeySpec takes the first 8 bytes of the key string in the platform default charset
            // and throws if there are fewer than 8. That exception is caught here and leaves
            // secKey null, so decryptBlock later fails and returns null.
            desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            secKey = keyFactory.generateSecret(desKeySpec);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            // Flag 0 is Base64.DEFAULT, the standard alphabet. Malformed input throws
            // IllegalArgumentException, which is caught below.
            byte[] decodeData = android.util.Base64.decode(data.getBytes("UTF-8"), 0);
            decryptedData = decryptBlock(decodeData, secKey, desKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedData;
    }

    private static byte[] decryptBlock(byte[] input, Key secKey, DESKeySpec desKeySpec) {
        if (PatchProxy.isSupport(new Object[]{input, secKey, desKeySpec}, null,
                changeQuickRedirect, true,
                "574e279dceadde7b4940a4b3aec63e40",
                4611686018427387904L, new Class[]{byte[].class, Key.class, DESKeySpec.class},
                byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{input, secKey, desKeySpec}, null,
                    changeQuickRedirect, true,
                    "574e279dceadde7b4940a4b3aec63e40", new Class[]{byte[].class, Key.class, DESKeySpec.class},
                    byte[].class);
        }
        byte[] mayEraseDecryptedData = null;
        try {
            Cipher cipher;
            cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // The IV is the same 8 key bytes held in desKeySpec, so the key string alone
            // determines both key and IV. desKeySpec must therefore be non-null at this point.
            cipher.init(Cipher.DECRYPT_MODE, secKey, new IvParameterSpec(desKeySpec.getKey()));
            // doFinal removes the PKCS5 padding, so the result is shorter than the input. A wrong
            // key or corrupted data usually fails the padding check and yields null.
            byte[] plainText = cipher.doFinal(input);
            mayEraseDecryptedData = plainText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mayEraseDecryptedData;
    }

}
