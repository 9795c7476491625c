/*
 * Forwards each MovieCinema emitted to this RxJava Action1 to the static
 * MovieShowPresenter.onDealCellClick, with the presenter captured by the constructor as the
 * explicit first argument.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaSelectC implements Action1 {
    /**
     * PatchProxy checks this at the start of each method here to route to patched code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;

    public CinemaSelectC(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // No caching: every unpatched call builds a separate handler around the given presenter.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "54a98b0b1d8c927a1db5f04f7e6c372c", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "54a98b0b1d8c927a1db5f04f7e6c372c", new Class[]{MovieShowPresenter.class}, Action1.class) : new CinemaSelectC(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c723d359ebda8083769c4cbdc149b3e5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c723d359ebda8083769c4cbdc149b3e5", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The presenter method receives the cast value unchanged; a null emission arrives as null.
        MovieShowPresenter.onDealCellClick(this.presenter, (MovieCinema) obj);
    }
}
