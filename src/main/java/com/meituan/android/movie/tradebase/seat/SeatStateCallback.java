/*
 * Sends each SeatPresenter.SeatState to SeatSelectFragment.onSeatSelected, paired with the
 * fragment captured by create, as an RxJava Action1. Apart from the Robust hook, the fragment
 * reference is its only state. PatchProxy is consulted in both create and call before the normal
 * path runs.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatStateCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment passed first to onSeatSelected for every state.
     */
    private final SeatSelectFragment controller;

    public SeatStateCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatStateCallback.changeQuickRedirect, true, "d75e2b55e7cff010f56416770dd2ad7a", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatStateCallback.changeQuickRedirect, true, "d75e2b55e7cff010f56416770dd2ad7a", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatStateCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatStateCallback.changeQuickRedirect, false, "65d71365b7b5d4f5e220f1dc91a7cf41", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // When a patch is present, it fully replaces the forwarding to onSeatSelected.
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatStateCallback.changeQuickRedirect, false, "65d71365b7b5d4f5e220f1dc91a7cf41", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An emission that is not a SeatState throws ClassCastException, and null is
            // forwarded.
            SeatSelectFragment.onSeatSelected(this.controller, (SeatPresenter.SeatState) o);
        }
    }
}
