/*
 * Casts each emitted value to Long and forwards it, with the adapter captured at construction, to
 * SeatOrderListAdapter.onCountdownTick. It defers to a replacement dispatched by PatchProxy when
 * one is reported for this method.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class LongResultHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same adapter receives every tick, so a different adapter needs a new handler.
     */
    private final SeatOrderListAdapter presenter;

    public LongResultHandler(SeatOrderListAdapter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeatOrderListAdapter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "6703ef9fec9c2f3638c5a7b07be71987", 4611686018427387904L, new Class[]{SeatOrderListAdapter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "6703ef9fec9c2f3638c5a7b07be71987", new Class[]{SeatOrderListAdapter.class}, Action1.class) : new LongResultHandler(presenter);
    }

    @Override
    public void call(Object cnt) {
        // If a patch applies, only accessDispatch runs, and onCountdownTick is not reached for
        // that value.
        if (PatchProxy.isSupport(new Object[]{cnt}, this, changeQuickRedirect, false, "d15df1f0bd7fc63cf9ce7a5926eeb77c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cnt}, this, changeQuickRedirect, false, "d15df1f0bd7fc63cf9ce7a5926eeb77c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a Long, even an Integer, fails this cast with
            // ClassCastException.
            SeatOrderListAdapter.onCountdownTick(this.presenter, (Long) cnt);
        }
    }
}
