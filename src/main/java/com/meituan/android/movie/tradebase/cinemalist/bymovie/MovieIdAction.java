/*
 * Adapts loadByMovieId to an Action1, so that every movie id from the view's payComplete stream
 * reloads that movie's detail and show dates. The emitted value is cast to Long and passed on
 * together with the presenter captured at creation.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Holds one presenter, fixed at construction, and targets only that presenter.
 */
public final class MovieIdAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CinemaListByMoviePresenter presenter;

    public MovieIdAction(CinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the redirect's result when PatchProxy supplies one; otherwise it returns a new
     * adapter for the given presenter.
     */
    public static Action1 create(CinemaListByMoviePresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "1ebf9b978fb886acb836fd35ee86c7f4", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "1ebf9b978fb886acb836fd35ee86c7f4", new Class[]{CinemaListByMoviePresenter.class}, Action1.class) : new MovieIdAction(presenter);
    }

    /**
     * A non-Long value throws ClassCastException. A null value casts without error but then fails
     * on unboxing inside loadByMovieId.
     */
    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c87d055c9ebd46aa40739d5fc474c390", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c87d055c9ebd46aa40739d5fc474c390", new Class[]{Object.class}, Void.TYPE);
        } else {
            CinemaListByMoviePresenter.loadByMovieId(this.presenter, (Long) obj);
        }
    }
}
