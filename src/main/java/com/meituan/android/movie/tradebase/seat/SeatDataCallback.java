/*
 * Wraps SeatSelectFragment.validateSubmitRequest as an RxJava Action1 bound to one fragment, so a
 * stream of SeatPresenter.SubmitOrderRequest values can be handed to it one by one. Construction
 * goes through create, and each call checks PatchProxy first, so a Robust patch can replace either
 * step.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatDataCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so every emission reaches the same fragment given at construction.
     */
    private final SeatSelectFragment controller;

    public SeatDataCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        // The static form passes null as the target object because no instance exists yet.
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatDataCallback.changeQuickRedirect, true, "8240df87b8cb93de830a0f5b67a4de72", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatDataCallback.changeQuickRedirect, true, "8240df87b8cb93de830a0f5b67a4de72", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatDataCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatDataCallback.changeQuickRedirect, false, "b11bdedb7d86a0858f429f181ba48083", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatDataCallback.changeQuickRedirect, false, "b11bdedb7d86a0858f429f181ba48083", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Emissions must be a SubmitOrderRequest or null, and other types raise
            // ClassCastException before the fragment is called.
            SeatSelectFragment.validateSubmitRequest(this.controller, (SeatPresenter.SubmitOrderRequest) o);
        }
    }
}
