package com.sankuai.meituan.mapsdk.mapcore.utils;

/**
 * The adapters' log; the same as LogUtil2.
 */
public class LogUtils {

    public static void warn(String msg) {
        LogUtil2.warn(msg);
    }

    public static void error(String msg) {
        LogUtil2.error(msg);
    }
}
