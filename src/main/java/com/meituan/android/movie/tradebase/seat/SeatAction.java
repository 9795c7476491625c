/*
 * Binds one SeatSelectFragment to an rx Action1: create builds the action and call relays each
 * emission to the fragment. Either method can be rerouted through PatchProxy before its own body
 * runs.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx action that forwards each emitted submit request to SeatSelectFragment.submitOrderRequest for the
 * fragment it was created with.
 */
public final class SeatAction implements rx.functions.Action1 {
    /**
     * Hook that PatchProxy.isSupport checks at the top of each method; when isSupport returns
     * false, the method's own body runs instead of accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatSelectFragment target;

    public static rx.functions.Action1 create(SeatSelectFragment target) {
        // When PatchProxy takes the call, its dispatched result is returned in place of a new
        // SeatAction.
        if (PatchProxy.isSupport(new Object[]{target}, null, changeQuickRedirect, true, "edbecc566fa0cb1212b7b57482d56add", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{target}, null, changeQuickRedirect, true, "edbecc566fa0cb1212b7b57482d56add", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatAction(target);
    }

    public SeatAction(SeatSelectFragment target) {
        this.target = target;
    }

    @Override
    public void call(Object currentSeatNumber) {
        if (PatchProxy.isSupport(new Object[]{currentSeatNumber}, this, changeQuickRedirect, false, "ec2f0185daad56649e373e5ed2291caa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentSeatNumber}, this, changeQuickRedirect, false, "ec2f0185daad56649e373e5ed2291caa", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The emitted value is cast to SubmitOrderRequest, so an emission of any other type fails
        // here with a ClassCastException.
        SeatSelectFragment.submitOrderRequest(this.target, (SeatPresenter.SubmitOrderRequest) currentSeatNumber);
    }
}
