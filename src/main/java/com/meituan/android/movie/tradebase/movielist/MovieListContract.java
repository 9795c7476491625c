/*
 * View contract for a movie list that combines host-class lookup, cinema selection on a Movie,
 * list status updates and retry requests.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.movielist.intent.ListRetryIntent;
import com.meituan.android.movie.tradebase.movielist.intent.ListStatusIntent;

public interface MovieListContract
    extends HostClassProvider, CinemaSelectionSource<Movie>, ListStatusIntent<Movie>, ListRetryIntent<Movie> {
}
