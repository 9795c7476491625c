/*
 * Receives MovieSeatOrder values from an RxJava source and hands each one, with the fragment
 * supplied at creation, to SeatOrderListFragment.invokeOpenRefund. It first lets PatchProxy
 * redirect the call to a patch.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class OrderChangeHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment is bound once in the constructor; the order arrives with each call instead of
     * being stored.
     */
    private final SeatOrderListFragment presenter;

    public OrderChangeHandler(SeatOrderListFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeatOrderListFragment presenter) {
        // Returns new OrderChangeHandler(presenter) when no patch handles the factory. Otherwise
        // it returns the patch's value cast to Action1.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "7c4ca56733945551190b1637c57e97b5", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "7c4ca56733945551190b1637c57e97b5", new Class[]{SeatOrderListFragment.class}, Action1.class) : new OrderChangeHandler(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "9d517365424339a8df85c740559d1e4b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "9d517365424339a8df85c740559d1e4b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast requires each emitted value to be a MovieSeatOrder or null.
            SeatOrderListFragment.invokeOpenRefund(this.presenter, (MovieSeatOrder) o);
        }
    }
}
