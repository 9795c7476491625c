/*
 * Connects an RxJava stream of seat orders to the fragment's static onRefundClick. On each
 * emission it passes the fragment kept since construction and the cast order. A PatchProxy check
 * through patchRedirect comes before the factory and before the callback body.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderLoadAction implements rx.functions.Action1 {
    /**
     * Redirect table that PatchProxy consults before each method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment passed as the static helper's first argument.
     */
    private final OrderDetailFragment presenter;

    public SeatOrderLoadAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    /**
     * Returns a new instance unless a redirect supplies the Action1.
     */
    public static rx.functions.Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "0ad2de71b61199a4f502bf67e7985a40", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "0ad2de71b61199a4f502bf67e7985a40", new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class);
        }
        return new SeatOrderLoadAction(orderDetailFragment);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "6fbb68471f6a74754f38a941a2f1a7b0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "6fbb68471f6a74754f38a941a2f1a7b0", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast fails with ClassCastException for any value that is not a MovieSeatOrder;
            // null passes through.
            OrderDetailFragment.onRefundClick(this.presenter, (MovieSeatOrder) value);
        }
    }
}
