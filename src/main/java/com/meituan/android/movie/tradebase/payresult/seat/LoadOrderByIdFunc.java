/*
 * Function used by the flatMap in SeatPayResultPresenter.loadRelatedOrder. Each MovieSeatOrder it
 * receives is turned by SeatPayResultPresenter.loadOrderObservable into the fetchSeatOrder
 * Observable for that order's id, so the chain loads the order again from the seat service.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class LoadOrderByIdFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatPayResultPresenter presenter;

    public LoadOrderByIdFunc(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    /**
     * Builds a new function that holds the presenter. When PatchProxy.isSupport is true, a patch
     * supplies the result instead.
     */
    public static Func1 create(SeatPayResultPresenter seatPayResultPresenter) {
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "41c9eb5ce484aec2c4be35b52a6f54fa", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "41c9eb5ce484aec2c4be35b52a6f54fa", new Class[]{SeatPayResultPresenter.class}, Func1.class) : new LoadOrderByIdFunc(seatPayResultPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Returns an Observable rather than a plain value, so it belongs in flatMap. The input
        // must be a MovieSeatOrder or the cast throws.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "5702e388e23b98bc98cd20b0546f705a", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "5702e388e23b98bc98cd20b0546f705a", new Class[]{Object.class}, Object.class) : SeatPayResultPresenter.loadOrderObservable(this.presenter, (MovieSeatOrder) obj);
    }
}
