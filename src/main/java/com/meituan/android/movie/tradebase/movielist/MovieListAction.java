/*
 * Receives items from an RxJava stream, casts each to Movie and passes it to the static
 * MovieUpcomingDelegate.onMovieDetailClicked with the delegate captured at construction. As in the
 * other actions, create and call let PatchProxy run a replacement registered through
 * changeQuickRedirect before doing their own work.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MovieListAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; the same delegate receives every item this action handles.
     */
    private final MovieUpcomingDelegate presenter;

    public MovieListAction(final MovieUpcomingDelegate delegate) {
        this.presenter = delegate;
    }

    public static Action1 create(final MovieUpcomingDelegate delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, null, changeQuickRedirect, true, "2befaa4d7e4493d296c2b91a28d7eb66", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class}, Action1.class)) {
            return (Action1)PatchProxy.accessDispatch(new Object[]{delegate}, null, changeQuickRedirect, true, "2befaa4d7e4493d296c2b91a28d7eb66", new Class[]{MovieUpcomingDelegate.class}, Action1.class);
        }
        return new MovieListAction(delegate);
    }

    @Override
    public void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "67f2d465e09043794f15fa4f0e2f6453", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "67f2d465e09043794f15fa4f0e2f6453", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The presenter is passed explicitly because the handler is static on MovieUpcomingDelegate.
        MovieUpcomingDelegate.onMovieDetailClicked(this.presenter, (Movie)o);
    }
}
