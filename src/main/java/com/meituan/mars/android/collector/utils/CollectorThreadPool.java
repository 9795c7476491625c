/*
 * Process-wide singleton around a single-thread executor, so tasks run one at a time in the order
 * execute received them; a null task is dropped.
 */
package com.meituan.mars.android.collector.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background thread on which the collector writes and uploads its records in turn.
 */
public final class CollectorThreadPool {

    private static final CollectorThreadPool INSTANCE = new CollectorThreadPool();

    /**
     * Created with the class and never shut down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private CollectorThreadPool() {
    }

    public static CollectorThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }
}
