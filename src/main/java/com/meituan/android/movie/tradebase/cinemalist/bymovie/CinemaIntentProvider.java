/*
 * Combines MovieBaseView with two factory methods. One host object therefore serves as the view
 * and also supplies the navigation intents and the Long-to-Long stream transformer.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import android.content.Intent;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.MovieBaseView;

import rx.Observable;

/**
 * The host of the cinemas-by-movie page: it makes the intent that opens a cinema's showtimes for
 * the movie, and the transformer that the page's movie id stream goes through (for example, login).
 */
public interface CinemaIntentProvider extends MovieBaseView {
    Intent createIntent(MovieCinema cinema, long movieId, String date);

    Observable.Transformer<Long, Long> transformer();
}
