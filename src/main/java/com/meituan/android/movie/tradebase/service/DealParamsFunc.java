/*
 * Captures a MovieDealService and a DealOrderParams so that a String token arriving later can be
 * turned into a submit request via MovieDealService.createSubmitRequest. create makes a new
 * instance for each pair, and call combines the stored pair with the token. The fields are final,
 * so the pair cannot change after construction. Both methods defer to PatchProxy.accessDispatch
 * when a redirect is reported.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class DealParamsFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDealService service;
    private final DealOrderParams params;

    public DealParamsFunc(MovieDealService service, DealOrderParams params) {
        this.service = service;
        this.params = params;
    }

    public static Func1 create(MovieDealService service, DealOrderParams params) {
        // The constructor runs only when PatchProxy reports no redirect; otherwise the caller
        // receives whatever Func1 accessDispatch returns.
        return PatchProxy.isSupport(new Object[]{service, params}, null, changeQuickRedirect, true, "f92b30c95c03c7fa70163b14a3ae30f0", 4611686018427387904L, new Class[]{MovieDealService.class, DealOrderParams.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{service, params}, null, changeQuickRedirect, true, "f92b30c95c03c7fa70163b14a3ae30f0", new Class[]{MovieDealService.class, DealOrderParams.class}, Func1.class) : new DealParamsFunc(service, params);
    }

    @Override
    public final Object call(Object token) {
        // Arguments go in this order: service, params, then the token cast to String. A non-String
        // token throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, "87118a5c34549b48c30bba0a47392a59", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, "87118a5c34549b48c30bba0a47392a59", new Class[]{Object.class}, Object.class) : MovieDealService.createSubmitRequest(service, params, (String) token);
    }
}
