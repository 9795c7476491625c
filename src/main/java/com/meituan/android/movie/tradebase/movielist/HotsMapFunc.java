/*
 * Stateless one-argument RxJava function that casts its input to MovieHotsList and returns
 * MoviePageLoader.wrapHotsModel applied to it. One shared instance is built at class load and
 * handed out by getInstance. Each method defers to PatchProxy.accessDispatch whenever the
 * quickRedirect hook supports it.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.home.MovieHotsList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class HotsMapFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private static HotsMapFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "ad6601c1617c617191779ef9d4f46e26", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "ad6601c1617c617191779ef9d4f46e26", new Class[0], Void.TYPE);
        } else {
            // Assigned only when the patch does not take over class initialization.
            INSTANCE = new HotsMapFunc();
        }
    }

    public static Func1 getInstance() {
        // Returns the shared instance unless a patch supplies a replacement Func1.
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "235b55bdea15a04a58297c276e845e8c", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "235b55bdea15a04a58297c276e845e8c", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // An input that is not a MovieHotsList throws ClassCastException, while a null input
        // passes the cast and reaches wrapHotsModel as null.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "0b5ece39bf09753ea682908c87f1be7d", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "0b5ece39bf09753ea682908c87f1be7d", new Class[]{Object.class}, Object.class) : MovieListPresenter.MoviePageLoader.wrapHotsModel((MovieHotsList) obj);
    }
}
