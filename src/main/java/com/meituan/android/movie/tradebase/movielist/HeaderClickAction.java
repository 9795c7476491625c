/*
 * An RxJava Action1 that casts each emitted item to LongRange and passes it with the stored
 * adapter to the static MovieUpcomingListAdapter.emitWishEvent. Both the factory and call first
 * give PatchProxy, via changeQuickRedirect, the chance to take over the call.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.movielist.MovieListPresenter.LongRange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class HeaderClickAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The adapter is fixed by the constructor and shared by every call this action receives.
     */
    private final MovieUpcomingListAdapter adapter;

    public HeaderClickAction(final MovieUpcomingListAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(final MovieUpcomingListAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, null, changeQuickRedirect, true, "ef164a7df2043be9b6962f7b132773bc", 4611686018427387904L, new Class[]{MovieUpcomingListAdapter.class}, Action1.class)) {
            return (Action1)PatchProxy.accessDispatch(new Object[]{adapter}, null, changeQuickRedirect, true, "ef164a7df2043be9b6962f7b132773bc", new Class[]{MovieUpcomingListAdapter.class}, Action1.class);
        }
        return new HeaderClickAction(adapter);
    }

    @Override
    public void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "21a5b051695ca47c1b493b8dc1e7346f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "21a5b051695ca47c1b493b8dc1e7346f", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieUpcomingListAdapter.emitWishEvent(this.adapter, (LongRange)o);
    }
}
