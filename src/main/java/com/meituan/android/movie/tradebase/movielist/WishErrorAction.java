/*
 * RxJava Action1 that holds one presenter and, when called with a Throwable, passes the presenter
 * and the error to MovieListPresenter.dispatchError. create builds a new action for each
 * presenter. PatchProxy may substitute either create or call when the quickRedirect hook supports
 * them.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class WishErrorAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Presenter that receives the errors; fixed at construction.
     */
    private final MovieListPresenter target;

    public WishErrorAction(MovieListPresenter presenter) {
        this.target = presenter;
    }

    public static Action1 create(MovieListPresenter presenter) {
        // Returns a new action bound to the given presenter unless a patch supplies one.
        return PatchProxy.isSupport(new Object[]{presenter}, null, quickRedirect, true, "bfefe45f681c6a1c43f85babae6582a6", 4611686018427387904L, new Class[]{MovieListPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, quickRedirect, true, "bfefe45f681c6a1c43f85babae6582a6", new Class[]{MovieListPresenter.class}, Action1.class) : new WishErrorAction(presenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "2c9ebdbf5c5ff01c7383d46f54340cdf", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "2c9ebdbf5c5ff01c7383d46f54340cdf", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The input must be a Throwable, since any other type throws ClassCastException here.
            MovieListPresenter.dispatchError(this.target, (Throwable) obj);
        }
    }
}
