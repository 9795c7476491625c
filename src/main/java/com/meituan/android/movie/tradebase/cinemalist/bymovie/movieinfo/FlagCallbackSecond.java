/*
 * Implements MovieWishPresenter.ResultCallback for one MovieInfoView and routes the result flag to
 * the static MovieInfoView.setShareVisibleForced. It mirrors FlagCallbackFirst, which sends the
 * same flag to setShareVisibleFromLogin instead.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlagCallbackSecond implements MovieWishPresenter.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once at construction; every onResult call targets this same view.
     */
    private final MovieInfoView presenter;

    public FlagCallbackSecond(MovieInfoView movieInfoView) {
        this.presenter = movieInfoView;
    }

    public static MovieWishPresenter.ResultCallback create(MovieInfoView movieInfoView) {
        return PatchProxy.isSupport(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "42dcfe5ca52003593d173d4b703d7a5c", 4611686018427387904L, new Class[]{MovieInfoView.class}, MovieWishPresenter.ResultCallback.class) ? (MovieWishPresenter.ResultCallback) PatchProxy.accessDispatch(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "42dcfe5ca52003593d173d4b703d7a5c", new Class[]{MovieInfoView.class}, MovieWishPresenter.ResultCallback.class) : new FlagCallbackSecond(movieInfoView);
    }

    @Override // com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieWishPresenter.ResultCallback
    public void onResult(boolean added) {
        // For true the PatchProxy argument array holds Byte 1, and for false Byte 0. When no
        // dispatch happens, the original boolean, not the byte, reaches setShareVisibleForced.
        if (PatchProxy.isSupport(new Object[]{new Byte(added ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "d9c1a39709fe5c404c3521c0b9283978", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(added ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "d9c1a39709fe5c404c3521c0b9283978", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            MovieInfoView.setShareVisibleForced(this.presenter, added);
        }
    }
}
