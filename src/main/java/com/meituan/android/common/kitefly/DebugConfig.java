/*
 * Two process-wide flags, volatile so that a change made on one thread is seen on others.
 */
package com.meituan.android.common.kitefly;

/**
 * Debug switches of the log library: debug prints its own errors; mockEnabled sends uploads to
 * the mock host (BabelClient.mockHost) instead of the report server.
 */
public class DebugConfig {
    public static volatile boolean debug = false;
    public static volatile boolean mockEnabled = false;
}
