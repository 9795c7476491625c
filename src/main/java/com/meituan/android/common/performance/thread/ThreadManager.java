/*
 * Provides three ways to run work off the caller's thread, all created together by init: a Handler
 * bound to a dedicated HandlerThread, a cached thread pool, and a single-thread executor.
 * getInstance builds the one shared instance under a class lock and then calls init. The volatile
 * initialized flag, set last in init, is what every submit method checks before touching the other
 * fields; when it is false, or the target is null or shut down, the task is silently dropped.
 * postRepeating chains delayed posts on the handler thread to rerun a task.
 */
package com.meituan.android.common.performance.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description: 线程管理
 */
public class ThreadManager {
    public static ChangeQuickRedirect sPatchRedirect;
    private ExecutorService cachedExecutor;
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Becomes true only as the final step of init, after the handler and both executors exist;
     * volatile so threads other than the one that ran init see the change.
     */
    private volatile boolean initialized;
    private ExecutorService singleExecutor;

    /**
     * Static accessor that lets the anonymous runnable in postRepeating reach the handler of its
     * enclosing instance.
     */
    public static Handler handlerOf(ThreadManager threadManager) {
        return threadManager.handler;
    }

    public ThreadManager() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "ab89eb5c01f0bd63980ec7397057b91c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "ab89eb5c01f0bd63980ec7397057b91c", new Class[0], Void.TYPE);
        } else {
            // Nothing is created here; until init runs, every submit method drops its task.
            this.initialized = false;
        }
    }

    /**
     * Creates and starts all execution resources. Calling it again creates a fresh HandlerThread,
     * handler and executors and overwrites the fields.
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "174fb7d72667b3753a35d9405630c33f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "174fb7d72667b3753a35d9405630c33f", new Class[0], Void.TYPE);
            return;
        }
        this.handlerThread = new HandlerThread("ThreadManager");
        this.cachedExecutor = Executors.newCachedThreadPool();
        this.singleExecutor = Executors.newSingleThreadExecutor();
        this.handlerThread.start();
        // The thread is started first because HandlerThread.getLooper waits for the looper to be
        // prepared and returns null for a thread that was never started.
        this.handler = new Handler(this.handlerThread.getLooper());
        this.initialized = true;
    }

    private static volatile ThreadManager sInstance;

    public static ThreadManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, sPatchRedirect, true, "9e02215f541e3be9b3ef57f5dfebe670", 6917529027641081856L, new Class[0], ThreadManager.class)) {
            return (ThreadManager) PatchProxy.accessDispatch(new Object[0], null, sPatchRedirect, true, "9e02215f541e3be9b3ef57f5dfebe670", new Class[0], ThreadManager.class);
        }
        // Double-checked creation: the unlocked test skips the lock once the instance exists, and
        // the second test inside the lock stops two racing callers from each building an instance.
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                    sInstance.init();
                }
            }
        }
        return sInstance;
    }

    /**
     * Tasks run one at a time on the HandlerThread in the order they were posted.
     */
    public void postToHandler(SafeRunnable safeRunnable) {
        if (PatchProxy.isSupport(new Object[]{safeRunnable}, this, sPatchRedirect, false, "bddf66602819efcc686730bf03bf9c03", 6917529027641081856L, new Class[]{SafeRunnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{safeRunnable}, this, sPatchRedirect, false, "bddf66602819efcc686730bf03bf9c03", new Class[]{SafeRunnable.class}, Void.TYPE);
        } else if (this.initialized && this.handler != null) {
            this.handler.post(safeRunnable);
        }
    }

    /**
     * Shares the single executor with runSerialTask, so tasks from both methods run one at a time
     * in submission order. A plain Runnable gets no SafeRunnable catch, so an exception it throws
     * is not reported through PerformanceMonitor.
     */
    public void runSerially(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, sPatchRedirect, false, "46068417bba9bd5d4e61304ca036185e", 6917529027641081856L, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, sPatchRedirect, false, "46068417bba9bd5d4e61304ca036185e", new Class[]{Runnable.class}, Void.TYPE);
        } else if (this.initialized && this.singleExecutor != null && !this.singleExecutor.isShutdown()) {
            this.singleExecutor.execute(runnable);
        }
    }

    public void runSerialTask(SafeRunnable safeRunnable) {
        if (PatchProxy.isSupport(new Object[]{safeRunnable}, this, sPatchRedirect, false, "fde3c2e403f89a45a383c5c5963b040d", 6917529027641081856L, new Class[]{SafeRunnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{safeRunnable}, this, sPatchRedirect, false, "fde3c2e403f89a45a383c5c5963b040d", new Class[]{SafeRunnable.class}, Void.TYPE);
        } else if (this.initialized && this.singleExecutor != null && !this.singleExecutor.isShutdown()) {
            this.singleExecutor.execute(safeRunnable);
        }
    }

    /**
     * The cached pool reuses idle threads and creates new ones as needed, so these tasks can run
     * concurrently with each other.
     */
    public void runOnCachedPool(SafeRunnable safeRunnable) {
        if (PatchProxy.isSupport(new Object[]{safeRunnable}, this, sPatchRedirect, false, "4cbdf68c520ac3f8bfa29dedc041d9a3", 6917529027641081856L, new Class[]{SafeRunnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{safeRunnable}, this, sPatchRedirect, false, "4cbdf68c520ac3f8bfa29dedc041d9a3", new Class[]{SafeRunnable.class}, Void.TYPE);
        } else if (this.initialized && this.cachedExecutor != null && !this.cachedExecutor.isShutdown()) {
            this.cachedExecutor.execute(safeRunnable);
        }
    }

    /**
     * The next run is scheduled only after the current one returns, so the interval runs from the
     * end of one run to the start of the next. Example: initialDelay 1000, interval 500 and a task
     * taking 100 ms give starts near 1000, 1600 and 2200 ms. Because SafeRunnable.run catches
     * everything, a failing task is still rescheduled.
     */
    public void postRepeating(final SafeRunnable safeRunnable, long initialDelay, final long interval) {
        if (PatchProxy.isSupport(new Object[]{safeRunnable, new Long(initialDelay), new Long(interval)}, this, sPatchRedirect, false, "d5caa9c418ca09c9e758b0e859d8f3c7", 6917529027641081856L, new Class[]{SafeRunnable.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{safeRunnable, new Long(initialDelay), new Long(interval)}, this, sPatchRedirect, false, "d5caa9c418ca09c9e758b0e859d8f3c7", new Class[]{SafeRunnable.class, Long.TYPE, Long.TYPE}, Void.TYPE);
        } else if (this.initialized && this.handler != null) {
            this.handler.postDelayed(new Runnable() {
                public ChangeQuickRedirect sPatchRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "d4996c7c5fa27166d3dfdefea42637e1", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "d4996c7c5fa27166d3dfdefea42637e1", new Class[0], Void.TYPE);
                        return;
                    }
                    safeRunnable.run();
                    // Reposts this same wrapper, so the task repeats on the handler thread with no
                    // end condition.
                    ThreadManager.handlerOf(ThreadManager.this).postDelayed(this, interval);
                }
            }, initialDelay);
        }
    }

    /**
     * Returns null until init has run.
     */
    public Handler getHandler() {
        return this.handler;
    }
}
