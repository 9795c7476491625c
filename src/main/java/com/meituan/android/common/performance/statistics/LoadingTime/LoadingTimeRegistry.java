/*
 * Maps names to LoadingTimeTrackers, one tracker per name, each created and initialised on first
 * use. init stores a Handler bound to the main looper. start and stop run on the caller's thread,
 * while markEnd is posted so that end marks are taken on the main thread. Every per-name call goes
 * through getOrCreate, so an unknown name passed to stop or markEnd also creates a tracker. reset
 * stops every tracker, which reports any pending span, and then clears the singleton.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoadingTimeRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile LoadingTimeRegistry instance;
    /**
     * Set by init; until then markEnd is ignored because there is nothing to post to.
     */
    private Handler mainHandler;
    private boolean started;
    /**
     * Keyed by tracker name and concurrent, so lookups from the main thread can overlap with calls
     * from other threads.
     */
    private ConcurrentHashMap<String, LoadingTimeTracker> timers;

    public static LoadingTimeRegistry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a6fcd5781e4d2d75d2a2477b3d1a3996", 6917529027641081856L, new Class[0], LoadingTimeRegistry.class)) {
            return (LoadingTimeRegistry) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a6fcd5781e4d2d75d2a2477b3d1a3996", new Class[0], LoadingTimeRegistry.class);
        }
        if (instance == null) {
            synchronized (LoadingTimeRegistry.class) {
                if (instance == null) {
                    instance = new LoadingTimeRegistry();
                }
            }
        }
        return instance;
    }

    public static void reset() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5b707a6eefeea2362fcf53280ed9052d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5b707a6eefeea2362fcf53280ed9052d", new Class[0], Void.TYPE);
            return;
        }
        LoadingTimeRegistry registry = getInstance();
        if (registry != null) {
            registry.started = false;
            // After the loop, tracker holds the last entry visited, so release runs once. Every
            // tracker created here is a plain LoadingTimeTracker and shares the same session id,
            // so that one call removes the cache key they all use. With an empty map, tracker
            // stays null and nothing is released.
            LoadingTimeTracker tracker = null;
            for (Map.Entry<String, LoadingTimeTracker> entry : registry.timers.entrySet()) {
                tracker = entry.getValue();
                tracker.stop();
            }
            if (tracker != null) {
                tracker.release();
            }
        }
        instance = null;
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1a2ac34f29b123135e9b24ad6dc28e8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1a2ac34f29b123135e9b24ad6dc28e8", new Class[0], Void.TYPE);
            return;
        }
        this.started = true;
        // Binding to the main looper makes posted runnables run on the UI thread, whichever thread
        // calls markEnd.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public boolean isStarted() {
        return this.started;
    }

    public void start(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "99e13f066558ad750d8ca43a1a9308b0", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "99e13f066558ad750d8ca43a1a9308b0", new Class[]{String.class}, Void.TYPE);
        } else {
            getOrCreate(name).start();
        }
    }

    public void markEnd(final String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "9c619be9af6b1a41f47c38896bd29705", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "9c619be9af6b1a41f47c38896bd29705", new Class[]{String.class}, Void.TYPE);
        } else if (this.mainHandler != null) {
            // The end time is stamped when the runnable runs, not when markEnd is called, so any
            // main-thread work queued ahead of it is included in the span.
            this.mainHandler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "220496cbde20ddbf017cd878329dc9e3", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "220496cbde20ddbf017cd878329dc9e3", new Class[0], Void.TYPE);
                    } else {
                        // A name that was never started gets a tracker with startTime 0 here, so
                        // setting its end mark has no effect on any report.
                        LoadingTimeRegistry.this.getOrCreate(name).markEnd();
                    }
                }
            });
        }
    }

    public void stop(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "5b8239975899202db0377468e24bfc88", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "5b8239975899202db0377468e24bfc88", new Class[]{String.class}, Void.TYPE);
        } else {
            // The tracker stays in the map after reporting, so a later start with the same name
            // reuses it and resets its marks.
            getOrCreate(name).stop();
        }
    }

    public LoadingTimeRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "209c70f1b05afc8c23818be22cce6e45", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "209c70f1b05afc8c23818be22cce6e45", new Class[0], Void.TYPE);
            return;
        }
        this.timers = new ConcurrentHashMap<>();
    }

    private LoadingTimeTracker getOrCreate(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "480b51fccd1a977d051b187a4673943e", 6917529027641081856L, new Class[]{String.class}, LoadingTimeTracker.class)) {
            return (LoadingTimeTracker) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "480b51fccd1a977d051b187a4673943e", new Class[]{String.class}, LoadingTimeTracker.class);
        }
        // Fast path: an existing tracker is returned without allocating.
        LoadingTimeTracker tracker = this.timers.get(name);
        if (tracker != null) {
            return tracker;
        }
        // init runs before insertion, so every tracker in the map already has a cache. If another
        // thread inserts first, putIfAbsent returns that tracker and the new one is discarded.
        LoadingTimeTracker trackerNew = new LoadingTimeTracker(name);
        trackerNew.init();
        LoadingTimeTracker trackerOld = this.timers.putIfAbsent(name, trackerNew);
        if (trackerOld == null) {
            return trackerNew;
        }
        return trackerOld;
    }
}
