/*
 * Creates, on first request, one started HandlerThread and a Handler bound to its looper. Every
 * execute, post, postDelayed and schedule call queues onto that same handler, so tasks from any
 * caller run one at a time, in posting order or by due time for delayed ones. getLooper and
 * getWorker return that same looper, for code that builds its own handler or takes callbacks on
 * this thread.
 */
package com.meituan.mars.android.libmain.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The location library's worker: one background thread with a looper, on which its tasks, timers
 * and locators run in order.
 */
public final class BackgroundExecutor {

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * executor.
     */
    private static volatile BackgroundExecutor instance;
    private final HandlerThread thread;
    private final Handler handler;

    private BackgroundExecutor() {
        thread = new HandlerThread("mt-location-worker");
        // The thread is started before its looper is asked for; HandlerThread.getLooper waits
        // until the thread has prepared it.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    /** The worker's looper, for the engines that take one. */
    public Looper getWorker() {
        return thread.getLooper();
    }

    public void execute(Runnable task) {
        // The result of post, false when the looper is quitting, is dropped here; use post to see
        // it.
        handler.post(task);
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }

    public boolean schedule(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }
}
