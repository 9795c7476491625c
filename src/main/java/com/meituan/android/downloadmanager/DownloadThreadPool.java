/*
 * A process-wide executor for download tasks, created eagerly as a static singleton.
 */
package com.meituan.android.downloadmanager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The threads on which downloads run; a task still waiting can be taken out again.
 */
public final class DownloadThreadPool {

    private static final DownloadThreadPool INSTANCE = new DownloadThreadPool();
    /**
     * At most two threads run; further tasks wait in an unbounded queue, so a third concurrent
     * download waits its turn rather than being rejected.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private DownloadThreadPool() {
        // Lets even the two core threads end after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true);
    }

    public static DownloadThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public boolean remove(Runnable task) {
        // Succeeds only for a task still in the queue; a running one is not stopped, and false is
        // returned.
        return executor.remove(task);
    }
}
