/*
 * Contract adding a single callback, onMovieReceived, on top of MovieBaseView.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.model.Movie;

public interface MovieShowCallback extends MovieBaseView {

    void onMovieReceived(Movie movie);
}
