/*
 * Turns a hot-movie click into a call on CinemaListPagePresenter. Each item it receives is cast to
 * Movie and passed, with the owner captured at creation, to the static openMovie method.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Click callback for a hot movie item; forwards the Movie to
 * CinemaListPagePresenter.onHotMovieClicked.
 */
public final class MovieSelectAction implements Action1 {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The page presenter that every call is forwarded to; fixed at construction.
     */
    private final CinemaListPagePresenter owner;

    public MovieSelectAction(CinemaListPagePresenter owner) {
        this.owner = owner;
    }

    /**
     * Unless a patch supplies the result, each call returns a new instance bound to the given
     * owner.
     */
    public static Action1 create(CinemaListPagePresenter owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "b0947c825cb51d384c087e6b749b43a5", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "b0947c825cb51d384c087e6b749b43a5", new Class[]{CinemaListPagePresenter.class}, Action1.class);
        }
        return new MovieSelectAction(owner);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6eaf9e1522a0c0bce050582cf9bd8c90", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6eaf9e1522a0c0bce050582cf9bd8c90", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-null item that is not a Movie throws ClassCastException here; a null item passes
        // the cast and reaches openMovie as null.
        CinemaListPagePresenter.openMovie(this.owner, (Movie) obj);
    }
}
