/*
 * Acts as the success action for the switchMap chain in PayPricePresenter.subscribeIntents. create
 * binds the presenter, and call passes each PriceHolder produced by queryPrice to showPrice, which
 * puts the PayInfo, the price and the PayInfo's createTime and expireTime on the view.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowPriceAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter whose attached view shows every price.
     */
    private final PayPricePresenter presenter;

    public ShowPriceAction(PayPricePresenter payPricePresenter) {
        this.presenter = payPricePresenter;
    }

    public static rx.functions.Action1 create(PayPricePresenter payPricePresenter) {
        // A PatchProxy patch for this factory, when present, supplies the returned Action1.
        if (PatchProxy.isSupport(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "e530c152c204da7319095f0d7cbe432f", 4611686018427387904L, new Class[]{PayPricePresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "e530c152c204da7319095f0d7cbe432f", new Class[]{PayPricePresenter.class}, rx.functions.Action1.class);
        }
        return new ShowPriceAction(payPricePresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "7fef136168ace9f647d31f2691246b1d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "7fef136168ace9f647d31f2691246b1d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Elements that are not PayPricePresenter.PriceHolder fail the cast with
        // ClassCastException.
        PayPricePresenter.showPrice(this.presenter, (PayPricePresenter.PriceHolder) obj);
    }
}
