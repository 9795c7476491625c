/*
 * Builds the RSA public key used by MoonUtils.decrypt from the X.509-encoded asset
 * moon_rsa_public.key, read through the Context from LuaBridge.getContext.
 */
package com.meituan.android.common.moon;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyLoader {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static PublicKey loadPublicKey() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "28e3d7605ac5c7241aa76435f9d2d243", 4611686018427387904L, new Class[0], PublicKey.class)) {
            return (PublicKey) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "28e3d7605ac5c7241aa76435f9d2d243", new Class[0], PublicKey.class);
        }
        Context ctx = LuaBridge.getContext();
        // No Context, an unreadable asset or bytes that are not a valid RSA key all end in null;
        // MoonUtils.decrypt then returns null without caching anything.
        if (ctx != null) {
            try {
                InputStream is = ctx.getAssets().open("moon_rsa_public.key");
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                // The asset bytes are parsed as a DER SubjectPublicKeyInfo structure, the form
                // X509EncodedKeySpec expects.
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
                PublicKey publicKey = keyFactory.generatePublic(keySpec);
                return publicKey;
            } catch (Throwable ignore) {
            }
        }
        return null;
    }

}
