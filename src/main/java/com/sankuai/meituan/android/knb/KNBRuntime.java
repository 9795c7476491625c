/*
 * A singleton with two executors: a cached thread pool for parallel work, and a lazily started
 * HandlerThread whose single looper runs file tasks one at a time in posting order.
 */
package com.sankuai.meituan.android.knb;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The container's threads: a pool for work of its own and one thread for file work, which runs
 * in order and may be delayed.
 */
public class KNBRuntime {
    private static final KNBRuntime RUNTIME = new KNBRuntime();
    /**
     * A cached pool grows with demand and reuses idle threads, so many submissions at once each
     * get a thread.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private Handler ioHandler;

    public static KNBRuntime getRuntime() {
        return RUNTIME;
    }

    public void executeOnThreadPool(Runnable runnable) {
        pool.execute(runnable);
    }

    /**
     * synchronized so that concurrent first callers start only one thread, which is then reused
     * for every later post.
     */
    private synchronized Handler io() {
        if (ioHandler == null) {
            HandlerThread thread = new HandlerThread("knb-io");
            thread.start();
            ioHandler = new Handler(thread.getLooper());
        }
        return ioHandler;
    }

    /**
     * False when the file thread can't take the work.
     */
    public boolean executeOnIOThread(Runnable runnable) {
        return io().post(runnable);
    }

    /**
     * The delay counts from the time of posting, and the return value means the same as in the
     * undelayed form.
     */
    public boolean executeOnIOThread(Runnable runnable, long delayMillis) {
        return io().postDelayed(runnable, delayMillis);
    }
}
