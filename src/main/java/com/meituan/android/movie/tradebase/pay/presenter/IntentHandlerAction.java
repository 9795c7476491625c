/*
 * Binds a SeatOrderPayPresenter to an RxJava Action1 so that a PayInfo stream can drive
 * combineOrderAndPrice. create is the factory, and call casts each element and delegates, keeping
 * no state beyond the bound presenter.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards each PayInfo to SeatOrderPayPresenter.combineOrderAndPrice, which uses it together with the
 * presenter bound here.
 */
public final class IntentHandlerAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, and every call passes this same instance as the first argument to
     * combineOrderAndPrice.
     */
    private final SeatOrderPayPresenter presenter;

    public IntentHandlerAction(SeatOrderPayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(SeatOrderPayPresenter payPresenter) {
        // When PatchProxy supports a patch for this factory, the patch's Action1 is returned and
        // no IntentHandlerAction is created.
        if (PatchProxy.isSupport(new Object[]{payPresenter}, null, changeQuickRedirect, true, "5c62c6aa45bcc2f8ae97cac936f6ea11", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, changeQuickRedirect, true, "5c62c6aa45bcc2f8ae97cac936f6ea11", new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class);
        }
        return new IntentHandlerAction(payPresenter);
    }

    @Override
    public void call(Object obj) {
        // A patched call returns right after dispatching, so combineOrderAndPrice is not invoked
        // for that element.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c6211b709d1801f5d1d5af1f13451b1c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c6211b709d1801f5d1d5af1f13451b1c", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Elements that are not PayInfo raise ClassCastException here.
        SeatOrderPayPresenter.combineOrderAndPrice(this.presenter, (PayInfo) obj);
    }
}
