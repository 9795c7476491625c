/*
 * Adapts MovieWishPresenter.createWishRequest to an Rx Func1, fixing the presenter, city id and
 * movie id at construction so that a stream of Long values can be mapped to its results.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

public final class MovieInfoTimeMapper implements rx.functions.Func1 {

    private final MovieWishPresenter source;
    private final int cityId;
    private final long movieId;

    public MovieInfoTimeMapper(MovieWishPresenter source, int cityId, long movieId) {
        this.source = source;
        this.cityId = cityId;
        this.movieId = movieId;
    }

    public static rx.functions.Func1 create(MovieWishPresenter source, int cityId, long movieId) {
        return new MovieInfoTimeMapper(source, cityId, movieId);
    }

    @Override
    public Object call(Object t1) {
        // Input that is not a Long throws ClassCastException.
        return MovieWishPresenter.createWishRequest(source, cityId, movieId, (Long) t1);
    }
}
