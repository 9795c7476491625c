/*
 * Provides one shared Func1 that turns a Throwable into the value the static
 * DealPresenter.fallbackDeal returns for it. Because fallbackDeal takes only the error, no
 * presenter is held, and the instance built once in the static initializer serves every caller
 * through getInstance. The static initializer, getInstance and call each hand off to PatchProxy
 * first when a supported redirect is present.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless function mapping a Throwable to a fallback value through DealPresenter.fallbackDeal,
 * shared as one instance.
 */
public final class ErrorMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null if the static initializer was redirected by a patch; in that case getInstance returns
     * null unless its own redirect supplies an instance.
     */
    private static final ErrorMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9b4b4180be73346a2c237809c67ea49f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9b4b4180be73346a2c237809c67ea49f", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new ErrorMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2312d103116950e0021c2bf88d3db690", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2312d103116950e0021c2bf88d3db690", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "56149ddda3a2a80b1196274fe4f3f058", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "56149ddda3a2a80b1196274fe4f3f058", new Class[]{Object.class}, Object.class);
        }
        // The value must be a Throwable; the mapped result is whatever fallbackDeal returns for it.
        return DealPresenter.fallbackDeal((Throwable) val);
    }
}
