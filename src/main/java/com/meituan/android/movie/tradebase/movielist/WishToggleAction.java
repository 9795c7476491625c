/*
 * An RxJava Action1 that casts each emitted item to LongRange and passes it, with the delegate
 * kept in hotsDelegate, to the static MovieUpcomingDelegate.onPreviewClicked. Like the other
 * actions, create and call first let PatchProxy, through changeQuickRedirect, replace their own
 * logic.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.movielist.MovieListPresenter.LongRange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class WishToggleAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every call routes to this one delegate.
     */
    private final MovieUpcomingDelegate hotsDelegate;

    public WishToggleAction(final MovieUpcomingDelegate delegate) {
        this.hotsDelegate = delegate;
    }

    public static Action1 create(final MovieUpcomingDelegate delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, null, changeQuickRedirect, true, "7d91ba2bde2ebba1675ecf91b172c4f1", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class}, Action1.class)) {
            return (Action1)PatchProxy.accessDispatch(new Object[]{delegate}, null, changeQuickRedirect, true, "7d91ba2bde2ebba1675ecf91b172c4f1", new Class[]{MovieUpcomingDelegate.class}, Action1.class);
        }
        return new WishToggleAction(delegate);
    }

    @Override
    public void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "10c2b7f39da43e5f708b6d26809d6e6d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "10c2b7f39da43e5f708b6d26809d6e6d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieUpcomingDelegate.onPreviewClicked(this.hotsDelegate, (LongRange)o);
    }
}
