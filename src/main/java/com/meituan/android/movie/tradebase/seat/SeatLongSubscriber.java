/*
 * Wires an RxJava stream of Long values to SeatSelectFragment.fetchOrder, supplying the fragment
 * captured at construction with each value. As in the sibling subscribers, PatchProxy checks at
 * the start of create and call can divert them to a replacement.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards each emitted value to SeatSelectFragment.onLongReceived for the presenter captured at
 * construction.
 */
public final class SeatLongSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single fragment every fetchOrder call is made for. It cannot be changed after
     * construction.
     */
    private final SeatSelectFragment presenter;

    public SeatLongSubscriber(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SeatSelectFragment presenter) {
        // A patch match returns the dispatched object. Otherwise a new subscriber bound to the
        // given fragment is returned.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "db858886efaed81cec005e39a365bc9b", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "db858886efaed81cec005e39a365bc9b", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) : new SeatLongSubscriber(presenter);
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "ad01a3d8fad6b046a3657ab0f604cc8e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "ad01a3d8fad6b046a3657ab0f604cc8e", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Each emission triggers its own fetchOrder call. Nothing here drops repeats, so two equal
        // values in a row lead to two calls.
        SeatSelectFragment.fetchOrder(this.presenter, (Long) object);
    }
}
