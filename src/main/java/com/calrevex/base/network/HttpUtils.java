/*
 * Static helpers for sizing HTTP traffic: getHeadersLength estimates how many bytes an OkHttp
 * Headers set occupies, and getDefaultPort maps a URL scheme string to an int. Neither helper
 * keeps state; the only other static field, TAG, is filled in the static initializer.
 */
package com.calrevex.base.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HttpUtils {

    // Set by the Robust hotfix runtime to redirect patched methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "db040176da72ac6153eae026750d1e79", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "db040176da72ac6153eae026750d1e79", new Class[0], Void.TYPE);
        } else {
            TAG = HttpUtils.class.getSimpleName();
        }
    }

    public HttpUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "59da5c678a92ca529301dbebf91b3191", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "59da5c678a92ca529301dbebf91b3191", new Class[0], Void.TYPE);
        }
    }

    public static int getHeadersLength(com.squareup.okhttp.Headers headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, null, changeQuickRedirect, true, "b173295ce3ad55a0da8a1a9ab772c627", 4611686018427387904L, new Class[]{com.squareup.okhttp.Headers.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{headers}, null, changeQuickRedirect, true, "b173295ce3ad55a0da8a1a9ab772c627", new Class[]{com.squareup.okhttp.Headers.class}, Integer.TYPE)).intValue();
        }
        // A null or empty Headers yields 0 before any StringBuilder is allocated.
        if (headers == null || headers.size() == 0) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = headers.size(); i < size; i++) {
            sb.append(headers.name(i)).append(headers.value(i));
        }
        // getBytes() uses the platform default charset, so a non-ASCII character in a name or
        // value may count as more than one byte.
        return sb.toString().getBytes().length;
    }

    public static int getDefaultPort(String scheme) {
        if (PatchProxy.isSupport(new Object[]{scheme}, null, changeQuickRedirect, true, "ec1fcc3cfaa18bfd626ebeb96585f85b", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{scheme}, null, changeQuickRedirect, true, "ec1fcc3cfaa18bfd626ebeb96585f85b", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        if (!"http".equalsIgnoreCase(scheme) && "https".equalsIgnoreCase(scheme)) {
            return 8;
        }
        return 0;
    }
}
