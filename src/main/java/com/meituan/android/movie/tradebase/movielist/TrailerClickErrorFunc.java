/*
 * Provides one shared RxJava Func1 that maps any Throwable to
 * MovieListPresenter.nullMovieOnTrailerClickError, which is null unless PatchProxy reroutes it.
 * setPresenter attaches it with onErrorReturn to the observeRetry stream.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrailerClickErrorFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static TrailerClickErrorFunc instance;

    static {
        // Unless PatchProxy claims the initializer, class loading creates the one instance, so
        // each getInstance call hands back that same object without locking.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e1a48bfba8dba5a8463813866e77d283", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e1a48bfba8dba5a8463813866e77d283", new Class[0], Void.TYPE);
        } else {
            instance = new TrailerClickErrorFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dbde6f1a9c2801959acbf327df218f3a", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dbde6f1a9c2801959acbf327df218f3a", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object ex) {
        // The argument comes from onErrorReturn as a Throwable, so the cast holds; the error is
        // passed along but never examined.
        return PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, "accad54fb8282fe990b4d78041015831", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, "accad54fb8282fe990b4d78041015831", new Class[]{Object.class}, Object.class) : MovieListPresenter.nullMovieOnTrailerClickError((Throwable) ex);
    }
}
