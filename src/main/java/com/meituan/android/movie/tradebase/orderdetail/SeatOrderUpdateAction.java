/*
 * Binds one order-detail fragment to an RxJava Action1, so each seat order emitted reaches a
 * static fragment helper with that fragment as the first argument. Both the factory and the
 * callback defer to PatchProxy when patchRedirect yields a redirect.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx callback that forwards each emitted seat order to onEndorseConfirm.
 */
public final class SeatOrderUpdateAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and reused for every emission.
     */
    private final OrderDetailFragment presenter;

    public SeatOrderUpdateAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    /**
     * Returns a new callback on each call unless a redirect returns one.
     */
    public static rx.functions.Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "c958b61092aab6b568d2d7e95344ff09", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "c958b61092aab6b568d2d7e95344ff09", new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class);
        }
        return new SeatOrderUpdateAction(orderDetailFragment);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "debd58cc03c4c1613259a5c43c8e3bc3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "debd58cc03c4c1613259a5c43c8e3bc3", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Values that are not MovieSeatOrder instances throw ClassCastException; null passes
            // through.
            OrderDetailFragment.onEndorseConfirm(this.presenter, (MovieSeatOrder) value);
        }
    }
}
