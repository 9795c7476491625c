/*
 * Reports the running Android API level from Build.VERSION.SDK_INT: whether it is 11 or higher, or
 * exactly 25.
 */
package com.calbefen.util;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SdkVersionUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHoneycombOrLater() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8f5e706f658a09b83e1610c4a94a5d57", 4611686018427387904L, new Class[0], Boolean.TYPE) ? (Boolean)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8f5e706f658a09b83e1610c4a94a5d57", new Class[0], Boolean.TYPE) : Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isNougatMr1() {
        // This is an exact match, so the result is false on 26 and later.
        return Build.VERSION.SDK_INT == 25;
    }
}
