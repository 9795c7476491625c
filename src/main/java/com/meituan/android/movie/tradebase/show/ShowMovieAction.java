/*
 * Rx Action0 that remembers a presenter and a movie and, on call, forwards them to the static
 * MovieShowPresenter.notifyMovieSelected. Instances come from create, which yields the
 * PatchProxy-dispatched Action0 when the hook supports it and a new action otherwise.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowMovieAction implements Action0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;
    /**
     * Stored by reference at construction; each call passes this same Movie object.
     */
    private final Movie movie;

    public ShowMovieAction(MovieShowPresenter presenter, Movie movie) {
        this.presenter = presenter;
        this.movie = movie;
    }

    public static Action0 create(MovieShowPresenter presenter, Movie movie) {
        return PatchProxy.isSupport(new Object[]{presenter, movie}, null, changeQuickRedirect, true, "54d000f1b78828c29913f2e3ff70ae83", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Movie.class}, Action0.class) ? (Action0) PatchProxy.accessDispatch(new Object[]{presenter, movie}, null, changeQuickRedirect, true, "54d000f1b78828c29913f2e3ff70ae83", new Class[]{MovieShowPresenter.class, Movie.class}, Action0.class) : new ShowMovieAction(presenter, movie);
    }

    @Override
    public void call() {
        // Under a supported hook only the dispatched code runs, so notifyMovieSelected is not
        // called from here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce52bb274502cc06de25c364fbbc5bd0", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce52bb274502cc06de25c364fbbc5bd0", new Class[0], void.class);
        } else {
            MovieShowPresenter.notifyMovieSelected(presenter, movie);
        }
    }
}
