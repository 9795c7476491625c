/*
 * Click listener bound to one MovieInfoView that forwards every click, along with the clicked
 * View, to the static MovieInfoView.onInfoClicked. create is the factory, and its PatchProxy check
 * can return a different OnClickListener instead of a new ActionClickListener.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The MovieInfoView passed to the constructor. Because onInfoClicked is static, this instance
     * is handed to it as the first argument.
     */
    private final MovieInfoView presenter;

    public ActionClickListener(MovieInfoView movieInfoView) {
        this.presenter = movieInfoView;
    }

    public static View.OnClickListener create(MovieInfoView movieInfoView) {
        return PatchProxy.isSupport(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "714e1eaeade2636a460a472b82727d98", 4611686018427387904L, new Class[]{MovieInfoView.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "714e1eaeade2636a460a472b82727d98", new Class[]{MovieInfoView.class}, View.OnClickListener.class) : new ActionClickListener(movieInfoView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The local body runs only when isSupport returns false. Otherwise accessDispatch handles
        // the click and onInfoClicked is not reached from here.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "32b7a2a3a2bea038ef722be96f757e61", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "32b7a2a3a2bea038ef722be96f757e61", new Class[]{View.class}, Void.TYPE);
        } else {
            MovieInfoView.onInfoClicked(this.presenter, view);
        }
    }
}
