/*
 * Groups what a home slides screen emits and accepts. It emits streams of cinema selections, movie
 * clicks and more clicks that carry no payload. It accepts calls to show an error, cinema filter
 * info or a list of movies, and it also extends HostClassProvider.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.home.intent.MoreClickSource;
import com.meituan.android.movie.tradebase.home.intent.MovieClickSource;
import com.meituan.android.movie.tradebase.model.Movie;

import java.util.List;

public interface MovieHomeSlidesContract extends HostClassProvider, CinemaSelectionSource<MovieCinema>, MovieClickSource<Movie>, MoreClickSource<Void> {
    void showError(Throwable error);

    void showFilterInfo(MovieCinemaFilterInfo movieCinemaFilterInfo);

    void showMovies(List<Movie> list);
}
