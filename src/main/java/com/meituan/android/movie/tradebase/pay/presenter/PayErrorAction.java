/*
 * Serves as the error side of the pay-order stream. create binds a SeatOrderPayPresenter, and each
 * call casts the delivered object to Throwable and reports it through the static
 * onLoadPayOrderError.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts a Throwable from the pay-order load stream into an RxJava action by handing it to
 * SeatOrderPayPresenter.onLoadPayOrderError with the bound presenter.
 */
public final class PayErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once by the constructor, so the same presenter receives every reported error.
     */
    private final SeatOrderPayPresenter presenter;

    public PayErrorAction(SeatOrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SeatOrderPayPresenter payPresenter) {
        // A PatchProxy patch for this factory, when present, supplies the returned Action1
        // instead.
        if (PatchProxy.isSupport(new Object[]{payPresenter}, null, changeQuickRedirect, true, "c525b58060b3c43ae969874f8fe9b5b6", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, changeQuickRedirect, true, "c525b58060b3c43ae969874f8fe9b5b6", new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class);
        }
        return new PayErrorAction(payPresenter);
    }

    @Override
    public void call(Object obj) {
        // When patched, call returns after dispatching and onLoadPayOrderError is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "5c9bd0dc500e33da8e554cc36b43321f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "5c9bd0dc500e33da8e554cc36b43321f", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // An object that is not a Throwable fails the cast with ClassCastException.
        SeatOrderPayPresenter.onLoadPayOrderError(this.presenter, (Throwable) obj);
    }
}
