/*
 * A lazily created singleton that gates crash reporting behind an enabled flag. enable sets the
 * flag and creates a CrashReporter from PerformanceMonitor's context. startReporter then starts
 * snare capture, and recordThrowable turns a Throwable into stack-trace text for the reporter.
 * Until enable has run, startReporter and recordThrowable return without doing anything.
 */
package com.meituan.android.common.performance.statistics.crash;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashStatistics {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile CrashStatistics instance;
    /**
     * Null until enable runs. Each enable call replaces it with a new CrashReporter, so a later
     * startReporter goes through the newest one.
     */
    private CrashReporter reporter;
    private boolean enabled;

    public CrashStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "809a2e7e719c0b108f5b194c10b765f2", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "809a2e7e719c0b108f5b194c10b765f2", new Class[0], Void.TYPE);
            return;
        }
        this.enabled = false;
        this.enabled = false;
    }

    public static CrashStatistics getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "64584344b2ea05efa035a6c60be39d69", 6917529027641081856L, new Class[0], CrashStatistics.class)) {
            return (CrashStatistics) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "64584344b2ea05efa035a6c60be39d69", new Class[0], CrashStatistics.class);
        }
        // The first, unlocked check avoids taking the class lock once the instance exists. The
        // second check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (CrashStatistics.class) {
                if (instance == null) {
                    instance = new CrashStatistics();
                }
            }
        }
        return instance;
    }

    public void enable() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d11c33955d9a827cc5254d37cfe06e00", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d11c33955d9a827cc5254d37cfe06e00", new Class[0], Void.TYPE);
            return;
        }
        this.enabled = true;
        this.reporter = new CrashReporter(PerformanceMonitor.getContext());
    }

    /**
     * Starts snare capture only if enable has already run, and ignores the boolean that
     * startCapture returns.
     */
    public void startReporter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "060606bb2849c61360add3c51e874d72", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "060606bb2849c61360add3c51e874d72", new Class[0], Void.TYPE);
        } else if (this.reporter != null) {
            this.reporter.startCapture();
        }
    }

    public void release() {
    }

    public void recordThrowable(Throwable throwable, int category, String page, boolean immediately) {
        if (PatchProxy.isSupport(new Object[]{throwable, new Integer(category), page, new Byte(immediately ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "3603043acd39c9ee56e57d11a18a939b", 6917529027641081856L, new Class[]{Throwable.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable, new Integer(category), page, new Byte(immediately ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "3603043acd39c9ee56e57d11a18a939b", new Class[]{Throwable.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
        } else if (this.enabled && this.reporter != null) {
            StringWriter stringWriter = new StringWriter();
            // printStackTrace writes the full trace, including causes, into the StringWriter, and
            // that text becomes the record's crash text.
            throwable.printStackTrace(new PrintWriter(stringWriter));
            // useStore is fixed to true, so records from this path go to CrashStore. A null or
            // empty page falls back to the tracker's current page.
            this.reporter.report(stringWriter.toString(), PerformanceMonitor.getEnvironment(), page, immediately, true);
        }
    }
}
