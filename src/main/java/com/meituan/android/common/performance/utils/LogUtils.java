/*
 * Logging helpers that forward to android.util.Log at error or debug level. Every entry point, the
 * static initializer included, first asks PatchProxy whether a patch takes over the call. Only
 * when none does is the log call made, and then only while debugEnabled holds. Since the flag has
 * no setter, output appears only when a patch changes the initializer or the methods.
 */
package com.meituan.android.common.performance.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Thin wrappers over android.util.Log that stay silent unless debugEnabled is true.
 */
public class LogUtils {

    /**
     * The same redirect is passed to PatchProxy by the static initializer and by all three logging
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the static initializer or a patch sets this; with the default false all three methods
     * log nothing.
     */
    private static boolean debugEnabled;

    static {
        // A patch checked here can take over the class setup. In that case the assignment below
        // does not run and debugEnabled keeps the value the patch leaves, which is false by
        // default.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8b7b436f5d148a5c6dac1f774b09ba8e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8b7b436f5d148a5c6dac1f774b09ba8e", new Class[0], Void.TYPE);
        } else {
            debugEnabled = false;
        }
    }


    /**
     * Logs at error level only when debug logging is on.
     */
    public static void logError(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "a6455f43b253d869ea8adb5caffb2f57", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "a6455f43b253d869ea8adb5caffb2f57", new Class[]{String.class, String.class}, Void.TYPE);
        } else if (debugEnabled) {
            // Tag and message go to Log.e unchanged, with no prefix or formatting added.
            Log.e(tag, msg);
        }
    }

    /**
     * Same as logError, but also logs the stack trace of t.
     */
    public static void logErrorWithThrowable(String tag, String msg, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, t}, null, changeQuickRedirect, true, "ea549f21529344c7e8b04e9f8917a346", 6917529027641081856L, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, t}, null, changeQuickRedirect, true, "ea549f21529344c7e8b04e9f8917a346", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (debugEnabled) {
            Log.e(tag, msg, t);
        }
    }

    /**
     * Logs at debug level only when debug logging is on.
     */
    public static void logDebug(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "317924285abaa746532dca553fe11a03", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "317924285abaa746532dca553fe11a03", new Class[]{String.class, String.class}, Void.TYPE);
        } else if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

}
