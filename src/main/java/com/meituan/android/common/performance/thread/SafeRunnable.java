/*
 * Runs subclass work through run(), which calls doWork and hands any Throwable it throws to
 * PerformanceMonitor.reportThrowable tagged "safeRun", so the exception never reaches the thread
 * or executor running the task. When PatchProxy.isSupport accepts a call, the constructor and run
 * hand it to PatchProxy.accessDispatch, and run then skips doWork.
 */
package com.meituan.android.common.performance.thread;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 安全Runnable <br/>
 */
public abstract class SafeRunnable implements Runnable {
    public static ChangeQuickRedirect sPatchRedirect;

    public SafeRunnable() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "ab0cbaf966842bdc50d9f96e5ae3a8ec", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "ab0cbaf966842bdc50d9f96e5ae3a8ec", new Class[0], Void.TYPE);
        }
    }

    /**
     * Subclass work; it may throw freely, because run catches every Throwable and reports it.
     */
    abstract public void doWork();

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "2c0fded39da94c2d7bd27fe5cf75c459", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "2c0fded39da94c2d7bd27fe5cf75c459", new Class[0], Void.TYPE);
            return;
        }
        try {
            doWork();
        } catch (Throwable throwable) {
            PerformanceMonitor.reportThrowable(throwable, "safeRun", false);
        }
    }
}
