/*
 * Success callback for SeatPayResultPresenter.refreshOrderById. The MovieSeatOrder fetched for the
 * id is passed with the stored presenter to SeatPayResultPresenter.showSeatOrder, which puts it on
 * the view.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowSeatOrderAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference to the presenter that owns the refresh chain; each instance forwards to this
     * one only.
     */
    private final SeatPayResultPresenter presenter;

    public ShowSeatOrderAction(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    public static Action1 create(SeatPayResultPresenter seatPayResultPresenter) {
        // Returns a new instance bound to the presenter, or the patched Action1 when a patch is
        // registered for this method.
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "0d9c81decd5eeba0a2fa88d1e7247f48", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "0d9c81decd5eeba0a2fa88d1e7247f48", new Class[]{SeatPayResultPresenter.class}, Action1.class) : new ShowSeatOrderAction(seatPayResultPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "7cc61f1bc4926e209ea57f40880d9c23", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "7cc61f1bc4926e209ea57f40880d9c23", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emitted item must be a MovieSeatOrder; otherwise the cast throws before the view
            // is touched.
            SeatPayResultPresenter.showSeatOrder(this.presenter, (MovieSeatOrder) obj);
        }
    }
}
