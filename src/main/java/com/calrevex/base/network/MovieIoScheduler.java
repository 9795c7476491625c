/*
 * Builds a single RxJava IO scheduler whose threads come from NamedThreadFactory and hands it out
 * through getIoScheduler. The static initializer creates the scheduler once when the class loads,
 * passing a factory with the prefix "MovieRxCachedIo-". Each thread the factory makes is a daemon
 * named with that prefix plus a running count. The thread runs its task through PriorityRunnable,
 * which calls back into execute so the thread's priority is raised before the task body runs.
 */
package com.calrevex.base.network;

import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class MovieIoScheduler {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static rx.Scheduler ioScheduler;

  /**
   * Extends AtomicLong so the factory is its own thread-safe counter; incrementAndGet yields 1 for
   * the first thread, so names run MovieRxCachedIo-1, MovieRxCachedIo-2 and so on.
   */
  public static final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String namePrefix;

    public NamedThreadFactory(String namePrefix) {
      if (PatchProxy.isSupport(new Object[]{namePrefix}, this, changeQuickRedirect, false, "4e5332de2a975fe6a0d470dd926290d8", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{namePrefix}, this, changeQuickRedirect, false, "4e5332de2a975fe6a0d470dd926290d8", new Class[]{String.class}, Void.TYPE);
        return;
      }
      this.namePrefix = namePrefix;
    }

    private static void runWithPriority(Runnable runnable) {
      if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, true, "a7836b51d84699b3c31a228e03d0dbdd", 4611686018427387904L, new Class[]{Runnable.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, true, "a7836b51d84699b3c31a228e03d0dbdd", new Class[]{Runnable.class}, Void.TYPE);
        return;
      }
      // On Android, lower values mean higher priority, so -4 sits above the default of 0. It
      // applies to the calling thread, which is the pooled thread itself because this runs inside
      // its run method.
      Process.setThreadPriority(-4);
      runnable.run();
    }

    public static void execute(Runnable runnable) {
      runWithPriority(runnable);
    }

    @Override
    public Thread newThread(Runnable runnable) {
      if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, "1cabc5736d4a304ebb09d48649b8a213", 4611686018427387904L, new Class[]{Runnable.class}, Thread.class)) {
        return (Thread) PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, "1cabc5736d4a304ebb09d48649b8a213", new Class[]{Runnable.class}, Thread.class);
      }
      Thread thread = new Thread(PriorityRunnable.wrap(runnable), this.namePrefix + incrementAndGet());
      // Daemon threads do not keep the process from exiting when they are the only threads left.
      thread.setDaemon(true);
      return thread;
    }
  }

  public static rx.Scheduler getIoScheduler() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6c31ad6754b97eac0715d83e023d1651", 4611686018427387904L, new Class[0], rx.Scheduler.class)) {
      return (rx.Scheduler) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6c31ad6754b97eac0715d83e023d1651", new Class[0], rx.Scheduler.class);
    }
    // Returns the scheduler made in the static initializer, the same object for every caller.
    return ioScheduler;
  }

  static {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "af0b949dffd4b2a4f8f97455bfdbd1ef", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "af0b949dffd4b2a4f8f97455bfdbd1ef", new Class[0], Void.TYPE);
    } else {
      ioScheduler = rx.plugins.RxJavaSchedulersHook.createIoScheduler(new NamedThreadFactory("MovieRxCachedIo-"));
    }
  }
}
