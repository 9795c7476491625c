/*
 * Prints the stack trace of every Throwable it receives to standard error, for use as the error
 * callback of RxJava subscriptions. Its code matches ThrowableLogAction line for line; one
 * stateless instance is built in the static initializer and returned by getInstance.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * If a patch intercepts the static initializer, INSTANCE is never assigned, and getInstance yields
 * null unless it is also patched.
 */
public final class ThrowablePrintAction implements Action1 {public static ChangeQuickRedirect changeQuickRedirect; private static ThrowablePrintAction INSTANCE ; static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ef787e2141f82e95dc4b4d0852f99b00", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ef787e2141f82e95dc4b4d0852f99b00", new Class[0], Void.TYPE);
        } else {
                INSTANCE = new ThrowablePrintAction();
        }
    }

    public static Action1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0e74cd01adf2ef7fa7358baf1ad36fe4", 4611686018427387904L, new Class[0], Action1.class)) {
                return (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0e74cd01adf2ef7fa7358baf1ad36fe4", new Class[0], Action1.class);
        }
        // The same object goes to every caller, so it must stay free of per-subscription state.
        return INSTANCE;
    }

    /**
     * A value of another type throws ClassCastException at the cast, and null throws
     * NullPointerException on the printStackTrace call, both from within this handler.
     */
    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "a5d0d02bfda11928d113b296f0295110", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "a5d0d02bfda11928d113b296f0295110", new Class[]{Object.class}, Void.TYPE);
                return;
        }
        ((Throwable) o).printStackTrace();
    }
 }
