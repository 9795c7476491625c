/*
 * Click listener carrying a MovieInfoView, a Movie and an int position, all captured at creation
 * and passed with the clicked View to the static MovieInfoView.onScoreClicked. The position is a
 * snapshot, so if the list shifts after binding, the value handed on is still the one given to
 * create.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PositionedMovieClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Movie movie;
    private final MovieInfoView presenter;
    /**
     * Stored as given with no range check. For example, create(view, movie, 3) makes every later
     * click report 3.
     */
    private final int position;

    public PositionedMovieClickListener(MovieInfoView movieInfoView, Movie movie, int i) {
        this.presenter = movieInfoView;
        this.movie = movie;
        this.position = i;
    }

    public static View.OnClickListener create(MovieInfoView movieInfoView, Movie movie, int i) {
        // The int is boxed as Integer for the PatchProxy argument array, while Integer.TYPE
        // records the primitive parameter type.
        return PatchProxy.isSupport(new Object[]{movieInfoView, movie, new Integer(i)}, null, changeQuickRedirect, true, "673c3e95c59cb07d342ddf23a0c52f5c", 4611686018427387904L, new Class[]{MovieInfoView.class, Movie.class, Integer.TYPE}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieInfoView, movie, new Integer(i)}, null, changeQuickRedirect, true, "673c3e95c59cb07d342ddf23a0c52f5c", new Class[]{MovieInfoView.class, Movie.class, Integer.TYPE}, View.OnClickListener.class) : new PositionedMovieClickListener(movieInfoView, movie, i);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "5373cb6a893322a9a59e187cfa42ba81", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "5373cb6a893322a9a59e187cfa42ba81", new Class[]{View.class}, Void.TYPE);
        } else {
            MovieInfoView.onScoreClicked(this.presenter, this.movie, this.position, view);
        }
    }
}
