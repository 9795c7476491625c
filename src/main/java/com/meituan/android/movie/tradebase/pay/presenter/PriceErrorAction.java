/*
 * Acts as the error action for the switchMap chain built in PayPricePresenter.subscribeIntents.
 * create binds the presenter, and call passes the delivered Throwable to handleError, which shows
 * it, logs it and subscribes the intent chain again.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriceErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound once; its view displays the error and its subscribeIntents is run again.
     */
    private final PayPricePresenter presenter;

    public PriceErrorAction(PayPricePresenter payPricePresenter) {
        this.presenter = payPricePresenter;
    }

    public static rx.functions.Action1 create(PayPricePresenter payPricePresenter) {
        // With a PatchProxy patch for this factory, the patch's Action1 is returned instead of a
        // new instance.
        if (PatchProxy.isSupport(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "1780c188e81ab13cafc5368fe273a79a", 4611686018427387904L, new Class[]{PayPricePresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "1780c188e81ab13cafc5368fe273a79a", new Class[]{PayPricePresenter.class}, rx.functions.Action1.class);
        }
        return new PriceErrorAction(payPricePresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "891b95008dd1b00d99516ec47a94ce16", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "891b95008dd1b00d99516ec47a94ce16", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Input that is not a Throwable fails here with ClassCastException before handleError
        // runs.
        PayPricePresenter.handleError(this.presenter, (Throwable) obj);
    }
}
