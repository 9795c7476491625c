/*
 * Feeds SeatPresenter.SubmitOrderRequest emissions into SeatSelectFragment.submitOrder for one
 * captured fragment, as an RxJava Action1. Like the other callbacks in this package it holds only
 * the fragment reference, and every entry point first checks PatchProxy so a Robust patch can take
 * over.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatEventCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatSelectFragment controller;

    public SeatEventCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        // On the patched path the patch's Action1 is returned and this class is never constructed.
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatEventCallback.changeQuickRedirect, true, "293579a951d95ddc6a372aac2e375d35", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatEventCallback.changeQuickRedirect, true, "293579a951d95ddc6a372aac2e375d35", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatEventCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        // The false flag and the this argument mark an instance-method dispatch, unlike the static
        // factory, which passes true and null.
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatEventCallback.changeQuickRedirect, false, "ca9c32fbefbe9182b4adcc832bb26782", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatEventCallback.changeQuickRedirect, false, "ca9c32fbefbe9182b4adcc832bb26782", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A wrong emission type throws ClassCastException, and a null is passed to submitOrder
            // as it is.
            SeatSelectFragment.submitOrder(this.controller, (SeatPresenter.SubmitOrderRequest) o);
        }
    }
}
