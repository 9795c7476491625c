/*
 * Starts one background-priority HandlerThread named "analyse" when the class loads, and exposes
 * the owning object through getInstance. The static initializer creates the single instance, and
 * its constructor starts the thread, so the thread is already running before any caller can reach
 * the instance.
 */
package com.meituan.android.common.analyse;

import android.os.HandlerThread;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnalyseThread {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final AnalyseThread instance;
    private HandlerThread handlerThread;

    static {
        // If this initializer is redirected, instance stays null, and getInstance returns null
        // unless it is redirected too.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ab4636c0f8c1fccca5a132d91efdcea7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ab4636c0f8c1fccca5a132d91efdcea7", new Class[0], Void.TYPE);
            instance = null;
        } else {
            instance = new AnalyseThread();
        }
    }

    public static AnalyseThread getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4c415ca34a153a57969005444bcdb0a1", 6917529027641081856L, new Class[0], AnalyseThread.class)) {
            return (AnalyseThread) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4c415ca34a153a57969005444bcdb0a1", new Class[0], AnalyseThread.class);
        }
        return instance;
    }

    public AnalyseThread() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5504ed38e0034be0c03eef4fae70ce3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5504ed38e0034be0c03eef4fae70ce3", new Class[0], Void.TYPE);
            return;
        }
        // THREAD_PRIORITY_BACKGROUND schedules the thread below the UI thread; start() is needed
        // before the thread's Looper exists for handlers to use.
        handlerThread = new HandlerThread("analyse", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
    }
}
