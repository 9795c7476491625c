/*
 * Subscriber for the view's payComplete stream, attached in
 * SeatPayResultPresenter.subscribeOrderReload. Each Long emitted is passed to
 * SeatPayResultPresenter.refreshOrderById, which starts its own fetch of that order and shows the
 * result.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class RefreshOrderIdAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatPayResultPresenter presenter;

    public RefreshOrderIdAction(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    public static Action1 create(SeatPayResultPresenter seatPayResultPresenter) {
        // Returns a new instance for the presenter, or the patched Action1 when a patch is
        // registered.
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "711a0e6061928ef1ad3777a8af5f0def", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "711a0e6061928ef1ad3777a8af5f0def", new Class[]{SeatPayResultPresenter.class}, Action1.class) : new RefreshOrderIdAction(seatPayResultPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "eca748ffebe4e17d5920e0ca4baf78c8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "eca748ffebe4e17d5920e0ca4baf78c8", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Each emission creates a separate subscription in refreshOrderById. Two ids in a row
            // therefore give two fetches, and both are registered with the presenter.
            SeatPayResultPresenter.refreshOrderById(this.presenter, (Long) obj);
        }
    }
}
