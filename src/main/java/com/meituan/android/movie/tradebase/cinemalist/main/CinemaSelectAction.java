/*
 * Turns a cinema selection into a call on CinemaListPagePresenter. Each item it receives is cast
 * to MovieCinema and passed, with the owner captured at creation, to the static openCinema method.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Click callback for a cinema item; forwards the clicked MovieCinema to
 * CinemaListPagePresenter.onCinemaClicked.
 */
public final class CinemaSelectAction implements Action1 {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The page presenter that every call is forwarded to; fixed at construction and never
     * replaced.
     */
    private final CinemaListPagePresenter owner;

    public CinemaSelectAction(CinemaListPagePresenter owner) {
        this.owner = owner;
    }

    /**
     * Factory for places that expect an Action1. Unless a patch supplies the result, each call
     * returns a new instance bound to the given owner.
     */
    public static Action1 create(CinemaListPagePresenter owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "47ddb879eedb4e9291580bf3270a36ce", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "47ddb879eedb4e9291580bf3270a36ce", new Class[]{CinemaListPagePresenter.class}, Action1.class);
        }
        return new CinemaSelectAction(owner);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1e3156acc34711a3e269770feb1088eb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1e3156acc34711a3e269770feb1088eb", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-null item that is not a MovieCinema throws ClassCastException here; a null item
        // passes the cast and reaches openCinema as null.
        CinemaListPagePresenter.openCinema(this.owner, (MovieCinema) obj);
    }
}
