/*
 * Click listener that binds one trailer to its adapter. create builds it during bindHolder, and
 * onClick forwards to LatestTrailerAdapter.onTrailerClick, which emits the trailer's movie id and
 * video id on the adapter's click stream.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.view.View;

import com.meituan.android.movie.tradebase.model.MovieLatestTrailer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrailerClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, captured at bind time, so this listener always reports the same adapter and trailer.
     */
    private final LatestTrailerAdapter adapter;
    private final MovieLatestTrailer trailer;

    public TrailerClickListener(LatestTrailerAdapter latestTrailerAdapter, MovieLatestTrailer movieLatestTrailer) {
        this.adapter = latestTrailerAdapter;
        this.trailer = movieLatestTrailer;
    }

    /**
     * Factory used by bindHolder. The PatchProxy check may supply a different listener in place of
     * a new instance.
     */
    public static View.OnClickListener create(LatestTrailerAdapter latestTrailerAdapter, MovieLatestTrailer movieLatestTrailer) {
        if(PatchProxy.isSupport(new Object[]{latestTrailerAdapter, movieLatestTrailer}, (Object) null, changeQuickRedirect, true, "37c67d70f3dd15a4ce1ac6fbce036b62", 4611686018427387904L, new Class[]{LatestTrailerAdapter.class, MovieLatestTrailer.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{latestTrailerAdapter, movieLatestTrailer}, (Object) null, changeQuickRedirect, true, "37c67d70f3dd15a4ce1ac6fbce036b62", new Class[]{LatestTrailerAdapter.class, MovieLatestTrailer.class}, View.OnClickListener.class);
        }
        return new TrailerClickListener(latestTrailerAdapter, movieLatestTrailer);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "be9174dc095f4a60c007f58ca1885dde", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "be9174dc095f4a60c007f58ca1885dde", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is passed along, although only the adapter and trailer decide what
            // is emitted.
            LatestTrailerAdapter.onTrailerClick(this.adapter, this.trailer, view);
        }
    }
}
