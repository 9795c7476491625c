/*
 * View contract for the wish screen. It joins host-class lookup, cinema selection, status, retry,
 * init and scroll intents, and its scroll intent uses the same LongRange type that
 * LatestTrailerAdapter emits on clicks.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWish;
import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.movielist.intent.ListInitIntent;
import com.meituan.android.movie.tradebase.movielist.intent.ListRetryIntent;
import com.meituan.android.movie.tradebase.movielist.intent.ListScrollIntent;
import com.meituan.android.movie.tradebase.movielist.intent.ListStatusIntent;

public interface MovieWishContract
    extends HostClassProvider, CinemaSelectionSource<Movie>, ListStatusIntent<Movie>, ListRetryIntent<Movie>,
    ListScrollIntent<MovieListPresenter.LongRange>,
    ListInitIntent<MovieListPresenter.MovieResult> {
  /**
   * Called with the wish data to display.
   */
  void showWish(MovieWish movieWish);

  /**
   * Called with the failure to show.
   */
  void showError(Throwable error);
}
