/*
 * Keeps one pool of at most three daemon threads, made when the class loads. Each execute call
 * queues a task, and tasks beyond the three running ones wait in the pool's unbounded queue.
 */
package com.meituan.mars.android.libmain.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the location library's blocking work (network, files, databases) on a small pool, away from
 * the worker thread of BackgroundExecutor.
 */
public final class BackgroundTaskRunner {

    private static final BackgroundTaskRunner INSTANCE = new BackgroundTaskRunner();
    private final ExecutorService pool = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread t = new Thread(r, "mt-location-task-" + (++count));
            t.setDaemon(true);
            return t;
        }
    });

    private BackgroundTaskRunner() {
    }

    public static BackgroundTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
