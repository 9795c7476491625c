/*
 * Handles emissions for a single order. The adapter and MovieSeatOrder given at creation are
 * passed, with the emitted value cast to Void, to SeatOrderListAdapter.onDetailClick. A patch
 * reported by PatchProxy can replace this body, and a second check lets a patch supply the
 * instance returned by create.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class OrderPayHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured so the callback can name its order, even though the stream itself only emits a Void
     * value.
     */
    private final MovieSeatOrder order;
    private final SeatOrderListAdapter presenter;

    public OrderPayHandler(SeatOrderListAdapter presenter, MovieSeatOrder order) {
        this.presenter = presenter;
        this.order = order;
    }

    public static Action1 create(SeatOrderListAdapter presenter, MovieSeatOrder order) {
        return PatchProxy.isSupport(new Object[]{presenter, order}, null, changeQuickRedirect, true, "95a8333d9712ff114412c1a09a00d54e", 4611686018427387904L, new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter, order}, null, changeQuickRedirect, true, "95a8333d9712ff114412c1a09a00d54e", new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Action1.class) : new OrderPayHandler(presenter, order);
    }

    @Override
    public void call(Object v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "24e17f780488e91e323532f934d01544", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "24e17f780488e91e323532f934d01544", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any non-null emission fails the Void cast; null passes through unchanged.
            SeatOrderListAdapter.onDetailClick(this.presenter, this.order, (Void) v);
        }
    }
}
