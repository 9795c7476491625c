/*
 * A stateless RxJava Func1 singleton that extracts orders from a MovieResponseAdapter through
 * MovieOrderService.getOrders. The shared instance is built during class initialization and handed
 * out by getInstance, and call performs the cast and delegation. Each method checks PatchProxy
 * first and returns accessDispatch's result whenever a redirect is reported.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class ResponseAdapterFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static ResponseAdapterFunc INSTANCE;

    static {
        // The constructor call sits only in the no-redirect branch, so INSTANCE is set only when
        // the initializer runs locally.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dd6343a1950c44dd6a1a94f0fd8f668f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dd6343a1950c44dd6a1a94f0fd8f668f", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ResponseAdapterFunc();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "786ad5006eb6cd9b2bcd488bf8152a0a", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "786ad5006eb6cd9b2bcd488bf8152a0a", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public final Object call(Object movieResponseAdapter) {
        // The input must be a MovieResponseAdapter or null; SeatOrderFunc passes the same adapter
        // type to buildOrderIntent.
        return PatchProxy.isSupport(new Object[]{movieResponseAdapter}, this, changeQuickRedirect, false, "d1ba948d84935926e7fb8f6359151496", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{movieResponseAdapter}, this, changeQuickRedirect, false, "d1ba948d84935926e7fb8f6359151496", new Class[]{Object.class}, Object.class) : MovieOrderService.getOrders((MovieResponseAdapter) movieResponseAdapter);
    }
}
