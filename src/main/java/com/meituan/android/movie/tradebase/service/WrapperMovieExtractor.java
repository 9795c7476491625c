/*
 * Maps each MovieWrapper emitted by an Rx stream to the value of its getMovie(), as a shared
 * Func1. The single instance is created in the static initializer and returned by getInstance.
 * Like the other functions in this package, each method first checks PatchProxy through redirect
 * and uses a patch's result when one is installed.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WrapperMovieExtractor implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Remains null if a patch takes over static initialization, and getInstance would then return
     * null unless patched as well.
     */
    private static WrapperMovieExtractor INSTANCE;

    // Shared stateless instance, unless a patch takes over initialization
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "eb9972fd5892ce24b7bc3624a1bbd56b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "eb9972fd5892ce24b7bc3624a1bbd56b", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new WrapperMovieExtractor();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "15223547fc0c306f9ee236108d3b33e8", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "15223547fc0c306f9ee236108d3b33e8", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // A null item passes the cast but throws NullPointerException at getMovie. An item of
        // another type throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "f12592fc8a748a381739567f951b0c67", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "f12592fc8a748a381739567f951b0c67", new Class[]{Object.class}, Object.class) : ((MovieWrapper) obj).getMovie();
    }
}
