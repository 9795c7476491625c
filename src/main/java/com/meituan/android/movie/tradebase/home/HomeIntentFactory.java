/*
 * Declares a MovieBaseView hook that builds the Android Intent for opening a given MovieCinema.
 */
package com.meituan.android.movie.tradebase.home;

import android.content.Intent;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.MovieBaseView;

public interface HomeIntentFactory extends MovieBaseView {
    Intent createCinemaIntent(MovieCinema movieCinema);
}
