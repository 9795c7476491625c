package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

/**
 * Streams of the cinema a user acted on, one per kind of action.
 */
public interface CinemaIntents {
    rx.d<MovieCinema> cinemaDetail();

    rx.d<MovieCinema> cinemaFavorite();

    rx.d<MovieCinema> cinemaMap();

    rx.d<MovieCinema> cinemaSelected();

    rx.d<MovieCinema> cinemaShare();
}
