/*
 * RxJava Action1 that holds one presenter and, when called with a MovieWish, passes the presenter
 * and that wish to MovieListPresenter.applyWish. create returns a new action bound to the given
 * presenter. PatchProxy may run a patched version of create or call instead when the quickRedirect
 * hook supports it.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWish;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class WishSuccessAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Presenter that receives each MovieWish; fixed at construction.
     */
    private final MovieListPresenter target;

    public WishSuccessAction(MovieListPresenter presenter) {
        this.target = presenter;
    }

    public static Action1 create(MovieListPresenter presenter) {
        // Returns a new action for the given presenter unless a patch supplies its own.
        return PatchProxy.isSupport(new Object[]{presenter}, null, quickRedirect, true, "b675a7840a7a84a90a259be8eebdf268", 4611686018427387904L, new Class[]{MovieListPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, quickRedirect, true, "b675a7840a7a84a90a259be8eebdf268", new Class[]{MovieListPresenter.class}, Action1.class) : new WishSuccessAction(presenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "4ddae9321f6e16cae53d77e951c2fb36", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "4ddae9321f6e16cae53d77e951c2fb36", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The input must be a MovieWish, or the cast throws ClassCastException, while a null
            // input passes the cast and reaches applyWish as null.
            MovieListPresenter.applyWish(this.target, (MovieWish) obj);
        }
    }
}
