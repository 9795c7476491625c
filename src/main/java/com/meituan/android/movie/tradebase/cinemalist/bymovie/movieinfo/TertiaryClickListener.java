/*
 * Click listener holding one MovieInfoView that passes each click and the clicked View to the
 * static MovieInfoView.onPosterClicked. Apart from the target method, it is built like
 * ActionClickListener and SecondaryClickListener.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TertiaryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor. When PatchProxy does not redirect, create returns a new
     * listener on each call, so two calls yield distinct objects even for the same view.
     */
    private final MovieInfoView presenter;

    public TertiaryClickListener(MovieInfoView movieInfoView) {
        this.presenter = movieInfoView;
    }

    public static View.OnClickListener create(MovieInfoView movieInfoView) {
        return PatchProxy.isSupport(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "ec9e998c7daac2a94dcc4e1772715ebf", 4611686018427387904L, new Class[]{MovieInfoView.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "ec9e998c7daac2a94dcc4e1772715ebf", new Class[]{MovieInfoView.class}, View.OnClickListener.class) : new TertiaryClickListener(movieInfoView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f60615ecf55057f5412c17e6557c1625", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f60615ecf55057f5412c17e6557c1625", new Class[]{View.class}, Void.TYPE);
        } else {
            MovieInfoView.onPosterClicked(this.presenter, view);
        }
    }
}
