/*
 * Provides one shared RxJava Func1 that maps any Throwable to MovieListPresenter.nullMovieOnError,
 * which yields null unless PatchProxy reroutes it. setPresenter attaches it with onErrorReturn to
 * the observeCinemaSelection stream.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieClickErrorFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static MovieClickErrorFunc instance;

    static {
        // Unless PatchProxy claims the call, class loading creates the one instance, so every
        // getInstance call returns that object without further setup or locking.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "23e035478401e76057517471d1921360", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "23e035478401e76057517471d1921360", new Class[0], Void.TYPE);
        } else {
            instance = new MovieClickErrorFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "adf66a0c4456b57021624ab3b238e2bd", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "adf66a0c4456b57021624ab3b238e2bd", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object ex) {
        // The argument arrives from onErrorReturn as a Throwable, which makes the cast hold; its
        // content is ignored.
        return PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, "5ddaa332c39e204500029a231898f06e", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, "5ddaa332c39e204500029a231898f06e", new Class[]{Object.class}, Object.class) : MovieListPresenter.nullMovieOnError((Throwable) ex);
    }
}
