/*
 * Process-wide entry point for custom statistics. getInstance lazily builds one manager, and each
 * manager owns its own CustomizeReporter. start initializes that reporter and marks the manager
 * started, and track forwards records to it. release drops the shared instance, so the next
 * getInstance builds a fresh manager with a fresh reporter.
 */
package com.meituan.android.common.performance.statistics.customize;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class CustomizeManager {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile CustomizeManager instance;
    private CustomizeReporter reporter;
    private boolean started;

    public static CustomizeManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "2b4898a20f6d70134f82b72ae8d8870e", 6917529027641081856L, new Class[0], CustomizeManager.class)) {
            return (CustomizeManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "2b4898a20f6d70134f82b72ae8d8870e", new Class[0], CustomizeManager.class);
        }
        // Checked once without the lock for the common case and again inside it, so two racing
        // threads create only one manager.
        if (instance == null) {
            synchronized (CustomizeManager.class) {
                if (instance == null) {
                    instance = new CustomizeManager();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "6f01686fc212be5df5aac7cea69554a5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "6f01686fc212be5df5aac7cea69554a5", new Class[0], Void.TYPE);
        } else {
            // Reads instance once into a local, so the started flag is cleared on the same object
            // that is then dropped; callers still holding that manager keep its reporter, but
            // isStarted on it now returns false.
            CustomizeManager current = instance;
            if (current != null) {
                current.started = false;
            }
            instance = null;
        }
    }

    public CustomizeManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8ef61cf69a40cd9918827d842772996f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8ef61cf69a40cd9918827d842772996f", new Class[0], Void.TYPE);
        } else {
            reporter = new CustomizeReporter();
        }
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6236a2dcbab518c80689366ac5b77dec", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6236a2dcbab518c80689366ac5b77dec", new Class[0], Void.TYPE);
            return;
        }
        reporter.init();
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Forwards whether or not start() has run; started is only exposed through isStarted and does
     * not gate tracking here.
     */
    public void track(String type, Map<String, Object> metrics, Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{type, metrics, tags}, this, patchRedirect, false, "02f28a15cfd03f29db9f4e759a04e3b8", 6917529027641081856L, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, metrics, tags}, this, patchRedirect, false, "02f28a15cfd03f29db9f4e759a04e3b8", new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
        } else {
            reporter.track(type, metrics, tags);
        }
    }
}
