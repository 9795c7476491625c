/*
 * Exposes a presenter as a Condition whose matches reports whether a given object is the movie the
 * presenter asked for. It gets that answer by delegating to
 * MovieShowPresenter.isSameMovieAsRequested. create and matches each ask PatchProxy.isSupport
 * first and take the patched result when it applies.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowMovieFilter implements com.meituan.android.movie.tradebase.util.guava.Condition {
    private final MovieShowPresenter presenter;
    public static ChangeQuickRedirect patchRedirect;

    public ShowMovieFilter(MovieShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static com.meituan.android.movie.tradebase.util.guava.Condition create(MovieShowPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "1339ece9aa1a022b7b5913148c7b4247", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, com.meituan.android.movie.tradebase.util.guava.Condition.class)) {
            return (com.meituan.android.movie.tradebase.util.guava.Condition) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "1339ece9aa1a022b7b5913148c7b4247", new Class[]{MovieShowPresenter.class}, com.meituan.android.movie.tradebase.util.guava.Condition.class);
        } else {
            return new ShowMovieFilter(presenter);
        }
    }

    @Override
    public boolean matches(Object t) {
        // A patch's result comes back as an Object and is unboxed with booleanValue(). Without a
        // patch the argument is cast to Movie, so anything other than a Movie or null throws
        // ClassCastException here before the presenter is consulted.
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, "1130f18862384122965e6b6d0d21ac2d", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, "1130f18862384122965e6b6d0d21ac2d", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else {
            return MovieShowPresenter.isSameMovieAsRequested(presenter, (Movie) t);
        }
    }
}
