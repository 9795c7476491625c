/*
 * Passes SeatPresenter.SubmitOrderRequest emissions to SeatSelectFragment.handleValidation for one
 * fragment captured by create, packaged as an RxJava Action1. It holds only that reference, so it
 * can be subscribed to any stream of such requests. A Robust patch registered through PatchProxy
 * may replace create or call.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatReloadCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target fragment for handleValidation, fixed after construction.
     */
    private final SeatSelectFragment controller;

    public SeatReloadCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatReloadCallback.changeQuickRedirect, true, "658880f40f4ba9f4502d99f2c5f84533", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatReloadCallback.changeQuickRedirect, true, "658880f40f4ba9f4502d99f2c5f84533", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatReloadCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatReloadCallback.changeQuickRedirect, false, "41b1786c54493f5145907d7064bc534e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // When a patch is active, handleValidation is not called from here.
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatReloadCallback.changeQuickRedirect, false, "41b1786c54493f5145907d7064bc534e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A request of another type throws ClassCastException, and null is forwarded as it is.
            SeatSelectFragment.handleValidation(this.controller, (SeatPresenter.SubmitOrderRequest) o);
        }
    }
}
