/*
 * Unwraps a MovieMostWishListWrapper emitted by an Rx stream by handing it to
 * MovieService.extractWishList, for use as a shared Func1 in map-style operators. The single
 * instance comes from the static initializer and is returned by getInstance. Each method first
 * offers its work to a PatchProxy patch through the static redirect field.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieMostWishListWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MostWishListFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Left unset when a patch handles static initialization, and getInstance would then return
     * null.
     */
    private static MostWishListFunc INSTANCE;

    // Shared stateless instance, unless a patch takes over initialization
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "c90b9151739769fd038e91d38b49e1e2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "c90b9151739769fd038e91d38b49e1e2", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new MostWishListFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "a03b09998917a5398c967e18f8794bde", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "a03b09998917a5398c967e18f8794bde", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // The cast happens before extractWishList runs, so an input of another type fails with
        // ClassCastException without reaching MovieService.
        return PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "8186b381907f8e000e95b20850f27865", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "8186b381907f8e000e95b20850f27865", new Class[]{Object.class}, Object.class) : MovieService.extractWishList((MovieMostWishListWrapper) obj);
    }
}
