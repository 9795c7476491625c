/*
 * Keeps one TrafficMonitor behind a process-wide singleton and forwards page changes and report
 * requests to it only after start has run. start builds and initializes a fresh monitor,
 * onPageChanged restarts the monitor's session baseline before naming the new page, and
 * requestReport asks for a flush. The static release stops forwarding, releases the monitor and
 * drops the singleton, so the next getInstance builds a new manager.
 */
package com.meituan.android.common.performance.statistics.traffic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TrafficMonitorManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TrafficMonitor monitor;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TrafficMonitorManager instance;
    /**
     * Set by start and cleared by release; gates both forwarding methods.
     */
    private boolean started;

    public static TrafficMonitorManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d2fef2bc673752615dc799b362f9d4a7", 6917529027641081856L, new Class[0], TrafficMonitorManager.class)) {
            return (TrafficMonitorManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d2fef2bc673752615dc799b362f9d4a7", new Class[0], TrafficMonitorManager.class);
        }
        if (instance == null) {
            synchronized (TrafficMonitorManager.class) {
                // The second null check inside the lock keeps two racing callers from each
                // creating an instance.
                if (instance == null) {
                    instance = new TrafficMonitorManager();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b7ba457542694b7583404a34485da786", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b7ba457542694b7583404a34485da786", new Class[0], Void.TYPE);
            return;
        }
        if (instance != null) {
            // Clearing started first stops forwarding on a manager that a caller still holds after
            // the singleton is dropped.
            instance.started = false;
            if (instance.monitor != null) {
                instance.monitor.release();
            }
        }
        // Runs even when instance was already null; the next getInstance builds a manager with no
        // monitor until start is called.
        instance = null;
    }

    public TrafficMonitorManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b9e22126f24f31dc0c0275384c2ad29", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b9e22126f24f31dc0c0275384c2ad29", new Class[0], Void.TYPE);
            return;
        }
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e301e3cc447c72217f309674b084235", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e301e3cc447c72217f309674b084235", new Class[0], Void.TYPE);
            return;
        }
        // Each call builds and initializes a new monitor that replaces any earlier one.
        this.monitor = new TrafficMonitor();
        monitor.init();
        started = true;
    }

    public void onPageChanged(String currentPageName) {
        if (PatchProxy.isSupport(new Object[]{currentPageName}, this, changeQuickRedirect, false, "58c6ed4aad9b7f7b016d7549b82be418", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentPageName}, this, changeQuickRedirect, false, "58c6ed4aad9b7f7b016d7549b82be418", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (started && monitor != null) {
            // Order matters: message 0 resets the session baseline before message 3 renames the
            // page, and the handler runs them in that order.
            monitor.shouldReportNow();
            monitor.onPageChanged(currentPageName);
        }
    }

    public void requestReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f7ef264a87131c250ec55c21fd857d4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f7ef264a87131c250ec55c21fd857d4", new Class[0], Void.TYPE);
            return;
        }
        if (started && monitor != null) {
            // Posts message 1, which flushes the page session and then the idle session.
            monitor.shouldReportOnStop();
        }
    }
}
