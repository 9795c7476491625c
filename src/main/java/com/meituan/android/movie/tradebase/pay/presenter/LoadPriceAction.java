/*
 * Connects the view's result stream to a price load. PayPricePresenter.subscribeEvents subscribes
 * an instance to getResultStream, and call hands each emitted PayInfo to the static loadPrice,
 * which starts a separate price request for it. create is the factory used there.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadPriceAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The PayPricePresenter whose loadPrice runs for every element.
     */
    private final PayPricePresenter presenter;

    public LoadPriceAction(PayPricePresenter payPricePresenter) {
        this.presenter = payPricePresenter;
    }

    public static rx.functions.Action1 create(PayPricePresenter payPricePresenter) {
        // If PatchProxy has a patch for this factory, its result is returned and no new instance
        // is built.
        if (PatchProxy.isSupport(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "844a873a22894242e2b88422bd2758c3", 4611686018427387904L, new Class[]{PayPricePresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "844a873a22894242e2b88422bd2758c3", new Class[]{PayPricePresenter.class}, rx.functions.Action1.class);
        }
        return new LoadPriceAction(payPricePresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "312fc1ada87dfd68ef9fc24d2d130d8d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "312fc1ada87dfd68ef9fc24d2d130d8d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Each call starts its own request, and nothing here cancels an earlier one that is still
        // running.
        PayPricePresenter.loadPrice(this.presenter, (PayInfo) obj);
    }
}
