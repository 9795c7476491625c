/*
 * Bridges an RxJava stream to a static fragment method. create returns an Action1 that captures a
 * single fragment, and call casts each value and invokes the method with it. Each method checks
 * Robust's PatchProxy first and returns or runs the patch instead when one is registered.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards each SeatPresenter.SeatState emission to SeatSelectFragment.toggleSeat for the bound
 * fragment.
 */
public final class SeatInfoCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once by the constructor, so the same fragment instance receives every state.
     */
    private final SeatSelectFragment controller;

    public SeatInfoCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        // A patch registered on changeQuickRedirect supplies the Action1 instead of a new
        // SeatInfoCallback.
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatInfoCallback.changeQuickRedirect, true, "c7820266a23f6bd0687d450263b2619f", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatInfoCallback.changeQuickRedirect, true, "c7820266a23f6bd0687d450263b2619f", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatInfoCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatInfoCallback.changeQuickRedirect, false, "b4210b989894910b3b999fb1315da986", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatInfoCallback.changeQuickRedirect, false, "b4210b989894910b3b999fb1315da986", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a SeatState throws ClassCastException, while null passes through
            // to toggleSeat.
            SeatSelectFragment.toggleSeat(this.controller, (SeatPresenter.SeatState) o);
        }
    }
}
