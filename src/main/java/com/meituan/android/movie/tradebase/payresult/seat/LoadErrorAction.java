/*
 * Error callback for the single-order fetch started in SeatPayResultPresenter.refreshOrderById: it
 * takes the Throwable it receives and passes it, with the presenter it was built with, to
 * SeatPayResultPresenter.onLoadError.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoadErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatPayResultPresenter presenter;

    public LoadErrorAction(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    /**
     * Returns a new instance bound to the given presenter. If PatchProxy.isSupport reports a patch
     * for this method, the Action1 returned by accessDispatch is used instead.
     */
    public static Action1 create(SeatPayResultPresenter seatPayResultPresenter) {
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "92b50659c04a63dc98272d6f9466239c", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "92b50659c04a63dc98272d6f9466239c", new Class[]{SeatPayResultPresenter.class}, Action1.class) : new LoadErrorAction(seatPayResultPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ffac487b73c2ea5e4599698a7d25cc4b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ffac487b73c2ea5e4599698a7d25cc4b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast requires a Throwable argument; any other type throws ClassCastException
            // before onLoadError runs.
            SeatPayResultPresenter.onLoadError(this.presenter, (Throwable) obj);
        }
    }
}
