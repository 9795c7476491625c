/*
 * Wraps an FPS collector behind a process-wide singleton. getInstance creates the entry, start
 * builds and initialises a FpsCollector, and the other calls forward flush requests, page names
 * and ids, and numbered flags to that collector. All methods share the started flag and the
 * collector field, and every forwarding call checks both, so calls made before start or after
 * release are dropped without notice. The expected order is getInstance, start, any number of
 * forwarding calls, then release. After that, getInstance yields a new entry that has not been
 * started.
 */
package com.meituan.android.common.performance.statistics.fps;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * FPS 监控外部入口
 *
 */
public class FpsMonitorEntry {

    /**
     * Every method first asks PatchProxy whether a replacement is installed for it; if one is, the
     * call is dispatched there and the body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until the first start. Each start replaces it, and only release calls release on it.
     */
    private FpsCollector collector;

    /**
     * The gate that every forwarding method checks. It is true only from the end of start until
     * release clears it.
     */
    private boolean started;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile FpsMonitorEntry instance;

    /**
     * Public, so callers can also build entries outside the singleton. Such an entry shares no
     * collector or flag with the one getInstance returns, and it needs its own start.
     */
    public FpsMonitorEntry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1d7785acea5b403cddf726c9354f770c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1d7785acea5b403cddf726c9354f770c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from each creating one.
     */
    public static FpsMonitorEntry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e3586d7de1f067801ea5b7b01340e793", 6917529027641081856L, new Class[0], FpsMonitorEntry.class)) {
            return (FpsMonitorEntry) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e3586d7de1f067801ea5b7b01340e793", new Class[0], FpsMonitorEntry.class);
        }
        if (instance == null) {
            synchronized (FpsMonitorEntry.class) {
                if (instance == null) {
                    instance = new FpsMonitorEntry();
                }
            }
        }
        return instance;
    }

    /**
     * Clears started before releasing the collector, so a caller still holding the old object
     * finds flush, setPaused and reportPage doing nothing. The singleton is dropped even when it
     * was never started, and the next getInstance returns a fresh, unstarted monitor.
     */
    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "b3f1584cd5c9a231835d950b155dd1bb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "b3f1584cd5c9a231835d950b155dd1bb", new Class[0], Void.TYPE);
            // This return is needed because the normal path below is not in an else branch, unlike
            // in the instance methods, so without it a dispatched call would also run the body.
            return;
        }
        if (instance != null) {
            instance.started = false;
            if (instance.collector != null) {
                instance.collector.release();
            }
        }
        instance = null;
    }

    /**
     * FpsMonitor.getInstance() is called only for its effect of creating that singleton before the
     * collector is built. started is set last, so the other methods ignore the collector until
     * init has returned. Each call builds a new collector in place of the current one.
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "edd1a06b67e899f7514ff18c31611225", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "edd1a06b67e899f7514ff18c31611225", new Class[0], Void.TYPE);
        } else {
            // The result is discarded, so getInstance's return value plays no part here.
            FpsMonitor.getInstance();
            collector = new FpsCollector();
            collector.init();
            started = true;
        }
    }

    /**
     * Does nothing before start or after release.
     */
    public void flush() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6a8514691556bf52270b38a466366a59", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6a8514691556bf52270b38a466366a59", new Class[0], Void.TYPE);
        } else {
            if (started && collector != null) {
                // Forwards with no arguments and returns without waiting on any result. The call
                // itself adds no data.
                collector.shouldReportNow();
            }
        }
    }

    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9c4b3af1c7f7d3dfd21dab1a788c7c69", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9c4b3af1c7f7d3dfd21dab1a788c7c69", new Class[0], Void.TYPE);
        } else {
            setPaused(false);
        }
    }

    /**
     * Passes paused to the collector as flag 7. Does nothing unless started.
     */
    public void setPaused(boolean paused) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the argument array. The
        // Class array still names Boolean.TYPE, so the patch check sees the declared parameter
        // type.
        if (PatchProxy.isSupport(new Object[]{new Byte(paused ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3e20997397bedf35411206bd99e14212", 6917529027641081856L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(paused ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3e20997397bedf35411206bd99e14212", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            if (started && collector != null) {
                // Example: setPaused(true) after start sends sendFlag(7, true). The same call
                // before start, or on a released entry, sends nothing.
                collector.sendFlag(7, paused);
            }
        }
    }

    /**
     * The page name is set even when null or empty. The page id is forwarded only when non-empty,
     * so an empty id leaves the collector's previous id in place. shouldReportOnStop runs in both
     * cases.
     */
    public void reportPage(String pageName, String pageId) {
        if (PatchProxy.isSupport(new Object[]{pageName, pageId}, this, patchRedirect, false, "3d3ff6dbd3865a434b11f4dbc950677f", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageName, pageId}, this, patchRedirect, false, "3d3ff6dbd3865a434b11f4dbc950677f", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            if (started && collector != null) {
                collector.setPageName(pageName);
                // TextUtils.isEmpty treats null and "" alike. So reportPage("home", null) passes
                // the name "home" and leaves the collector's id unchanged.
                if (!TextUtils.isEmpty(pageId)) {
                    collector.sendPageId(pageId);
                }
                // Called after the name and the optional id have been passed, so the collector
                // already holds them when this runs.
                collector.shouldReportOnStop();
            }
        }
    }

    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "80c2fe46d3274f788a2b3772b27f6456", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "80c2fe46d3274f788a2b3772b27f6456", new Class[0], Void.TYPE);
        } else {
            setResumed(false);
        }
    }

    /**
     * Passes resumed to the collector as flag 8. Does nothing unless started.
     */
    public void setResumed(boolean resumed) {
        if (PatchProxy.isSupport(new Object[]{new Byte(resumed ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f2675922e30f7c9864dbcc2c84dc231e", 6917529027641081856L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(resumed ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f2675922e30f7c9864dbcc2c84dc231e", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            if (started && collector != null) {
                // Mirrors setPaused using flag 8. For example, setResumed(true) while started
                // sends sendFlag(8, true).
                collector.sendFlag(8, resumed);
            }
        }
    }
}
