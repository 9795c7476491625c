/*
 * Decrypts one RSA block with a public key, which recovers data produced with the matching private
 * key; MoonUtils.decrypt calls it with the cached key bytes.
 */
package com.meituan.android.common.moon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 使用RSA公钥进行解密
 */
public class RsaCipher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * rsa解密
     *
     * @param data 密文
     * @param publicKeyBytes X.509 编码的公钥
     * @return 明文
     */
    public static byte[] rsaDecrypt(byte[] data, byte[] publicKeyBytes) throws Exception {
        if (PatchProxy.isSupport(new Object[]{data, publicKeyBytes}, null, changeQuickRedirect, true, "e486f447d2b1aef24ce339e3d8f7abdf", 4611686018427387904L, new Class[]{byte[].class, byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, publicKeyBytes}, null, changeQuickRedirect, true, "e486f447d2b1aef24ce339e3d8f7abdf", new Class[]{byte[].class, byte[].class}, byte[].class);
        } else {
            // The key is rebuilt from its encoded bytes on every call; malformed bytes throw here
            // and propagate to the caller.
            KeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Key publicKey = keyFactory.generatePublic(keySpec);
            // PKCS#1 v1.5 in ECB mode handles a single block: with a 2048-bit key the input must
            // be 256 bytes and at most 245 bytes of plaintext come out; longer input makes doFinal
            // throw.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        }
    }
}
