/*
 * Keeps one offset, server time minus device time, set by setServerTime and added to every later
 * read. Before the first call the offset is zero.
 */
package com.dianping.util;

/**
 * Clock of the app: the device time corrected by the offset to the server's time once known.
 */
public class TimeUtils {
    private static volatile long serverOffset;

    public static void setServerTime(long serverTimeMillis) {
        serverOffset = serverTimeMillis - System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + serverOffset;
    }
}
