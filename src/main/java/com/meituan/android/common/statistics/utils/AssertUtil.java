/*
 * Rejects a null or empty string value for a named key by throwing an AssertionError, which is an
 * Error and so passes through handlers that catch only Exception. Both the method and the
 * constructor first ask PatchProxy whether the changeQuickRedirect hook takes the call, and if so
 * they hand it to accessDispatch instead of running their own body.
 */
package com.meituan.android.common.statistics.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AssertUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Example: key "uid" with value "" throws "key: uid cannot be empty". Any non-empty value
     * returns with no effect.
     */
    public static void assertNotNull(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "67a59dd7ac83f9e20ae5456cb8a95aec", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect2, true, "67a59dd7ac83f9e20ae5456cb8a95aec", new Class[]{String.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(value)) {
        } else {
            // Null and empty both fail. The message tells them apart so the caller can see which
            // case the value hit for the key.
            throw new AssertionError("key: " + key + " cannot be " + (value == null ? "null" : "empty"));
        }
    }

    public AssertUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcea48794ae64cbd2435a763ac6632d8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcea48794ae64cbd2435a763ac6632d8", new Class[0], Void.TYPE);
        }
    }
}
