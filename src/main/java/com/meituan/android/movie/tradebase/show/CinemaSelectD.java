/*
 * Acts as an RxJava Action1 that casts each emitted value to MovieCinema and delivers it, with the
 * stored presenter, to the static MovieShowPresenter.onMemberCardCellClick.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaSelectD implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once and never reassigned, so every delivered value goes to this presenter.
     */
    private final MovieShowPresenter presenter;

    public CinemaSelectD(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // When PatchProxy reports a patch, its returned Action1 is used; otherwise a new
        // CinemaSelectD wraps the presenter.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "201e0bb98049c59746d65aced25130fb", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "201e0bb98049c59746d65aced25130fb", new Class[]{MovieShowPresenter.class}, Action1.class) : new CinemaSelectD(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        // Patched code takes over call entirely, including handling of the emitted value.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "08bacc09f798ab9158baa35bdaf533d9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "08bacc09f798ab9158baa35bdaf533d9", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A ClassCastException here means the stream emitted something other than a MovieCinema.
        MovieShowPresenter.onMemberCardCellClick(this.presenter, (MovieCinema) obj);
    }
}
