/*
 * Bridges the loading layout's error-click callback to the trailer activity: create wraps a
 * MovieTrailerActivity in a listener, and onClick hands that activity and the clicked layout to
 * the static MovieTrailerActivity.onRetryClick. Both methods first ask PatchProxy whether a patch
 * is registered through changeQuickRedirect and, if so, run the patched version instead of the
 * local body.
 */
package com.calrevex.trade.trailer;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrailerLoadingListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {

    /**
     * Patch hook shared by every instance; create and onClick pass it to PatchProxy to decide
     * whether to dispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieTrailerActivity activity;

    public TrailerLoadingListener(MovieTrailerActivity activity) {
        this.activity = activity;
    }

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(MovieTrailerActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "e5fb586c1b4fb053873049ba5d810cd2", 4611686018427387904L, new Class[]{MovieTrailerActivity.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)) {
            return (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "e5fb586c1b4fb053873049ba5d810cd2", new Class[]{MovieTrailerActivity.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class);
        }
        return new TrailerLoadingListener(activity);
    }

    @Override
    public void onClick(MovieLoadingLayoutBase errorLayout) {
        if (PatchProxy.isSupport(new Object[]{errorLayout}, this, changeQuickRedirect, false, "a934a2ea2b07426c560e6eb1bc34f42b", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorLayout}, this, changeQuickRedirect, false, "a934a2ea2b07426c560e6eb1bc34f42b", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // With no patch, the retry handling lives in the activity, which receives the layout
            // that was clicked.
            MovieTrailerActivity.onRetryClick(activity, errorLayout);
        }
    }
}
