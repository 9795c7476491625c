/*
 * Lazily creates one started HandlerThread, separate from BackgroundExecutor's, with a Handler on
 * its looper. getLooper lets callers register for callbacks on this thread, and post queues work
 * onto the same thread, so both run in arrival order.
 */
package com.meituan.mars.android.libmain.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The thread on which system location callbacks arrive.
 */
public final class ThreadHelper {

    /**
     * Volatile for the double-checked creation in getInstance.
     */
    private static volatile ThreadHelper instance;
    private final HandlerThread thread;
    private final Handler handler;

    private ThreadHelper() {
        thread = new HandlerThread("mt-location-callback");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ThreadHelper getInstance() {
        if (instance == null) {
            synchronized (ThreadHelper.class) {
                if (instance == null) {
                    instance = new ThreadHelper();
                }
            }
        }
        return instance;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
