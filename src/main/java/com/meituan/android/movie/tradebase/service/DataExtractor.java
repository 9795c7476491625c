/*
 * Shared Func1 singleton that unwraps an ApiResult: call hands its input to
 * ServiceProxyFactory.extractData, which casts it and returns getData(). ServiceProxyFactory's
 * static initializer stores this instance as its dataExtractor and hands it out through
 * getDataExtractor, so one object serves every caller of that method.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DataExtractor implements rx.functions.Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private static DataExtractor instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "efb3e85746514219b24a1286abb9fee0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "efb3e85746514219b24a1286abb9fee0", new Class[0], Void.TYPE);
        } else {
            instance = new DataExtractor();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "7a25b222e3f042030d3bcb0afa77ad82", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "7a25b222e3f042030d3bcb0afa77ad82", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object obj) {
        // Because extractData casts and then calls getData, a null input throws
        // NullPointerException and an input that is not an ApiResult throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "29dd4c1732570610990cfd5fbfe00232", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "29dd4c1732570610990cfd5fbfe00232", new Class[]{Object.class}, Object.class) : ServiceProxyFactory.extractData(obj);
    }
}
