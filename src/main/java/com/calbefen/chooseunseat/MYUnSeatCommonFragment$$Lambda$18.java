/*
 * Routes sales-plan price-list results to a MYUnSeatCommonFragment. lambdaFactory$ builds one
 * Action1 around the given fragment. call casts each emitted Object to
 * MYUnSeatSalesPlanPriceListResponse and forwards it with the fragment to the static
 * _lambda$loadSalesPlan$268. PatchProxy is consulted before each method body and replaces it when
 * a redirect is supported.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.MYUnSeatSalesPlanPriceListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$18 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once, so every response this wrapper sees goes to the same fragment.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$18(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // If a redirect is supported, accessDispatch supplies the Action1 and the constructor is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "726383790b9f35c1f20cf7b14983313d", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "726383790b9f35c1f20cf7b14983313d", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$18(fragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "60e44e0702587c41deba451550ecfacf", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "60e44e0702587c41deba451550ecfacf", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Only a MYUnSeatSalesPlanPriceListResponse survives this cast; other types throw
        // ClassCastException.
        MYUnSeatCommonFragment._lambda$loadSalesPlan$268(this.arg$1, (MYUnSeatSalesPlanPriceListResponse) obj);
    }
}
