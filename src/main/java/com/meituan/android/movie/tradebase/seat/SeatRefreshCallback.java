/*
 * Hands each SeatPresenter.SeatState emission, along with the fragment bound at creation, to
 * SeatSelectFragment.showAmountPrompt, in the form of an RxJava Action1. Both create and call
 * check PatchProxy before doing their work, so a Robust patch can substitute either one.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatRefreshCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, so every emitted state reaches this same fragment.
     */
    private final SeatSelectFragment controller;

    public SeatRefreshCallback(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Action1 create(final SeatSelectFragment seatSelectFragment) {
        // Static dispatch passes null as the receiver and true to mark a static method.
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatRefreshCallback.changeQuickRedirect, true, "dfc9d64381d63e1d913c9a8c45c2dac8", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatRefreshCallback.changeQuickRedirect, true, "dfc9d64381d63e1d913c9a8c45c2dac8", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class);
        }
        return new SeatRefreshCallback(seatSelectFragment);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatRefreshCallback.changeQuickRedirect, false, "08b2304204b958dbad8f74668fdeaab9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatRefreshCallback.changeQuickRedirect, false, "08b2304204b958dbad8f74668fdeaab9", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a SeatState fails with ClassCastException, and null reaches
            // showAmountPrompt unchanged.
            SeatSelectFragment.showAmountPrompt(this.controller, (SeatPresenter.SeatState) o);
        }
    }
}
