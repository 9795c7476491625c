/*
 * Helpers shared by the package: decrypt turns a Base64 payload into a string by RSA-decrypting it
 * with the bundled public key and passing the resulting text, together with code, to DesDecryptor;
 * failures go to Reporter instead of propagating. The key's encoded bytes are cached in a static
 * field after the first successful load through PublicKeyLoader. currentApplicationContext
 * supplies the fallback Context for LuaBridge.getContext, which PublicKeyLoader needs, so decrypt
 * depends on it too.
 */
package com.meituan.android.common.moon;

import android.app.Application;
import android.content.Context;

import com.meituan.android.common.tcreporter.ReportOptions;
import com.meituan.android.common.tcreporter.Reporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

public class MoonUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Encoded X.509 form of the key, filled lazily by decrypt; stays null while loading fails, so
     * each later call tries again.
     */
    private static byte[] publicKeyBytes;

    public static String decrypt(String encrypted, String code) {
        String valueStr = null;
        if (PatchProxy.isSupport(new Object[]{encrypted, code}, null, changeQuickRedirect, true, "910c9f860cecc721d562656a9ebedc2c", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{encrypted, code}, null, changeQuickRedirect, true, "910c9f860cecc721d562656a9ebedc2c", new Class[]{String.class, String.class}, String.class);
        }
        try {
            if (publicKeyBytes == null) {
                PublicKey publicKey = PublicKeyLoader.loadPublicKey();
                if (publicKey == null) {
                    return null;
                }
                publicKeyBytes = publicKey.getEncoded();
            }
            // Flag 0 selects default Base64 decoding; the RSA output is read as UTF-8 text and
            // passed as the second argument alongside code.
            byte[] rsa = RsaCipher.rsaDecrypt(android.util.Base64.decode(encrypted, 0), publicKeyBytes);
            valueStr = DesDecryptor.decryptToString(code, new String(rsa, "UTF-8"));
        } catch (Throwable e) {
            reportError(e);
        }
        return valueStr;
    }

    public static void reportError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "4226a8bf73ab2969e3000fd708643b96", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "4226a8bf73ab2969e3000fd708643b96", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            Reporter.report(e, ReportOptions.build("YOUR_REPORTER_APP_KEY", "1.0.15"));
        }
    }

    public static void reportErrorWithInfo(Throwable e, String extraInfo) {
        if (PatchProxy.isSupport(new Object[]{e, extraInfo}, null, changeQuickRedirect, true, "09ce4972b4188f6b1ebeec1f760380da", 4611686018427387904L, new Class[]{Throwable.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e, extraInfo}, null, changeQuickRedirect, true, "09ce4972b4188f6b1ebeec1f760380da", new Class[]{Throwable.class, String.class}, Void.TYPE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The extra text travels under the key extraInfo in the report's option map.
        map.put("extraInfo", extraInfo);
        Reporter.report(e, ReportOptions.build("YOUR_REPORTER_APP_KEY", "1.0.15", map));
    }

    /**
     * 通过反射ActivityThread获取全局的 application
     *
     * @return application 为空的时候为null
     */
    public static Context currentApplicationContext() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "79a6b7c7ec0b49fa00f2ae8f72b08a2a", 4611686018427387904L, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "79a6b7c7ec0b49fa00f2ae8f72b08a2a", new Class[0], Context.class);
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Application app;
            // currentApplication is static, so it is invoked with a null receiver; a missing class
            // or method lands in the catch and yields null.
            app = (Application) activityThread.getDeclaredMethod("currentApplication").invoke(null);
            if (app != null) {
                return app.getApplicationContext();
            }
        } catch (Throwable ignore) {
        }
        return null;
    }
}
