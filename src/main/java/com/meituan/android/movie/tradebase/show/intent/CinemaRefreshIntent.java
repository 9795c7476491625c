/*
 * Declares a stream of MovieCinema values for refreshing cinemas, plus the inherited
 * HostClassProvider contract.
 */
package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.HostClassProvider;

public interface CinemaRefreshIntent extends HostClassProvider {
    rx.Observable<MovieCinema> cinemas();
}
