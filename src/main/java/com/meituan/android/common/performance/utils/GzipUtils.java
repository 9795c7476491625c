/*
 * Compresses a string into GZIP bytes in memory and holds static request defaults (charset,
 * timeout, content type and an enabled flag) that the static initializer sets once. Each method
 * first asks PatchProxy.isSupport whether a redirect exists for it. If one does, the method
 * returns PatchProxy.accessDispatch's result instead of running its own body.
 */
package com.meituan.android.common.performance.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static String charset;
    private static Integer timeout;
    private static Integer extraInteger;
    private static String extraString;
    private static Integer extraIntegerTwo;
    private static String contentType;
    private static boolean enabled;

    static {
        // When a redirect is reported, none of the defaults below are assigned, so the fields keep
        // Java defaults: null for the references and false for enabled.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "528f802591956a861df8fa0fed0f2c25", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "528f802591956a861df8fa0fed0f2c25", new Class[0], Void.TYPE);
        } else {
            charset = "UTF-8";
            // 1000 * 60 * 5 = 300000.
            timeout = 1000 * 60 * 5;
            extraInteger = null;
            extraString = null;
            extraIntegerTwo = null;
            contentType = "application/json;charset=UTF-8";
            // No method in this class changes enabled, so isEnabled returns this false unless a
            // redirect answers instead.
            enabled = false;
        }
    }

    public static boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "50de8d315b9821e00b56bdb17fa36ca5", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "50de8d315b9821e00b56bdb17fa36ca5", new Class[0], Boolean.TYPE);
        }
        return enabled;
    }

    public static byte[] compress(String text, String encoding) {
        if (PatchProxy.isSupport(new Object[]{text, encoding}, null, changeQuickRedirect, true, "b54b8ea5c146d44400db7eb30c1784e3", 6917529027641081856L, new Class[]{String.class, String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{text, encoding}, null, changeQuickRedirect, true, "b54b8ea5c146d44400db7eb30c1784e3", new Class[]{String.class, String.class}, byte[].class);
        }
        // Null or empty text yields null rather than an empty array, so callers must check for
        // null.
        if (text == null || text.length() == 0) {
            return null;
        }
        // A null or empty encoding falls back to UTF-8. An unknown encoding name makes getBytes
        // throw, which is caught below and leaves the result null.
        if (TextUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        byte[] bytes = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes(encoding));
            gzip.flush();
            // The bytes are read only after gzip.close(), which finishes the deflate data and
            // writes the GZIP trailer. Closing a ByteArrayOutputStream has no effect, so closing
            // out first does not block those writes.
            out.close();
            gzip.close();
            bytes = out.toByteArray();
        } catch (IOException e) {
        } catch (Throwable t) {
        } finally {
            // Every failure above is swallowed, so bytes stays null whenever anything threw.
            // Closing both streams a second time is harmless here.
            try {
                if (out != null) {
                    out.close();
                }
                if (gzip != null) {
                    gzip.close();
                }
            } catch (IOException e) {

            }
        }
        return bytes;
    }

}
