/*
 * Maps each item of an RxJava 1 Void stream to the value DealBuyView.getDeal returns for the view
 * bound at creation.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoidResultMapper implements rx.functions.Func1 {
    /**
     * Patch hook read at the start of create and call.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Holds a DealBuyView, not an Action0; the static getDeal receives it as its first argument.
     */
    private final DealBuyView action;

    public VoidResultMapper(DealBuyView dealBuyView) {
        this.action = dealBuyView;
    }

    public static rx.functions.Func1 create(DealBuyView dealBuyView) {
        // Returns a new mapper for the view unless a patch supplies one.
        return PatchProxy.isSupport(new Object[]{dealBuyView}, null, redirect, true, "e0722749ba9e6d46f1c53cae29aee124", 4611686018427387904L, new Class[]{DealBuyView.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealBuyView}, null, redirect, true, "e0722749ba9e6d46f1c53cae29aee124", new Class[]{DealBuyView.class}, rx.functions.Func1.class) : new VoidResultMapper(dealBuyView);
    }

    @Override
    public final Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "a2d6e89dc84507c88ea3579bfc871e79", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "a2d6e89dc84507c88ea3579bfc871e79", new Class[]{Object.class}, Object.class);
        }
        return DealBuyView.getDeal(this.action, (Void) obj);
    }
}
