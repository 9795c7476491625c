/*
 * Forwards each value emitted to this RxJava Action1 to the static
 * ByMovieCinemaListPage.onCinemaEvent, together with the page it was created for. The emitted
 * value is treated as a CinemaPoiPage. The static create factory and call both let a Robust patch
 * replace their body when PatchProxy reports support.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.cinema.model.CinemaPoiPage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ModelAction implements Action1 {

    // Robust patch redirect; when a patch supports a method, the call is dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The page that receives the loaded cinema data, fixed for the life of this action.
     */
    private final ByMovieCinemaListPage withCinemaPage;

    public ModelAction(ByMovieCinemaListPage withCinemaPage) {
        this.withCinemaPage = withCinemaPage;
    }

    public static Action1 create(ByMovieCinemaListPage withCinemaPage) {
        if (PatchProxy.isSupport(new Object[]{withCinemaPage}, null, changeQuickRedirect, true, "62583fe8ce85a4f4bbe5e54f8f3b7a3d", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{withCinemaPage}, null, changeQuickRedirect, true, "62583fe8ce85a4f4bbe5e54f8f3b7a3d", new Class[]{ByMovieCinemaListPage.class}, Action1.class);
        }
        return new ModelAction(withCinemaPage);
    }

    @Override
    public void call(Object obj) {
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "28770890f81d6784dbd20aae96d4559d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // The cast means any emitted value that is not a CinemaPoiPage throws
            // ClassCastException here. A null value passes the cast and reaches the handler as
            // null.
            ByMovieCinemaListPage.onCinemaEvent(this.withCinemaPage, (CinemaPoiPage) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "28770890f81d6784dbd20aae96d4559d", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
