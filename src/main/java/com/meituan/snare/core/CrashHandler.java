/*
 * Chains a listener into the process-wide uncaught exception handling. The first
 * setExceptionListener call stores the listener and installs this object as the default handler,
 * keeping the handler that was active before. On a crash, uncaughtException notifies the listener
 * first and then forwards to that earlier handler, so the earlier crash behaviour still runs. Both
 * references are static, so every instance shares them and only the first listener ever takes
 * effect.
 */
package com.meituan.snare.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CrashHandler  implements Thread.UncaughtExceptionHandler{
    /**
     * Patch hook: when PatchProxy.isSupport matches a method, that method's work goes through
     * PatchProxy.accessDispatch instead of the code after it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Thread.UncaughtExceptionHandler defaultHandler;
    private static ExceptionListener exceptionListener;

    public CrashHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe0312abd8866ef7c251f41535caa1c8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe0312abd8866ef7c251f41535caa1c8", new Class[0], Void.TYPE);
        }
    }

    public void setExceptionListener(ExceptionListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "ddfaa3e87cd8d3051d3ed96807c05571", 4611686018427387904L, new Class[]{ExceptionListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "ddfaa3e87cd8d3051d3ed96807c05571", new Class[]{ExceptionListener.class}, Void.TYPE);
        } else if (exceptionListener == null){
            exceptionListener = listener;
            installDefaultHandler();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (PatchProxy.isSupport(new Object[]{thread, ex}, this, changeQuickRedirect, false, "87414694a20f3dfe438c9f9ea67b20dc", 4611686018427387904L, new Class[]{Thread.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{thread, ex}, this, changeQuickRedirect, false, "87414694a20f3dfe438c9f9ea67b20dc", new Class[]{Thread.class, Throwable.class}, Void.TYPE);
            return;
        }

        if (exceptionListener != null) {
            exceptionListener.onException(thread,ex);
        }
        // Forwarding after the listener means the earlier handler, which may end the process, runs
        // only once the listener has seen the crash; with no earlier handler nothing more happens.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread,ex);
        }
    }

    private void installDefaultHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27fc02e0a8d9b247e7d754ffa6f785c8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27fc02e0a8d9b247e7d754ffa6f785c8", new Class[0], Void.TYPE);
            return;
        }
        // Read before replacing, so the saved handler is the one that was active before this
        // object took over.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler == null) {
            defaultHandler = handler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

}
