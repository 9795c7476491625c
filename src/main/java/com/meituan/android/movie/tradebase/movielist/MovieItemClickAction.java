/*
 * Adapts an RxJava Action1 callback into a static call on MovieUpcomingDelegate, passing along the
 * stored delegate and the emitted item cast to Movie. Before running its own body, both the
 * factory `of` and `call` ask PatchProxy whether `patchRedirect` holds a replacement. If one is
 * found, they hand off to it instead.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Turns each cinema-selection event from the adapter into MovieUpcomingDelegate.onMovieItemClicked
 * for the delegate it was built with.
 */
public final class MovieItemClickAction implements rx.functions.Action1 {
    /**
     * Shared by every instance and by the static factory; each PatchProxy check in this class
     * reads it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final MovieUpcomingDelegate delegate;

    public MovieItemClickAction(MovieUpcomingDelegate delegate) {
        this.delegate = delegate;
    }

    public static rx.functions.Action1 of(MovieUpcomingDelegate delegate) {
        // Builds a fresh instance on each call unless a patch supplies the result; nothing is
        // cached.
        return PatchProxy.isSupport(new Object[]{delegate}, null, patchRedirect, true, "cdf5f25b6b80058fdd53bd8662b6c6f8", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{delegate}, null, patchRedirect, true, "cdf5f25b6b80058fdd53bd8662b6c6f8", new Class[]{MovieUpcomingDelegate.class}, rx.functions.Action1.class) : new MovieItemClickAction(delegate);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "0ca80d48cd5faf0e6dcdee7141dca8ea", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "0ca80d48cd5faf0e6dcdee7141dca8ea", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException if the emitted item is not a Movie, so the upstream
        // stream must emit only Movie objects.
        MovieUpcomingDelegate.onMovieItemClicked(this.delegate, (Movie) obj);
    }
}
