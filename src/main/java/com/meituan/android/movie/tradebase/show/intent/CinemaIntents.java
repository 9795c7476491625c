/*
 * Declares five MovieCinema streams, one each for detail, favorite, map, selection and share
 * actions.
 */
package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

public interface CinemaIntents {
    rx.Observable<MovieCinema> cinemaDetail();

    rx.Observable<MovieCinema> cinemaFavorite();

    rx.Observable<MovieCinema> cinemaMap();

    rx.Observable<MovieCinema> cinemaSelected();

    rx.Observable<MovieCinema> cinemaShare();
}
