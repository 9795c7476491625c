/*
 * Provides one shared, presenter-free RxJava Func1 that maps each emitted Movie to the result of
 * the static MovieShowPresenter.isMovieNotNull. The instance is created in the static initializer
 * and handed out by getInstance.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class MovieMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once at class load using the default constructor, since none is declared.
     */
    private static MovieMapper INSTANCE;

    // When a hot patch takes over the initializer, INSTANCE is left null.
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7ed94155041d682610ba651c505cd9f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7ed94155041d682610ba651c505cd9f1", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new MovieMapper();
        }
    }

    public static Func1 getInstance() {
        // Returns the same INSTANCE on every unpatched call, so all callers share one mapper.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9e8924b88f29d27494a94efdd45912c8", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9e8924b88f29d27494a94efdd45912c8", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // The value is cast to Movie first, so any other type throws ClassCastException; the
        // result is whatever isMovieNotNull yields, returned as Object.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "68d0361ce9de7d6d11becc1d70a7763d", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "68d0361ce9de7d6d11becc1d70a7763d", new Class[]{Object.class}, Object.class) : MovieShowPresenter.isMovieNotNull((Movie) obj);
    }
}
