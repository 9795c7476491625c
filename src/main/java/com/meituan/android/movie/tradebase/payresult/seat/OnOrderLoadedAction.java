/*
 * Success callback for SeatPayResultPresenter.loadRelatedOrder. Each fetched MovieSeatOrder is
 * passed with the stored presenter to SeatPayResultPresenter.onOrderLoaded, which calls
 * showSeatOrder on the presenter's held view.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class OnOrderLoadedAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is final, so each instance forwards to exactly one presenter for its whole life.
     */
    private final SeatPayResultPresenter presenter;

    public OnOrderLoadedAction(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    public static Action1 create(SeatPayResultPresenter seatPayResultPresenter) {
        // Returns a new instance for the given presenter, unless a patch registered through
        // PatchProxy supplies the Action1.
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "5a7d81b258dc6fa7cda62c3a7d293872", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "5a7d81b258dc6fa7cda62c3a7d293872", new Class[]{SeatPayResultPresenter.class}, Action1.class) : new OnOrderLoadedAction(seatPayResultPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "924680d6d2481f8f2474d7baf7ae680b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "924680d6d2481f8f2474d7baf7ae680b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emitted item must be a MovieSeatOrder; the cast fails for anything else.
            SeatPayResultPresenter.onOrderLoaded(this.presenter, (MovieSeatOrder) obj);
        }
    }
}
