/*
 * An RxJava Action1 that casts each emitted item to MovieRecordCount and passes it, with the
 * MovieInfoView stored at creation, to the static MovieInfoView.showShareCount. create binds the
 * view when the subscription is set up, and the count is applied when the item arrives.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieRecordCountAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieInfoView movieInfoView;

    public MovieRecordCountAction(MovieInfoView movieInfoView) {
        this.movieInfoView = movieInfoView;
    }

    public static rx.functions.Action1 create(MovieInfoView movieInfoView) {
        // When a Robust patch is registered for this factory, PatchProxy runs it and returns its
        // result instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "4c9d6e6f974d1aa3cd72c5a9e0503e15", 4611686018427387904L, new Class[]{MovieInfoView.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "4c9d6e6f974d1aa3cd72c5a9e0503e15", new Class[]{MovieInfoView.class}, rx.functions.Action1.class);
        }
        return new MovieRecordCountAction(movieInfoView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3ed6fad413bc79537550d18df0e0f3fc", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3ed6fad413bc79537550d18df0e0f3fc", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The item must be a MovieRecordCount. Any other type throws ClassCastException instead of
        // updating the view.
        MovieInfoView.showShareCount(this.movieInfoView, (MovieRecordCount) obj);
    }
}
