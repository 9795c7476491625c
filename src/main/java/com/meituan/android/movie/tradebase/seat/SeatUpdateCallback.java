/*
 * Routes SeatPresenter.SubmitOrderRequest values to SeatSelectFragment.handleNotLogin for the
 * fragment bound at creation, in the shape of an RxJava Action1. create builds instances and call
 * does the forwarding, and each first checks PatchProxy so a Robust patch can stand in.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatUpdateCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and reused for every forwarded request.
     */
    private final SeatSelectFragment controller;

    public SeatUpdateCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        // A patched factory hands back the patch's Action1 without constructing this class.
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatUpdateCallback.changeQuickRedirect, true, "b04719294e65faa06c2f8ab889b2f926", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatUpdateCallback.changeQuickRedirect, true, "b04719294e65faa06c2f8ab889b2f926", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatUpdateCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatUpdateCallback.changeQuickRedirect, false, "d7fe009790ca0750a7d3ec683e724467", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatUpdateCallback.changeQuickRedirect, false, "d7fe009790ca0750a7d3ec683e724467", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a SubmitOrderRequest throws ClassCastException here, and null
            // reaches handleNotLogin unchanged.
            SeatSelectFragment.handleNotLogin(this.controller, (SeatPresenter.SubmitOrderRequest) o);
        }
    }
}
