/*
 * Adapts SeatSelectFragment.showSelectLimitToast into an RxJava Action1. create binds one
 * fragment, and call casts each value the subscribed stream emits to SeatPresenter.SeatCoordinate
 * and passes it, with that fragment, to the static method. Every method first asks Robust's
 * PatchProxy whether a patch replaces it.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatChangeCallback implements rx.functions.Action1 {
    /**
     * Robust patch hook that PatchProxy.isSupport reads to decide whether a loaded patch handles
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatSelectFragment controller;

    public SeatChangeCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        // When a patch is active, its returned Action1 is used and no SeatChangeCallback is
        // constructed.
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatChangeCallback.changeQuickRedirect, true, "f3167ee9992006cc3fec338192512f7a", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatChangeCallback.changeQuickRedirect, true, "f3167ee9992006cc3fec338192512f7a", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatChangeCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatChangeCallback.changeQuickRedirect, false, "4b41976324d4d21e56a3514ea679830a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatChangeCallback.changeQuickRedirect, false, "4b41976324d4d21e56a3514ea679830a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null emission survives the cast and reaches the fragment as null, while any value
            // that is not a SeatCoordinate throws ClassCastException here.
            SeatSelectFragment.showSelectLimitToast(this.controller, (SeatPresenter.SeatCoordinate) o);
        }
    }
}
