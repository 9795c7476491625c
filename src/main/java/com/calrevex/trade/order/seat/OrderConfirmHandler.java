/*
 * Per-order callback that stores an adapter and a MovieSeatOrder. When its RxJava source emits, it
 * calls SeatOrderListAdapter.onMigrateClick with them and the emitted value, which must be null to
 * get through the cast to Void. PatchProxy is consulted first in both the factory and the call, so
 * a patch can supply the handler or the body.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class OrderConfirmHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, so two different orders need two handlers.
     */
    private final MovieSeatOrder order;
    private final SeatOrderListAdapter presenter;

    public OrderConfirmHandler(SeatOrderListAdapter presenter, MovieSeatOrder order) {
        this.presenter = presenter;
        this.order = order;
    }

    public static Action1 create(SeatOrderListAdapter presenter, MovieSeatOrder order) {
        // The argument array lists presenter and then order, matching the constructor's parameter
        // order and the Class array beside it.
        return PatchProxy.isSupport(new Object[]{presenter, order}, null, changeQuickRedirect, true, "db73d74fc42ad89e044a36ff74bb5a4f", 4611686018427387904L, new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter, order}, null, changeQuickRedirect, true, "db73d74fc42ad89e044a36ff74bb5a4f", new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Action1.class) : new OrderConfirmHandler(presenter, order);
    }

    @Override
    public void call(Object v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8754736d9abfbd655849d74512b3633c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8754736d9abfbd655849d74512b3633c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value passed on is null whenever the Void cast succeeds, since null is the only
            // value that can pass it.
            SeatOrderListAdapter.onMigrateClick(this.presenter, this.order, (Void) v);
        }
    }
}
