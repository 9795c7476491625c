/*
 * Fetches a movie's trailer list and reports a trailer play, each as an rx.Single. The Api
 * interface declares the two HTTP endpoints. The ServiceProxyFactory base is given the facade and
 * Api.class in the constructor, and its getDefaultService result is cast to Api for both calls.
 * fetchTrailers passes the wrapper response through the base's getDataExtractor before converting
 * it, while reportPlayRecord returns the MoviePlayCount response as it arrives.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.model.MoviePlayCount;
import com.meituan.android.movie.tradebase.trailer.MovieTrailer;
import com.meituan.android.movie.tradebase.trailer.MovieTrailerListWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MovieTrailerService extends ServiceProxyFactory<MovieTrailerService.Api> {
    public static ChangeQuickRedirect redirect;

    public interface Api {
        // Trailer lists are served from cache when available, kept for five minutes
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5)
        @Cache(CachePolicy.PREFER_CACHE)
        @GET("/mmdb/movie/{movieId}/videos.json")
        rx.Observable<MovieTrailerListWrapper> getTrailers(@Path("movieId") long movieId);

        /**
         * Both ids go into the query string. For example, movieId 42 and videoId 7 give a request
         * for this path with movieId=42&videoId=7. This endpoint declares no cache or expiration
         * annotation.
         */
        @GET("/mmdb/movie/video/count/plus.json")
        rx.Observable<MoviePlayCount> reportTrailerPlayRecord(@Query("movieId") long movieId, @Query("videoId") long videoId);
    }

    public MovieTrailerService(IMovieRetrofitFacade iMovieRetrofitFacade) {
        super(iMovieRetrofitFacade, Api.class);
        // Java requires the super call to come first, so a patch here runs only after the base
        // class has been set up and cannot skip that setup.
        if (PatchProxy.isSupport(new Object[]{iMovieRetrofitFacade}, this, redirect, false, "068b6d532e9d10d1039152014f90a4d4", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iMovieRetrofitFacade}, this, redirect, false, "068b6d532e9d10d1039152014f90a4d4", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    public rx.Single<ArrayList<MovieTrailer>> fetchTrailers(long movieId) {
        // toSingle requires the Observable to emit exactly one item. An empty response signals
        // NoSuchElementException and more than one item signals IllegalArgumentException to the
        // Single's subscriber. The movieId is boxed with new Long only so it can travel in the
        // patch argument array.
        return PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, redirect, false, "3a5f0c2ac53d4ee52f154134d011790d", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Single.class) ? (rx.Single) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, redirect, false, "3a5f0c2ac53d4ee52f154134d011790d", new Class[]{Long.TYPE}, rx.Single.class) : ((Api) getDefaultService()).getTrailers(movieId).map(getDataExtractor()).toSingle();
    }

    public rx.Single<MoviePlayCount> reportPlayRecord(long movieId, long videoId) {
        // Unlike fetchTrailers, no data extractor is applied, so subscribers receive the
        // MoviePlayCount object itself. The same one-item rule of toSingle applies.
        return PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(videoId)}, this, redirect, false, "e6ad1d6601e4efa3fb35d4352903daa5", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, rx.Single.class) ? (rx.Single) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(videoId)}, this, redirect, false, "e6ad1d6601e4efa3fb35d4352903daa5", new Class[]{Long.TYPE, Long.TYPE}, rx.Single.class) : ((Api) getDefaultService()).reportTrailerPlayRecord(movieId, videoId).toSingle();
    }
}
