/*
 * Sends container metrics through ZeusGaWrapper.pv with the current time and a fixed 200 in the
 * fourth argument. report puts its value in the seventh slot; reportTiming puts the milliseconds
 * in the eighth.
 */
package com.sankuai.meituan.android.knb.util;

import com.dianping.titans.utils.ZeusGaWrapper;

import java.util.Map;

/**
 * The container's own statistics, handed to the app's statistics helper (ZeusGaWrapper).
 */
public class Reporter {

    public static void report(String key, Map<String, Object> values, long value) {
        // The values map is joined onto the key as its string form, for example "k{a=1}" for a
        // HashMap. The long is cast to int, so values past int range wrap.
        ZeusGaWrapper.pv(System.currentTimeMillis(), key + values, 0, 200, 0, 0, (int) value, 0);
    }

    public static void reportTiming(String key, long millis) {
        // The long milliseconds are cast to int and wrap past int range.
        ZeusGaWrapper.pv(System.currentTimeMillis(), key, 0, 200, 0, 0, 0, (int) millis);
    }
}
