/*
 * Wraps android.util.Log behind a process-wide switch. d writes debug lines, and the log overloads
 * write warnings with the stack trace, optionally prefixed by the simple name of the given class.
 */
package com.meituan.mars.android.libmain.utils;

import android.util.Log;

/**
 * The location library's log: debug lines and caught errors go to the Android log under one tag.
 */
public final class LogUtils {

    public static final String TAG = "MtLocation";
    /**
     * Volatile so a setLogEnabled call on any thread is seen by the others; logging is on by
     * default.
     */
    private static volatile boolean logEnabled = true;

    private LogUtils() {
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void d(String message) {
        if (logEnabled) {
            // String.valueOf turns a null message into "null" instead of failing.
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void log(Throwable throwable) {
        if (logEnabled && throwable != null) {
            // A null throwable is skipped silently rather than logged.
            Log.w(TAG, throwable.toString(), throwable);
        }
    }

    public static void log(Class<?> where, Throwable throwable) {
        if (logEnabled && throwable != null) {
            Log.w(TAG, (where == null ? "" : where.getSimpleName() + ": ") + throwable, throwable);
        }
    }
}
