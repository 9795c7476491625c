package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Turns an emitted order id into the presenter's fetch of that seat order.
 */
public final class SeatOrderLoadFunc implements rx.functions.g {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatPayResultPresenter presenter;

    public SeatOrderLoadFunc(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    public static rx.functions.g create(SeatPayResultPresenter seatPayResultPresenter) {
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "70bd04f68f04207b8c6def51960dfcdc", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, rx.functions.g.class) ? (rx.functions.g) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "70bd04f68f04207b8c6def51960dfcdc", new Class[]{SeatPayResultPresenter.class}, rx.functions.g.class) : new SeatOrderLoadFunc(seatPayResultPresenter);
    }

    @Override
    public final Object a(Object obj) {
        // Unboxing a null Long throws NullPointerException, so the upstream must never emit null
        // ids.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b99e5d5aea7572972cc05c1889468e61", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b99e5d5aea7572972cc05c1889468e61", new Class[]{Object.class}, Object.class) : this.presenter.fetchSeatOrder(((Long) obj).longValue());
    }
}
