/*
 * Turns PayView's click stream into the order to pay: each call reads the order held by the
 * PayView it was created with. PayView.observeIntent passes create's result to map, so the order
 * is looked up when the click happens, not when the stream is built.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayClickFunc implements Func1 {
    public
    static ChangeQuickRedirect changeQuickRedirect;
    private final PayView payView;

    public PayClickFunc(PayView payView) {
        this.payView = payView;
    }

    public static Func1 create(PayView payView) {
        if (PatchProxy.isSupport(new Object[]{payView}, null, changeQuickRedirect, true, "7b7d49f0a408de006200c78db92b97d9", 4611686018427387904L, new Class[]{PayView.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{payView}, null, changeQuickRedirect, true, "7b7d49f0a408de006200c78db92b97d9", new Class[]{PayView.class}, Func1.class);
        }
        return new PayClickFunc(payView);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "0f0911402f9677428668dc8f9f7af37d", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "0f0911402f9677428668dc8f9f7af37d", new Class[]{Object.class}, Object.class);
        }
        // The argument is cast to Void, so a non-null value of any other type throws
        // ClassCastException; getOrder ignores the value itself.
        return PayView.getOrder(this.payView, (Void) o);
    }
}
