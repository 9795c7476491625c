/*
 * Ties one MovieSeatOrder to an adapter. Every emission from the subscribed source becomes a call
 * to SeatOrderListAdapter.onRefundClick with that adapter, that order and the emitted value cast
 * to Void. PatchProxy is asked first in create and in call, and a reported patch runs instead of
 * the default code.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class OrderRefreshHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never changes after construction, so each emission reports the order this handler was made
     * for.
     */
    private final MovieSeatOrder order;
    private final SeatOrderListAdapter presenter;

    public OrderRefreshHandler(SeatOrderListAdapter presenter, MovieSeatOrder order) {
        this.presenter = presenter;
        this.order = order;
    }

    public static Action1 create(SeatOrderListAdapter presenter, MovieSeatOrder order) {
        // With no patch, each call makes a new handler, and no instances are shared or cached
        // here.
        return PatchProxy.isSupport(new Object[]{presenter, order}, null, changeQuickRedirect, true, "a3efe77f6e45e11110fbb82a8d7a704f", 4611686018427387904L, new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter, order}, null, changeQuickRedirect, true, "a3efe77f6e45e11110fbb82a8d7a704f", new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Action1.class) : new OrderRefreshHandler(presenter, order);
    }

    @Override
    public void call(Object v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "efe01fbdd70822cb7dad7fd1114e71e2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "efe01fbdd70822cb7dad7fd1114e71e2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-null value from the source fails the Void cast with ClassCastException.
            SeatOrderListAdapter.onRefundClick(this.presenter, this.order, (Void) v);
        }
    }
}
