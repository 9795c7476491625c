/*
 * Turns a selected MovieCinema, delivered through an RxJava Action1, into a call to
 * ByMovieCinemaListPage.onCinemaSelected for the page captured at construction. Instances come
 * from create, which returns PatchProxy's result instead when redirectSlot supports the call.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaSelectAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirectSlot;
    /**
     * Final and assigned only in the constructor, so every call on one instance targets the same
     * page.
     */
    private final ByMovieCinemaListPage fragment;

    public CinemaSelectAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "31eaa6c6a766ce1e8106d6b394d2d8c4", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "31eaa6c6a766ce1e8106d6b394d2d8c4", new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class);
        } else {
            return new CinemaSelectAction(fragment);
        }
    }

    @Override
    public void call(final Object arg) {
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "b2ecb313b17bcb07cbfb18a8476a9645", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "b2ecb313b17bcb07cbfb18a8476a9645", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MovieCinema throws ClassCastException; null reaches
            // onCinemaSelected as null.
            ByMovieCinemaListPage.onCinemaSelected(fragment, (MovieCinema) arg);
        }
    }
}
