/*
 * Gates android.util.Log calls on a static threshold: a message prints when its fixed priority is
 * at least level. Debug is 3, info 4 and error 6, matching Log.DEBUG, Log.INFO and Log.ERROR. The
 * one-argument forms log under the tag "dppush".
 */
package com.dianping.base.push.pushservice;

import android.util.Log;

public class PushLog {
    /**
     * Integer.MAX_VALUE silences all output until PushBootstrap.init sets it; with VERBOSE (2),
     * debug prints because 3 >= 2.
     */
    public static int level = Integer.MAX_VALUE;
    private static String tag = "dppush";

    public static void debug(String tag, String text) {
        if (3 >= level) {
            Log.d(tag, text);
        }
    }

    public static void debug(String text) {
        if (3 >= level) {
            Log.d(tag, text);
        }
    }

    public static void info(String tag, String text) {
        if (4 >= level) {
            Log.i(tag, text);
        }
    }

    public static void error(String tag, String text) {
        if (6 >= level) {
            Log.e(tag, text);
        }
    }

    public static void error(String text) {
        if (6 >= level) {
            Log.e(tag, text);
        }
    }
}
