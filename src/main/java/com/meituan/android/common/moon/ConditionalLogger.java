/*
 * Writes debug messages to Logcat only when the static enabled flag is set and Android reports the
 * tag loggable at DEBUG. It returns Log.d's result, or -1 when the message is suppressed. The flag
 * is public static state that any caller can set. It is false after class initialization unless a
 * patch handles that step.
 */
package com.meituan.android.common.moon;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConditionalLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean enabled;

    public static int logDebug(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null,
                changeQuickRedirect, true, "09e21ae09cd048e4a300c730d2e6c5df",
                4611686018427387904L, new Class[]{String.class,
                        String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(
                    new Object[]{tag, msg}, null, changeQuickRedirect, true,
                    "09e21ae09cd048e4a300c730d2e6c5df", new Class[]{
                            String.class, String.class}, Integer.TYPE))
                    .intValue();
        }
        // Runs on every call, regardless of the flag or the tag check.
        System.out.println("tag::" + msg);
        // 3 is the value of Log.DEBUG. With enabled false the result is -1 even if the tag is
        // loggable; otherwise it is the byte count that Log.d returns.
        return isLoggable(tag, 3) ? enabled ? Log.d(tag, msg) : -1 : -1;
    }

    private static boolean isLoggable(String tag, int level) {
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(level)}, null,
                changeQuickRedirect, true, "293cf6eee38237dd8e4971638387463c",
                4611686018427387904L,
                new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{tag,
                    Integer.valueOf(level)}, null, changeQuickRedirect, true,
                    "293cf6eee38237dd8e4971638387463c", new Class[]{
                            String.class, Integer.TYPE}, Boolean.TYPE))
                    .booleanValue();
        }
        // Log.isLoggable throws for tags over 23 characters on older Android versions. Any
        // exception is swallowed and treated as not loggable.
        try {
            boolean result = Log.isLoggable(tag, level);
            return result;
        } catch (java.lang.Exception e) {
        }
        return false;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect,
                true, "6366f348d04035125ed9323f93c8a376",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,
                    true, "6366f348d04035125ed9323f93c8a376", new Class[0],
                    Void.TYPE);
        } else {
            // Logging starts disabled.
            enabled = false;
        }
    }
}
