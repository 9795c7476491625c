/*
 * Routes Throwable values into SeatSelectFragment.logSeatClickError for one bound fragment. It is
 * shaped as an RxJava Action1, so it fits where a subscribe call takes an error handler. create
 * builds it, and both create and call defer to a Robust patch when PatchProxy.isSupport reports
 * one.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatErrorCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target fragment, passed as the first argument of logSeatClickError.
     */
    private final SeatSelectFragment controller;

    public SeatErrorCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatErrorCallback.changeQuickRedirect, true, "dd14e545d4d28ce607677e2edcf7a089", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatErrorCallback.changeQuickRedirect, true, "dd14e545d4d28ce607677e2edcf7a089", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatErrorCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        // When a patch is active, accessDispatch runs the patch body and logSeatClickError is
        // skipped entirely.
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatErrorCallback.changeQuickRedirect, false, "40fa4b71ef9c2b3f3745fc18b3b53775", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatErrorCallback.changeQuickRedirect, false, "40fa4b71ef9c2b3f3745fc18b3b53775", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast to Throwable accepts any exception or error type, and a value that is not a
            // Throwable throws ClassCastException.
            SeatSelectFragment.logSeatClickError(this.controller, (Throwable) o);
        }
    }
}
