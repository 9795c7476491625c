/*
 * An eagerly created singleton that copies total memory, processor count and device model from a
 * Context once, then keeps them for later readers. The values mean nothing until load has
 * succeeded, and isLoaded tells whether it has.
 */
package com.meituan.android.common.performance.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * The device's fixed facts for the performance reports (memory, processors, model), read once.
 */
public final class SystemInfo {

    private static final SystemInfo INSTANCE = new SystemInfo();

    /**
     * Volatile so that isLoaded can read it without taking the lock that load holds. It is written
     * last, after the other fields.
     */
    private volatile boolean loaded;
    private long totalMemory;
    private int processors;
    private String model;

    private SystemInfo() {
    }

    public static SystemInfo getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * A null context returns without setting loaded, so a later call with a real context still
     * loads. If no ActivityManager comes back, totalMemory stays 0 while the rest is filled in and
     * loaded still becomes true.
     */
    public synchronized void load(Context context) {
        if (loaded || context == null) {
            return;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(memory);
            totalMemory = memory.totalMem;
        }
        processors = Runtime.getRuntime().availableProcessors();
        model = Build.MODEL;
        loaded = true;
    }
}
