/*
 * Wraps a static OrderDetailFragment helper as an RxJava Action1 bound to one fragment, casting
 * each emitted value to MovieSeatOrder before the call. PatchProxy is checked first in both the
 * factory and the callback.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx callback that forwards each emitted seat order to onRefundBlockAction.
 */
public final class SeatOrderAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held for the instance's life and passed as the helper's first argument.
     */
    private final OrderDetailFragment presenter;

    public SeatOrderAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    /**
     * Produces a new callback unless a redirect returns one instead.
     */
    public static rx.functions.Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "64540b5392539eb8f8ef5ec97f374825", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "64540b5392539eb8f8ef5ec97f374825", new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class);
        }
        return new SeatOrderAction(orderDetailFragment);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "03bc0530cebb24dcb381a1c9c7d4e441", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "03bc0530cebb24dcb381a1c9c7d4e441", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Values of any other type throw ClassCastException at the cast; null reaches the
            // helper unchanged.
            OrderDetailFragment.onRefundBlockAction(this.presenter, (MovieSeatOrder) value);
        }
    }
}
