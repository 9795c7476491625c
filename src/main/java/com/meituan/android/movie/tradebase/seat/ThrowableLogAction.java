/*
 * Error handler for RxJava subscriptions that prints the stack trace of each emitted Throwable to
 * standard error. It keeps no state, so one instance made in the static initializer is shared
 * through getInstance.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * INSTANCE stays null when a patch takes over the static initializer; getInstance then returns
 * null unless it is patched too.
 */
public final class ThrowableLogAction implements Action1 {public static ChangeQuickRedirect changeQuickRedirect; private static ThrowableLogAction INSTANCE ; static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1d1f72eec5b18818a5510f9f3a186da2", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1d1f72eec5b18818a5510f9f3a186da2", new Class[0], Void.TYPE);
        } else {
                INSTANCE = new ThrowableLogAction();
        }
    }

    public static Action1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "99abedc5ca005a3f3003b90148091199", 4611686018427387904L, new Class[0], Action1.class)) {
                return (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "99abedc5ca005a3f3003b90148091199", new Class[0], Action1.class);
        }
        // All subscribers share this instance, which works only while call stays stateless.
        return INSTANCE;
    }

    /**
     * The input must be a Throwable: another type throws ClassCastException and null throws
     * NullPointerException, both raised inside the error handler itself.
     */
    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "ca44afc61abe94a0cbe3adcd90981fd2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "ca44afc61abe94a0cbe3adcd90981fd2", new Class[]{Object.class}, Void.TYPE);
                return;
        }
        ((Throwable) o).printStackTrace();
    }
 }
