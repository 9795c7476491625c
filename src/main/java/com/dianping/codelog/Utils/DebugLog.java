/*
 * Writes messages to the Android log, at info or error level, only when the app from the Codelog
 * context is debuggable. Otherwise each call does nothing.
 */
package com.dianping.codelog.Utils;

import android.util.Log;

import com.dianping.codelog.Codelog;

public class DebugLog {

    public static void info(String tag, String msg) {
        if (DebugChecker.isDebuggable(Codelog.getContext())) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (DebugChecker.isDebuggable(Codelog.getContext())) {
            Log.e(tag, msg);
        }
    }

}
