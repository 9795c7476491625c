/*
 * Declares what a by-movie cinema list screen must display: a movie, an id, filter info, show
 * dates and four separate error callbacks that each take a Throwable. It also extends IdProvider,
 * HostClassProvider, CinemaSelectionSource over MovieCinema and PayCompleteIntent over Long.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.cinema.model.MovieShowDate;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.intent.IdProvider;
import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pay.intent.PayCompleteIntent;

import java.util.List;

public interface CinemaListView extends IdProvider, HostClassProvider, CinemaSelectionSource<MovieCinema>, PayCompleteIntent<Long> {

    void showMovie(Movie movie);

    /**
     * The parameter is a primitive long, so callers cannot pass null.
     */
    void showCinemaId(long movieId);

    void showFilterInfo(MovieCinemaFilterInfo info);

    void showShowDates(List<MovieShowDate> showDateList);

    void showError(Throwable t);
    
    void showListError(Throwable t);
    
    void showFilterError(Throwable t);
    
    void showPayError(Throwable t);
}
