/*
 * Forwards each LoadResult emitted by a paging stream to MovieUpcomingDelegate.onPagesLoaded,
 * together with the delegate given at construction. Both the static factory and `call` check
 * PatchProxy first, so a registered patch can replace either one. When that happens, `call`
 * returns early without forwarding anything.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.pages.LoadResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Bridges the pager's result stream to MovieUpcomingDelegate.onPagesLoaded. It holds the delegate
 * strongly, so the delegate stays reachable as long as the subscription is alive.
 */
public final class PagesLoadedAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieUpcomingDelegate delegate;

    public PagesLoadedAction(MovieUpcomingDelegate delegate) {
        this.delegate = delegate;
    }

    public static rx.functions.Action1 of(MovieUpcomingDelegate delegate) {
        // Returns a new instance on every call unless a patch supplies the result, so two
        // subscriptions never share one action object.
        return PatchProxy.isSupport(new Object[]{delegate}, null, patchRedirect, true, "8bc15075dd8f5378e28062ab87ecad1f", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{delegate}, null, patchRedirect, true, "8bc15075dd8f5378e28062ab87ecad1f", new Class[]{MovieUpcomingDelegate.class}, rx.functions.Action1.class) : new PagesLoadedAction(delegate);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "2145df8b978871a2d64151aa9cdb51ec", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "2145df8b978871a2d64151aa9cdb51ec", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException for any emitted item that is not a LoadResult.
        MovieUpcomingDelegate.onPagesLoaded(this.delegate, (LoadResult) obj);
    }
}
