/*
 * Serves as the Func1 given to switchMap in PayPricePresenter.subscribeIntents. For each PayInfo
 * on intentSubject, call returns the observable from queryPrice, and switchMap subscribes to the
 * newest one while dropping the previous one. create binds the presenter whose priceService issues
 * the request.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriceQueryFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies priceService through queryPrice for every PayInfo.
     */
    private final PayPricePresenter presenter;

    public PriceQueryFunc(PayPricePresenter payPricePresenter) {
        this.presenter = payPricePresenter;
    }

    public static rx.functions.Func1 create(PayPricePresenter payPricePresenter) {
        // A patch registered with PatchProxy for this factory replaces the returned Func1.
        if (PatchProxy.isSupport(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "0526227b7baa13f047b78020e21670a2", 4611686018427387904L, new Class[]{PayPricePresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "0526227b7baa13f047b78020e21670a2", new Class[]{PayPricePresenter.class}, rx.functions.Func1.class);
        }
        return new PriceQueryFunc(payPricePresenter);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "11e31cab573eb4f7a3497ac00d20ec04", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "11e31cab573eb4f7a3497ac00d20ec04", new Class[]{Object.class}, Object.class);
        }
        // The returned value must be an Observable because switchMap subscribes to it, and
        // queryPrice returns an rx.Observable.
        return PayPricePresenter.queryPrice(this.presenter, (PayInfo) obj);
    }
}
