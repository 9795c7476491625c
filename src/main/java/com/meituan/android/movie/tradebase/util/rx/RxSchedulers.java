/*
 * Creates one shared RxJava io Scheduler at class initialization and hands it out through
 * getIoScheduler. Its worker threads come from NamedThreadFactory, which names each thread with
 * the prefix MovieRxCachedIo- plus a running count, marks it daemon and wraps its body in
 * PriorityRunnable. That wrapper calls back into runWithRaisedPriority, so each worker raises its
 * own priority before running its work.
 */
package com.meituan.android.movie.tradebase.util.rx;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import rx.Scheduler;
import rx.plugins.RxJavaSchedulersHook;

public final class RxSchedulers {
    /**
     * redirect info *
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the static initializer. getIoScheduler returns this same instance to every
     * caller, so work from all callers shares its threads.
     */
    private static Scheduler ioScheduler;

    public RxSchedulers() {
    }

    public static Scheduler getIoScheduler() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true,
                "97e32dd4b41e6f41739c80ca139c22c3", 4611686018427387904L,
                new Class[0], Scheduler.class) ? (Scheduler) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                "97e32dd4b41e6f41739c80ca139c22c3",
                new Class[0], Scheduler.class) : ioScheduler;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "041e532ae865301ac1c29448e3d76c9f",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "041e532ae865301ac1c29448e3d76c9f", new Class[0], Void.TYPE);
        } else {
            // RxJavaSchedulersHook.createIoScheduler builds RxJava's cached io scheduler on this
            // factory. Threads are made only as the scheduler asks for them, and each one passes
            // through newThread.
            ioScheduler = RxJavaSchedulersHook.createIoScheduler((ThreadFactory) new RxSchedulers.NamedThreadFactory("MovieRxCachedIo-"));
        }
    }

    /**
     * The factory is its own AtomicLong counter. incrementAndGet yields 1, 2, 3 and so on, giving
     * names such as MovieRxCachedIo-1, and the names stay unique even when newThread is called
     * from several threads at once.
     */
    public static final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
        /**
         * redirect info *
         */
        public static ChangeQuickRedirect patchRedirect;
        public String namePrefix;

        public NamedThreadFactory(String namePrefix) {
            if (PatchProxy.isSupport(new Object[]{namePrefix}, this, patchRedirect, false,
                    "e5c1f201018f5869a4f88a55781863a1", 6917529027641081856L,
                    new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{namePrefix}, this, patchRedirect, false,
                        "e5c1f201018f5869a4f88a55781863a1",
                        new Class[]{String.class}, Void.TYPE);
                return;
            }
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            if (PatchProxy.isSupport(new Object[]{r}, this, patchRedirect, false,
                    "437dbdb1afefe71ad9320021a9c154a8", 4611686018427387904L,
                    new Class[]{Runnable.class}, Thread.class)) {
                return (Thread) PatchProxy.accessDispatch(new Object[]{r}, this, patchRedirect, false,
                        "437dbdb1afefe71ad9320021a9c154a8",
                        new Class[]{Runnable.class}, Thread.class);
            }
            Thread thread = new Thread(PriorityRunnable.wrap(r), this.namePrefix + this.incrementAndGet());
            // Daemon threads do not keep the JVM from exiting while they sit idle in the
            // scheduler.
            thread.setDaemon(true);
            return thread;
        }

        public static void runWithRaisedPriority(Runnable r) {
            if (PatchProxy.isSupport(new Object[]{r}, null, patchRedirect, true,
                    "54a7d761c537cba24b560c56514d5966", 4611686018427387904L,
                    new Class[]{Runnable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{r}, null, patchRedirect, true,
                        "54a7d761c537cba24b560c56514d5966", new Class[]{Runnable.class}, Void.TYPE);
                return;
            }
            // With no thread id, this call changes the calling thread, which is the worker itself;
            // negative values mean higher priority than the default 0. Because the wrapped
            // runnable is the thread's whole body, the raised level holds for the thread's
            // lifetime.
            android.os.Process.setThreadPriority(-4);
            r.run();
        }
    }
}
