/*
 * Click listener holding one MovieInfoView that forwards every click and its View to the static
 * MovieInfoView.onShareClicked. create is the factory, and it is subject to the same PatchProxy
 * redirection as the click handler.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondaryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view given to the constructor; it is handed to onShareClicked as the first argument
     * because that method is static.
     */
    private final MovieInfoView presenter;

    public SecondaryClickListener(MovieInfoView movieInfoView) {
        this.presenter = movieInfoView;
    }

    public static View.OnClickListener create(MovieInfoView movieInfoView) {
        return PatchProxy.isSupport(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "e3780d65be9d7b4005e50bb2c80091d8", 4611686018427387904L, new Class[]{MovieInfoView.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "e3780d65be9d7b4005e50bb2c80091d8", new Class[]{MovieInfoView.class}, View.OnClickListener.class) : new SecondaryClickListener(movieInfoView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "162e36b63717fa2482cc1bc0947b66f6", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            // When isSupport is true, the redirected body runs instead and onShareClicked is not
            // called from here.
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "162e36b63717fa2482cc1bc0947b66f6", new Class[]{View.class}, Void.TYPE);
        } else {
            MovieInfoView.onShareClicked(this.presenter, view);
        }
    }
}
