/*
 * Unwraps a MovieUpcomingTrailerListWrapper by handing it to MovieService.extractTrailerList, for
 * use as a Func1 in map-style Rx operators. One shared instance is created in the static
 * initializer and returned by getInstance. Each method consults PatchProxy through the static
 * redirect field and returns a patch's result instead when one is installed.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieUpcomingTrailerListWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpcomingTrailerListFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Never set if the static-initializer patch runs, in which case getInstance returns null
     * unless it is also patched.
     */
    private static UpcomingTrailerListFunc INSTANCE;

    // Shared stateless instance, unless a patch takes over initialization
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "81ab1118874c7cb5969733c122ad162a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "81ab1118874c7cb5969733c122ad162a", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new UpcomingTrailerListFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "03ec55f1c52d07b5fc88c5af07662636", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "03ec55f1c52d07b5fc88c5af07662636", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // The cast to MovieUpcomingTrailerListWrapper runs first, so an item of another type fails
        // with ClassCastException before MovieService is called.
        return PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "4bc6be4cfefb31fcf39ba3da7a6ce257", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "4bc6be4cfefb31fcf39ba3da7a6ce257", new Class[]{Object.class}, Object.class) : MovieService.extractTrailerList((MovieUpcomingTrailerListWrapper) obj);
    }
}
