/*
 * Mirrors the nested JSON shape so deserialization can fill data.movies, and getMovieTrailerList
 * flattens that shape for callers.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the upcoming list: {"data": {"movies": [trailer, ...]}}.
 */
@Keep
public class MovieUpcomingTrailerListWrapper implements Serializable {
    @Keep
    public static class Data implements Serializable {
        public List<MovieLatestTrailer> movies;
    }

    public Data data;

    /** The trailers, or an empty list where the answer has none. */
    public List<MovieLatestTrailer> getMovieTrailerList() {
        // A missing level at either step gives a new empty list, so a caller that adds to it
        // leaves this object unchanged; otherwise the held list itself is returned.
        if (data == null || data.movies == null) {
            return new ArrayList<>();
        }
        return data.movies;
    }
}
