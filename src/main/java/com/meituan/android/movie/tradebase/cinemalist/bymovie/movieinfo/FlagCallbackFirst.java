/*
 * Implements MovieWishPresenter.ResultCallback for one MovieInfoView and passes the boolean result
 * to the static MovieInfoView.setShareVisibleFromLogin. It differs from FlagCallbackSecond only in
 * which MovieInfoView method receives the flag, so the factory a caller uses decides the
 * behaviour.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlagCallbackFirst implements MovieWishPresenter.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once at construction; every onResult call targets this same view.
     */
    private final MovieInfoView presenter;

    public FlagCallbackFirst(MovieInfoView movieInfoView) {
        this.presenter = movieInfoView;
    }

    public static MovieWishPresenter.ResultCallback create(MovieInfoView movieInfoView) {
        return PatchProxy.isSupport(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "34ecac3623ec40e167eccc3182a34ea8", 4611686018427387904L, new Class[]{MovieInfoView.class}, MovieWishPresenter.ResultCallback.class) ? (MovieWishPresenter.ResultCallback) PatchProxy.accessDispatch(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "34ecac3623ec40e167eccc3182a34ea8", new Class[]{MovieInfoView.class}, MovieWishPresenter.ResultCallback.class) : new FlagCallbackFirst(movieInfoView);
    }

    @Override // com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieWishPresenter.ResultCallback
    public void onResult(boolean added) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array, while the
        // declared parameter type stays Boolean.TYPE. The local body runs only when isSupport
        // returns false.
        if (PatchProxy.isSupport(new Object[]{new Byte(added ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "e767c0d0fa26947b93e77812f0bcdcb2", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(added ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "e767c0d0fa26947b93e77812f0bcdcb2", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            MovieInfoView.setShareVisibleFromLogin(this.presenter, added);
        }
    }
}
