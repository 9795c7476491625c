/*
 * Error callback for SeatPayResultPresenter.loadRelatedOrder. The Throwable it receives goes to
 * SeatPayResultPresenter.onRefreshError, which shows it through the view's showError and logs it
 * under "refresh seat order".
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class RefreshErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatPayResultPresenter presenter;

    public RefreshErrorAction(SeatPayResultPresenter seatPayResultPresenter) {
        this.presenter = seatPayResultPresenter;
    }

    public static Action1 create(SeatPayResultPresenter seatPayResultPresenter) {
        // Returns a new instance bound to the presenter, unless PatchProxy dispatches a patched
        // result instead.
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "d54252b3d65e565900c90ce102084957", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter}, null, changeQuickRedirect, true, "d54252b3d65e565900c90ce102084957", new Class[]{SeatPayResultPresenter.class}, Action1.class) : new RefreshErrorAction(seatPayResultPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c5fa9b43d0f045abea20918f579235c0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c5fa9b43d0f045abea20918f579235c0", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Throwable argument fails the cast here, so it never reaches onRefreshError.
            SeatPayResultPresenter.onRefreshError(this.presenter, (Throwable) obj);
        }
    }
}
