/*
 * Passes each MovieSeatOrder emitted by an RxJava stream to
 * SeatPayResultPresenter.loadRelatedOrder, together with the presenter held from construction.
 * create builds the action. Both create and call first test PatchProxy.isSupport and, when a
 * replacement is registered in redirect, run accessDispatch instead of the local body.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SeatOrderAction implements Action1 {
    public static ChangeQuickRedirect redirect;
    private final SeatPayResultPresenter presenter;

    public SeatOrderAction(SeatPayResultPresenter presenter) {
        this.presenter = presenter;
    }
    public static Action1 create(SeatPayResultPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "eaa0528b2e206429920313240f6a64ef", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "eaa0528b2e206429920313240f6a64ef", new Class[]{SeatPayResultPresenter.class}, Action1.class);
        }
        return new SeatOrderAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, redirect, false, "7af30305d213d7db7d28f66d27149ca4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, redirect, false, "7af30305d213d7db7d28f66d27149ca4", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null item is passed on as null; any type other than MovieSeatOrder throws
            // ClassCastException at this cast.
            SeatPayResultPresenter.loadRelatedOrder(this.presenter, (MovieSeatOrder) target);
        }
    }
}
