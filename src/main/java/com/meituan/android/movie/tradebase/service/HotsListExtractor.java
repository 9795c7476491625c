/*
 * Turns each MovieHotsList that an Rx stream emits into the value of its getList(), so the class
 * fits as a Func1 in map-style operators. getInstance hands out the one instance built in the
 * static initializer. Before doing its own work, each method asks PatchProxy, through the static
 * redirect field, whether a patch is installed for it. If one is, it returns the patch's result
 * instead.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.home.MovieHotsList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HotsListExtractor implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Stays null if the static-initializer patch runs instead of the default branch; getInstance
     * then returns null unless it is patched too.
     */
    private static HotsListExtractor INSTANCE;

    // Shared stateless instance, unless a patch takes over initialization
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "250a31707e10e22c96473e2fd3c5fa9f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "250a31707e10e22c96473e2fd3c5fa9f", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new HotsListExtractor();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "6a1e9783194b4f0069da17be3298ed52", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "6a1e9783194b4f0069da17be3298ed52", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // The input must be a MovieHotsList, otherwise the cast throws ClassCastException. A null
        // input passes the cast and then fails with NullPointerException at getList.
        return PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "b990899bddc7e6002aa8f36949a4db29", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "b990899bddc7e6002aa8f36949a4db29", new Class[]{Object.class}, Object.class) : ((MovieHotsList) obj).getList();
    }
}
