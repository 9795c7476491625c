/*
 * Gates debug logging behind a static enabled flag. When the flag is on, log() writes to Logcat
 * and also forwards the text to an optional LogCallback, and logThrowable sends a stack trace
 * through the same path. The flag and callback are static state shared by every caller in the
 * process. They start out as off and null in the static initializer.
 */
package com.meituan.android.common.locate.megrez.library.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MegrezLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional second sink; when it is null, messages go only to Logcat.
     */
    private static LogCallback callback;
    private static boolean enabled;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect,
                true, "099ed5048c8a8fb8f72c05387792e4d9",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,
                    true, "099ed5048c8a8fb8f72c05387792e4d9", new Class[0],
                    Void.TYPE);
        } else {
            // Defaults are logging off and no callback, so log() does nothing until enabled
            // changes.
            callback = null;
            enabled = false;
        }
    }

    public static boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "29273fe3c8f5a23713789f3ff7d1a0c1", 4611686018427387904L,
                new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null,
                    changeQuickRedirect, true, "29273fe3c8f5a23713789f3ff7d1a0c1",
                    new Class[0], Boolean.TYPE)).booleanValue();
        }
        return enabled;
    }

    public static void log(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect,
                true, "2cbffa6990931ee4e138b466deabd93b",
                4611686018427387904L, new Class[]{String.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect,
                    true, "2cbffa6990931ee4e138b466deabd93b",
                    new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The flag gates both sinks, so the callback is never called while logging is disabled.
        if (enabled) {
            // The tag includes a trailing space, so Logcat filters must match it exactly.
            Log.d("MegrezLogUtils ", msg);
            if (null != callback) {
                callback.print(msg);
            }
        }
    }

    public static void logThrowable(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, null, changeQuickRedirect,
                true, "e9f44af82b91409faab3b1941dc7750a",
                4611686018427387904L, new Class[]{Throwable.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, null, changeQuickRedirect,
                    true, "e9f44af82b91409faab3b1941dc7750a",
                    new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // getStackTraceString formats the throwable together with its causes. The text is still
        // dropped unless logging is enabled.
        log(Log.getStackTraceString(t));
    }

    /**
     * Receives each message that log() writes to Logcat, on the caller's thread.
     */
    public interface LogCallback {
        void print(String msg);
    }
}
