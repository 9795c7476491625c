/*
 * Turns each order id in an RxJava stream into the result of fetchSeatOrder on one
 * SeatPayResultPresenter, packaged as a Func1. create and call both check PatchProxy for a
 * registered patch before running their own body.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderLoadFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter that every mapped id is sent to; it is set once in the constructor.
     */
    private final SeatPayResultPresenter presenter;

    public SeatOrderLoadFunc(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    public static rx.functions.Func1 create(SeatPayResultPresenter seatPayResultPresenter) {
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "70bd04f68f04207b8c6def51960dfcdc", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "70bd04f68f04207b8c6def51960dfcdc", new Class[]{SeatPayResultPresenter.class}, rx.functions.Func1.class) : new SeatOrderLoadFunc(seatPayResultPresenter);
    }

    @Override
    public final Object call(Object obj) {
        // The item is cast to Long and unboxed. A null id therefore throws NullPointerException,
        // and a non-Long item throws ClassCastException. For example, 42L becomes
        // fetchSeatOrder(42).
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b99e5d5aea7572972cc05c1889468e61", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b99e5d5aea7572972cc05c1889468e61", new Class[]{Object.class}, Object.class) : this.presenter.fetchSeatOrder(((Long) obj).longValue());
    }
}
