/*
 * Binds a MovieDealService and a long id so that a later String token can be turned into a pay
 * request through MovieDealService.createPayRequest. create builds a fresh instance for each pair,
 * unlike the shared singletons in this package. The fields are final, so one instance always
 * passes the same service and id.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class DealIdFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDealService service;
    private final long id;

    public DealIdFunc(MovieDealService service, long id) {
        this.service = service;
        this.id = id;
    }

    public static Func1 create(MovieDealService service, long id) {
        // The id is boxed to Long for PatchProxy, with Long.TYPE describing the primitive
        // parameter. When a redirect is active, the returned Func1 comes from accessDispatch
        // rather than from the constructor.
        return PatchProxy.isSupport(new Object[]{service, new Long(id)}, null, changeQuickRedirect, true, "e672d2e2e643b276e7b648af0682eccb", 4611686018427387904L, new Class[]{MovieDealService.class, Long.TYPE}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{service, new Long(id)}, null, changeQuickRedirect, true, "e672d2e2e643b276e7b648af0682eccb", new Class[]{MovieDealService.class, Long.TYPE}, Func1.class) : new DealIdFunc(service, id);
    }

    @Override
    public final Object call(Object token) {
        // The token is cast to String. A null token passes the cast and reaches createPayRequest
        // as null, while any other type throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, "8009c7e7548a055850797b6b84cb1a66", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, "8009c7e7548a055850797b6b84cb1a66", new Class[]{Object.class}, Object.class) : MovieDealService.createPayRequest(service, id, (String) token);
    }
}
