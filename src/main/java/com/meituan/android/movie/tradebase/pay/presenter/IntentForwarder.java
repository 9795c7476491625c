/*
 * Turns each PayInfo emitted by a stream into a call to PayPricePresenter.dispatchIntent, which
 * pushes it into that presenter's intentSubject. PayPricePresenter subscribes one instance to the
 * view's payCancel stream, so each PayInfo from there feeds a new price query. create builds the
 * instance and call does the forwarding.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntentForwarder implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The PayPricePresenter whose intentSubject receives every forwarded PayInfo.
     */
    private final PayPricePresenter presenter;

    public IntentForwarder(PayPricePresenter payPricePresenter) {
        this.presenter = payPricePresenter;
    }

    public static rx.functions.Action1 create(PayPricePresenter payPricePresenter) {
        // A patch registered with PatchProxy takes over construction here, and its Action1 is
        // returned.
        if (PatchProxy.isSupport(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "3cbdfad1696445af77d3b02a1fb60548", 4611686018427387904L, new Class[]{PayPricePresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPricePresenter}, null, changeQuickRedirect, true, "3cbdfad1696445af77d3b02a1fb60548", new Class[]{PayPricePresenter.class}, rx.functions.Action1.class);
        }
        return new IntentForwarder(payPricePresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "60f468722e770cf2cbe1c4f9522d8d43", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "60f468722e770cf2cbe1c4f9522d8d43", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null element passes the cast and is handed on as null.
        PayPricePresenter.dispatchIntent(this.presenter, (PayInfo) obj);
    }
}
