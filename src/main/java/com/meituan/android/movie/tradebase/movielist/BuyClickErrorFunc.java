/*
 * Provides one shared RxJava Func1 that turns any Throwable into the result of
 * MovieListPresenter.nullMovieOnBuyClickError, which is null unless PatchProxy reroutes it.
 * setPresenter installs it with onErrorReturn on the observeLoad stream.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BuyClickErrorFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static BuyClickErrorFunc instance;

    static {
        // Unless PatchProxy takes over, the single instance is built once when the class loads, so
        // getInstance needs no locking and always hands out the same object.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6eb6c13bdec356db2d829359913887cf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6eb6c13bdec356db2d829359913887cf", new Class[0], Void.TYPE);
        } else {
            instance = new BuyClickErrorFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3542da524e2b9ee28dc4236c56e572b8", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3542da524e2b9ee28dc4236c56e572b8", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object ex) {
        // onErrorReturn only passes a Throwable, so the cast holds; the error itself is never
        // examined.
        return PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, "fc6f8ae19e8bea1611eb630b57f3e09b", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, "fc6f8ae19e8bea1611eb630b57f3e09b", new Class[]{Object.class}, Object.class) : MovieListPresenter.nullMovieOnBuyClickError((Throwable) ex);
    }
}
