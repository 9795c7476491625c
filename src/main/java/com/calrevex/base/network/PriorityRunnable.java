/*
 * Wraps a task so that, when a thread runs it, the call goes through
 * MovieIoScheduler.NamedThreadFactory.execute, which raises the current thread's priority before
 * running the task. NamedThreadFactory.newThread wraps every thread's task this way.
 */
package com.calrevex.base.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Runs the wrapped task with a raised thread priority.
public final class PriorityRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final Runnable task;

  public PriorityRunnable(Runnable runnable) {
    this.task = runnable;
  }

  @Override
  public void run() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e1537ac14c4d6b32ed8cdf8a483648c", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e1537ac14c4d6b32ed8cdf8a483648c", new Class[0], Void.TYPE);
    } else {
      // Priority is set each time run is called, not when the wrapper is created, so it applies to
      // whichever thread is actually running the task.
      MovieIoScheduler.NamedThreadFactory.execute(this.task);
    }
  }

  public static Runnable wrap(Runnable runnable) {
    if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, true, "b73b1dc5aaf2725d7687d60acfa4c630", 4611686018427387904L, new Class[]{Runnable.class}, Runnable.class)) {
      return (Runnable) PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, true, "b73b1dc5aaf2725d7687d60acfa4c630", new Class[]{Runnable.class}, Runnable.class);
    }
    return new PriorityRunnable(runnable);
  }
}
