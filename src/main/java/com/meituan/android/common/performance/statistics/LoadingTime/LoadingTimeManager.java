/*
 * Keeps one process-wide PageLoadTimer for the current page behind a lazily created singleton.
 * start marks the manager started and, if no timer exists yet, builds one named by
 * AsyncLoadSpanTracker.getPageName() and initialises its cache. stop pulls the span totals into
 * that timer, reports them and drops the timer, so start must come first for anything to be
 * recorded. reset releases the timer's cache and clears the singleton, so the next getInstance
 * call builds a fresh manager.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingTimeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile LoadingTimeManager instance;
    /**
     * Volatile so that a timer set by start on one thread is seen by stop on another; null means
     * no measurement is in progress.
     */
    private volatile PageLoadTimer loadingTimer;
    private boolean started;

    public static LoadingTimeManager getInstance() {
        // When PatchProxy reports a redirect for this method on changeQuickRedirect,
        // accessDispatch runs instead and its result is returned; the same guard opens every
        // method below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ad2a0dd5d145e77ad45f926779ab4b81", 6917529027641081856L, new Class[0], LoadingTimeManager.class)) {
            return (LoadingTimeManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ad2a0dd5d145e77ad45f926779ab4b81", new Class[0], LoadingTimeManager.class);
        }
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (LoadingTimeRegistry.class) {
                if (instance == null) {
                    instance = new LoadingTimeManager();
                }
            }
        }
        return instance;
    }

    public static void reset() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4c00c15da6b442862d4396d1eb8791ab", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4c00c15da6b442862d4396d1eb8791ab", new Class[0], Void.TYPE);
            return;
        }
        // getInstance creates a manager here if none exists, and that manager is then dropped by
        // the null assignment below.
        LoadingTimeManager registry = getInstance();
        if (registry != null) {
            registry.started = false;
            if (registry.loadingTimer != null) {
                registry.loadingTimer.release();
                registry.loadingTimer = null;
            }
        }
        instance = null;
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24c92ee643b2823656a2e5b1da62ff88", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24c92ee643b2823656a2e5b1da62ff88", new Class[0], Void.TYPE);
            return;
        }
        this.started = true;
        // A second start while a timer is live keeps the existing timer and the page name it was
        // built with.
        if (this.loadingTimer == null) {
            this.loadingTimer = new PageLoadTimer(AsyncLoadSpanTracker.getPageName());
            this.loadingTimer.init();
        }
    }

    public boolean isStarted() {
        return this.started;
    }

    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e765bdac0a15344670751447dfefc5e8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e765bdac0a15344670751447dfefc5e8", new Class[0], Void.TYPE);
        } else if (this.loadingTimer != null) {
            // The order matters: the two mark calls fill startTime, endTime and pageLoadEnd from
            // span totals, and stop then calls report, which emits nothing while startTime is 0.
            // With no timer this method does nothing, and started stays true.
            this.loadingTimer.markLoadStart();
            this.loadingTimer.markPageLoad();
            this.loadingTimer.stop();
            this.loadingTimer = null;
            this.started = false;
        }
    }

    public LoadingTimeManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be2047fcfa4c410016ca2dc0a1d45d9b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be2047fcfa4c410016ca2dc0a1d45d9b", new Class[0], Void.TYPE);
        }
    }
}
