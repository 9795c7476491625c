/*
 * Writes debug and error messages to the Android log only when the tag's level is loggable and
 * Horn.debugEnabled is set, otherwise returning -1. Each method first asks PatchProxy whether a
 * replacement is registered and, if so, returns that replacement's integer result instead of
 * logging.
 */
package com.meituan.android.common.horn;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HornLogger {
    /**
     * Static state shared by both methods and passed to PatchProxy to decide whether a call is
     * redirected.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static int debugLog(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If redirected, the boxed Integer is unboxed and returned. Otherwise level 3 (DEBUG) is
        // checked before Horn.debugEnabled, and if either check fails nothing is written and -1
        // results.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "24d94e0ffa43187f9deba5bd676d7df5", 6917529027641081856L, new Class[]{String.class, String.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(objArr, null, patchRedirect, true, "24d94e0ffa43187f9deba5bd676d7df5", new Class[]{String.class, String.class}, Integer.TYPE)).intValue() : Log.isLoggable(tag, 3) && Horn.debugEnabled ? Log.d(tag, message) : -1;
    }

    public static int errorLog(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Same order as debugLog but at level 6 (ERROR), so error messages are also suppressed
        // while Horn.debugEnabled is false.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "92315974e3afd7ccd34aa623f6058c3b", 6917529027641081856L, new Class[]{String.class, String.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(objArr, null, patchRedirect, true, "92315974e3afd7ccd34aa623f6058c3b", new Class[]{String.class, String.class}, Integer.TYPE)).intValue() : Log.isLoggable(tag, 6) && Horn.debugEnabled ? Log.e(tag, message) : -1;
    }
}
