/*
 * Supplies the RxJava schedulers for ObservableProvider: Schedulers.io() for background work and
 * AndroidSchedulers.mainThread() for work that must run on the Android main thread. A shared
 * INSTANCE is built in the static initializer, but the public constructor still allows more
 * instances. Every method and the static block first ask Robust's PatchProxy whether a patch
 * replaces them, and return the patched accessDispatch result instead of the normal body when
 * isSupport is true.
 */
package com.drarevel.android.presentation.base;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultSchedulerProvider implements ObservableProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance, assigned only on the unpatched path of the static block.
     */
    public static DefaultSchedulerProvider INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4915f1fbc3ea3c9c4f3900639ea853c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4915f1fbc3ea3c9c4f3900639ea853c5", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new DefaultSchedulerProvider();
        }
    }

    public DefaultSchedulerProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7226e3d0d76ee738cecf686feccbec2", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7226e3d0d76ee738cecf686feccbec2", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Scheduler getIoScheduler() {
        // Schedulers.io() runs work on a cached thread pool meant for blocking I/O rather than
        // CPU-heavy computation.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7421b25d3b88fc4f26e62deded2d4310", 4611686018427387904L, new Class[0], Scheduler.class) ? (Scheduler) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7421b25d3b88fc4f26e62deded2d4310", new Class[0], Scheduler.class) : Schedulers.io();
    }

    @Override
    public Scheduler getMainScheduler() {
        // Work scheduled here runs on the main looper, the only thread allowed to touch views.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dc46aaf82e36aa0d03a12870f967457", 4611686018427387904L, new Class[0], Scheduler.class) ? (Scheduler) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dc46aaf82e36aa0d03a12870f967457", new Class[0], Scheduler.class) : AndroidSchedulers.mainThread();
    }
}
