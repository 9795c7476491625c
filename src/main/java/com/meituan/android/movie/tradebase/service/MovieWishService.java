/*
 * Adds and removes a movie from the user's wish list over HTTP through the MovieWishApi endpoints.
 * addWish first obtains a fingerprint, then flat-maps into requestWish, which builds the form
 * fields from the service's user id, token, version name and client type. cancelWish sends a
 * DELETE with only the movie id. Both results pass through the base class's data extractor to
 * unwrap the MovieResponseAdapter. As in the rest of the package, each method defers to a
 * PatchProxy patch through redirect when one is installed.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWish;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;
import java.util.TreeMap;

public class MovieWishService extends ServiceProxyFactory<MovieWishService.MovieWishApi> {
    public static ChangeQuickRedirect redirect;

    public interface MovieWishApi {
        /**
         * The movie id goes in the query string because this DELETE carries no form body.
         */
        @DELETE("/mmdb/v1/wish.json")
        rx.Observable<MovieResponseAdapter<MovieWish>> cancelMovieWish(@Query("movieId") long movieId);

        /**
         * FormUrlEncoded together with FieldMap sends every map entry as a key=value pair of the
         * POST body.
         */
        @FormUrlEncoded
        @POST("/mmdb/v1/wish.json")
        rx.Observable<MovieResponseAdapter<MovieWish>> wishMovie(@FieldMap Map<String, String> map);
    }

    /**
     * Builds a fresh MovieWishService on every call, taking the facade currently held by
     * MovieRetrofitFacadeHolder; nothing is cached between calls.
     */
    public static MovieWishService getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "f7d8972d3af6b9ededc0f324c79739e9", 4611686018427387904L, new Class[0], MovieWishService.class) ? (MovieWishService) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "f7d8972d3af6b9ededc0f324c79739e9", new Class[0], MovieWishService.class) : new MovieWishService(MovieRetrofitFacadeHolder.getFacade());
    }

    public MovieWishService(IMovieRetrofitFacade iMovieRetrofitFacade) {
        super(iMovieRetrofitFacade, MovieWishApi.class);
        if (PatchProxy.isSupport(new Object[]{iMovieRetrofitFacade}, this, redirect, false, "6c785715cce6d75d2736f6a1786d0f4d", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iMovieRetrofitFacade}, this, redirect, false, "6c785715cce6d75d2736f6a1786d0f4d", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    /**
     * This is static and receives the service explicitly, so a Func1 such as WishMapper can call
     * it with a captured service and the fingerprint produced upstream.
     */
    public static rx.Observable requestWish(MovieWishService movieWishService, long movieId, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{movieWishService, new Long(movieId), fingerprint}, null, redirect, true, "70a0774014639c225837ca6ad9ad7d5b", 4611686018427387904L, new Class[]{MovieWishService.class, Long.TYPE, String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{movieWishService, new Long(movieId), fingerprint}, null, redirect, true, "70a0774014639c225837ca6ad9ad7d5b", new Class[]{MovieWishService.class, Long.TYPE, String.class}, rx.Observable.class);
        }
        // Form fields of the wish request, kept in key order
        TreeMap treeMap = new TreeMap();
        // A raw TreeMap is used, so the String-to-String typing expected by wishMovie is not
        // checked at compile time.
        treeMap.put("movieId", String.valueOf(movieId));
        treeMap.put("userId", String.valueOf(movieWishService.getUserId()));
        treeMap.put("token", movieWishService.getToken());
        treeMap.put("fingerprint", fingerprint);
        // The business field is always sent as the string form of the constant 2.
        treeMap.put("business", String.valueOf(2));
        treeMap.put("version", movieWishService.getVersionName());
        treeMap.put("clientType", movieWishService.getClientType());
        treeMap.put("deviceId", "");
        // Runs after every put, so it sees the complete field set just before the map is sent.
        movieWishService.removeEmptyValues(treeMap);
        // The form post and the response unwrapping happen only when the returned Observable is
        // subscribed.
        return ((MovieWishApi) movieWishService.getDefaultService()).wishMovie(treeMap).map(movieWishService.getDataExtractor());
    }

    public rx.Observable<MovieWish> addWish(long movieId) {
        // The fingerprint must arrive before the wish can be posted. flatMap keeps that order and
        // emits whatever the request emits. If fetchFingerprint fails, no wish request is made.
        return PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, redirect, false, "0bf1602c417bc162319a87750dc670f0", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, redirect, false, "0bf1602c417bc162319a87750dc670f0", new Class[]{Long.TYPE}, rx.Observable.class) : fetchFingerprint().flatMap(WishMapper.create(this, movieId));
    }

    public rx.Observable<MovieWish> cancelWish(long movieId) {
        // No fingerprint or user fields are sent here, so cancelling does not wait on
        // fetchFingerprint the way addWish does.
        return PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, redirect, false, "6563ef13d2bfa2b78855de83aa295681", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, redirect, false, "6563ef13d2bfa2b78855de83aa295681", new Class[]{Long.TYPE}, rx.Observable.class) : ((MovieWishApi) getDefaultService()).cancelMovieWish(movieId).map(getDataExtractor());
    }
}
