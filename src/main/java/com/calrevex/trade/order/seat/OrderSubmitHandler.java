/*
 * Stores one adapter and one MovieSeatOrder. Each value its source emits triggers
 * SeatOrderListAdapter.onRefundButtonClick with those two and the value cast to Void. PatchProxy
 * checks in the factory and in call allow a patch to provide the instance or replace the body.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class OrderSubmitHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound for the life of the handler; to report another order, create another handler.
     */
    private final MovieSeatOrder order;
    private final SeatOrderListAdapter presenter;

    public OrderSubmitHandler(SeatOrderListAdapter presenter, MovieSeatOrder order) {
        this.presenter = presenter;
        this.order = order;
    }

    public static Action1 create(SeatOrderListAdapter presenter, MovieSeatOrder order) {
        return PatchProxy.isSupport(new Object[]{presenter, order}, null, changeQuickRedirect, true, "07595e4ba2bf59fd145558558f7a3d9c", 4611686018427387904L, new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter, order}, null, changeQuickRedirect, true, "07595e4ba2bf59fd145558558f7a3d9c", new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Action1.class) : new OrderSubmitHandler(presenter, order);
    }

    @Override
    public void call(Object v) {
        // Instance-level check that passes this and false. When it succeeds, the call below is not
        // made.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "bb638398eb9b780fcf0ba54f193efd6e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "bb638398eb9b780fcf0ba54f193efd6e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-null emission throws ClassCastException at this Void cast.
            SeatOrderListAdapter.onRefundButtonClick(this.presenter, this.order, (Void) v);
        }
    }
}
