/*
 * Forwards clicks on a loading layout's error view to the cinema detail activity the listener was
 * created for. create wraps the activity. onClick passes that activity and the clicked layout to
 * MovieCinemaDetailActivity.dispatchErrorLayoutClick, where the handling happens. Both methods
 * check for a Robust patch first and skip their body when one takes the call.
 */
package com.calrevex.trade.cinema;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingLayoutListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Keeps the activity reachable as long as the loading layout holds this listener.
     */
    private final MovieCinemaDetailActivity activity;

    public LoadingLayoutListener(MovieCinemaDetailActivity movieCinemaDetailActivity) {
        this.activity = movieCinemaDetailActivity;
    }

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(MovieCinemaDetailActivity movieCinemaDetailActivity) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaDetailActivity}, null, redirect, true, "534f0f0d120556896f8b97013d60c9aa", 4611686018427387904L, new Class[]{MovieCinemaDetailActivity.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)) {
            return (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{movieCinemaDetailActivity}, null, redirect, true, "534f0f0d120556896f8b97013d60c9aa", new Class[]{MovieCinemaDetailActivity.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class);
        }
        return new LoadingLayoutListener(movieCinemaDetailActivity);
    }

    @Override
    public void onClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{movieLoadingLayoutBase}, this, redirect, false, "3fb853420592d5642ad572291297b69c", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieLoadingLayoutBase}, this, redirect, false, "3fb853420592d5642ad572291297b69c", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        // The activity is passed explicitly because this listener is a separate class, not an
        // inner class with access to it.
        MovieCinemaDetailActivity.dispatchErrorLayoutClick(this.activity, movieLoadingLayoutBase);
    }
}
