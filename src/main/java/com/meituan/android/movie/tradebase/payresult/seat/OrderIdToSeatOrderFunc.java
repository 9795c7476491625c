/*
 * switchMap step in SeatPayResultPresenter.refreshOrderById. An order id arriving as a Long is
 * unboxed and given to the presenter's fetchSeatOrder, and the Observable of MovieSeatOrder that
 * comes back becomes the inner stream.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class OrderIdToSeatOrderFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatPayResultPresenter presenter;

    public OrderIdToSeatOrderFunc(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    public static Func1 create(SeatPayResultPresenter seatPayResultPresenter) {
        // Returns a new function for the presenter, or the patched result when
        // PatchProxy.isSupport is true.
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "10bc6c5162bc6ece8209901e3c9b645d", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "10bc6c5162bc6ece8209901e3c9b645d", new Class[]{SeatPayResultPresenter.class}, Func1.class) : new OrderIdToSeatOrderFunc(seatPayResultPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // longValue() unboxes the id, so a null element throws NullPointerException before any
        // request is made. For example, 42L leads to fetchSeatOrder(42).
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c9856d3112d417f095dbdd9fb7651b00", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c9856d3112d417f095dbdd9fb7651b00", new Class[]{Object.class}, Object.class) : this.presenter.fetchSeatOrder(((Long) obj).longValue());
    }
}
