/*
 * View contract that adds two things to MovieBaseView: building an Intent from a cinema, a movie
 * id and an extra string, and supplying an Rx transformer that keeps the element type.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import android.content.Intent;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.MovieBaseView;

public interface CinemaListByMovieProvider extends MovieBaseView {
    Intent createCinemaIntent(MovieCinema cinema, long movieId, String extra);

    <T> rx.Observable.Transformer<T, T> getTransformer();
}
