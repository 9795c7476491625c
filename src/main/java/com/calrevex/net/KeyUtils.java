/*
 * Builds a composite key from two parts joined by an underscore.
 */
package com.calrevex.net;

import com.calrevex.base.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyUtils {
    public static ChangeQuickRedirect redirect;

    public static String joinKeys(String key1, String key2) {
        // When PatchProxy reports a dispatch for this method through redirect, its result is
        // returned instead of running the body below.
        if (PatchProxy.isSupport(new Object[]{key1, key2}, null, redirect, true, "5a1e982672f85d73928156ed232b80fc", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key1, key2}, null, redirect, true, "5a1e982672f85d73928156ed232b80fc", new Class[]{String.class, String.class}, String.class);
        } else if (StringUtils.isBlankText(key1)) {
            return null;
        } else {
            return key1 + "_" + key2;
        }
    }
}
