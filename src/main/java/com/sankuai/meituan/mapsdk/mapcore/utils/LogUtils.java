/*
 * Writes messages to Android's log at debug, info, warn or error level under one shared tag.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.util.Log;

/**
 * The map layer's log, under the tag "mtmap"; the adapters' log.
 */
public class LogUtils {
    static final String TAG = "mtmap";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so Log always gets a non-null
        // string.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
