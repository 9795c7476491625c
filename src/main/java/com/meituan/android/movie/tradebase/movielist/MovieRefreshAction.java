/*
 * Casts each item it receives to Movie and passes it, with the stored delegate, to the static
 * MovieUpcomingDelegate.onMovieButtonClicked. Both create and call check PatchProxy through
 * changeQuickRedirect first, returning early when a replacement handles the call.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MovieRefreshAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only by the constructor and handed to the static handler on each call.
     */
    private final MovieUpcomingDelegate presenter;

    public MovieRefreshAction(final MovieUpcomingDelegate delegate) {
        this.presenter = delegate;
    }

    public static Action1 create(final MovieUpcomingDelegate delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, null, changeQuickRedirect, true, "e165d8b270fcafa76c397dc90c1ef565", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class}, Action1.class)) {
            return (Action1)PatchProxy.accessDispatch(new Object[]{delegate}, null, changeQuickRedirect, true, "e165d8b270fcafa76c397dc90c1ef565", new Class[]{MovieUpcomingDelegate.class}, Action1.class);
        }
        return new MovieRefreshAction(delegate);
    }

    @Override
    public void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "6bf52c430049be9b6e82a12db2ab051b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "6bf52c430049be9b6e82a12db2ab051b", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieUpcomingDelegate.onMovieButtonClicked(this.presenter, (Movie)o);
    }
}
