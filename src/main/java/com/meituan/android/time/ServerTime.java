/*
 * Keeps one shared offset between the device clock and the server clock; sync sets it and
 * currentTimeMillis adds it.
 */
package com.meituan.android.time;

/**
 * The clock corrected against the server: the device clock plus the offset that the last server
 * timestamp gave (none until one is synced).
 */
public final class ServerTime {

    private static volatile long offset;

    private ServerTime() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    /** Takes a server timestamp (milliseconds) as the true time now. */
    public static void sync(long serverMillis) {
        if (serverMillis > 0) {
            // If the server reads 5000 while the device reads 4000, the offset becomes 1000; a
            // timestamp of zero or less keeps the old offset.
            offset = serverMillis - System.currentTimeMillis();
        }
    }
}
