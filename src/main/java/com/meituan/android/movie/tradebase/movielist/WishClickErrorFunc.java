/*
 * Provides one shared RxJava Func1 that turns any Throwable into
 * MovieListPresenter.nullWishOnError, a null MovieResult unless PatchProxy reroutes it.
 * setPresenter attaches it with onErrorReturn to the observeInit stream.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WishClickErrorFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static WishClickErrorFunc instance;

    static {
        // Unless PatchProxy takes over, the single instance is built once when the class loads, so
        // getInstance needs no locking and always returns it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "43ff59178befdc60be93b2d250ae7930", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "43ff59178befdc60be93b2d250ae7930", new Class[0], Void.TYPE);
        } else {
            instance = new WishClickErrorFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "182318553a251bf5a765ed909f3e997a", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "182318553a251bf5a765ed909f3e997a", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object ex) {
        // onErrorReturn only supplies Throwables, so the cast holds; every error yields the same
        // result.
        return PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, "04e8eb801103731158ca1d3fb9de3101", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, "04e8eb801103731158ca1d3fb9de3101", new Class[]{Object.class}, Object.class) : MovieListPresenter.nullWishOnError((Throwable) ex);
    }
}
