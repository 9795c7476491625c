/*
 * Item callback for SeatPayResultPresenter.pollOrderStatus. Every MovieSeatOrder delivered by the
 * polling chain, including the one that ends it through takeUntil, is passed to
 * SeatPayResultPresenter.showOrder, which displays it with the view's showSeatOrder.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowOrderAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter whose view receives each polled order. It is set once in the constructor.
     */
    private final SeatPayResultPresenter presenter;

    public ShowOrderAction(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    public static Action1 create(SeatPayResultPresenter seatPayResultPresenter) {
        // Returns a new instance for the presenter, unless PatchProxy.isSupport reports a patch
        // and accessDispatch supplies the Action1.
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "d934c90bcd083c55b216c5d878d91ae0", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "d934c90bcd083c55b216c5d878d91ae0", new Class[]{SeatPayResultPresenter.class}, Action1.class) : new ShowOrderAction(seatPayResultPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "dabcf931aaeb88a18d595193e6355b85", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "dabcf931aaeb88a18d595193e6355b85", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast requires a MovieSeatOrder, so any other item type throws here.
            SeatPayResultPresenter.showOrder(this.presenter, (MovieSeatOrder) obj);
        }
    }
}
