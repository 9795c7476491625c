/*
 * Adds a loading start time to the base environment, taken from the wall clock when the object is
 * built, so building it early marks when loading began.
 */
package com.meituan.android.common.performance.serialize;

import android.content.Context;

/**
 * The environment that the app hands to PerformanceMonitor.init: the base environment plus the
 * time at which the app began loading (the start of the first loading-time measure).
 */
public abstract class Environment extends BaseEnvironment {

    private final long loadingStartTime;

    public Environment(Context context) {
        super(context);
        // Read once in the constructor and never changed afterwards.
        this.loadingStartTime = System.currentTimeMillis();
    }

    public long getLoadingStartTime() {
        return loadingStartTime;
    }
}
