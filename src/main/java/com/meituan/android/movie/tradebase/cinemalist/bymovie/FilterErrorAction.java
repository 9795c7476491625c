/*
 * Adapts the presenter's static showFilterError to an Action1 so that loadCinemas can pass it as
 * the error callback of its SafeActionSubscriber. The error arrives as an Object and is cast to
 * Throwable before it is forwarded.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Holds one presenter, fixed at construction, so each loadCinemas call reports errors to the
 * presenter that created it.
 */
public final class FilterErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CinemaListByMoviePresenter presenter;

    public FilterErrorAction(CinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the redirect's result when PatchProxy supplies one; otherwise it returns a new
     * adapter for the given presenter.
     */
    public static Action1 create(CinemaListByMoviePresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "59bcc4d3134c52cb3a9479d8a190d4c2", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "59bcc4d3134c52cb3a9479d8a190d4c2", new Class[]{CinemaListByMoviePresenter.class}, Action1.class) : new FilterErrorAction(presenter);
    }

    /**
     * The cast to Throwable fails with ClassCastException if a non-Throwable value is ever passed.
     */
    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "bf6d8fa79a627bc151529da25c26a6b2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "bf6d8fa79a627bc151529da25c26a6b2", new Class[]{Object.class}, Void.TYPE);
        } else {
            CinemaListByMoviePresenter.showFilterError(this.presenter, (Throwable) obj);
        }
    }
}
