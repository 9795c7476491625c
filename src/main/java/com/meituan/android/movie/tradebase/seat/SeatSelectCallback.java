/*
 * Forwards SeatPresenter.SeatCounts emissions to SeatSelectFragment.onSeatClick, together with the
 * fragment bound at construction, so an RxJava stream of counts can drive that static handler. The
 * class is an Action1 built through create, and every entry point checks PatchProxy so a Robust
 * patch may take over.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatSelectCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only instance state, shared by every call on this instance.
     */
    private final SeatSelectFragment controller;

    public SeatSelectCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        // A patched factory returns the patch's Action1 directly.
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatSelectCallback.changeQuickRedirect, true, "59dd2d16786c12e211aef40394b2213a", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatSelectCallback.changeQuickRedirect, true, "59dd2d16786c12e211aef40394b2213a", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatSelectCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatSelectCallback.changeQuickRedirect, false, "9751ed2b4448fb4f1e76c66020bdc01e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatSelectCallback.changeQuickRedirect, false, "9751ed2b4448fb4f1e76c66020bdc01e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only a SeatCounts or null passes the cast, and other values throw
            // ClassCastException.
            SeatSelectFragment.onSeatClick(this.controller, (SeatPresenter.SeatCounts) o);
        }
    }
}
