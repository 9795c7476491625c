/*
 * Thin wrapper over android.util.Log: debug lines print only while the debug flag is set, and info
 * and error lines always print.
 */
package com.dianping.logreportswitcher;

import android.util.Log;

public class SwitcherLogger {
    static volatile boolean debug;

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }
}
