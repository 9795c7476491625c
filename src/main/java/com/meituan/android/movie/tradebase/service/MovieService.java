/*
 * Exposes movie list, detail and id-mapping endpoints as Rx observables through
 * ServiceProxyFactory. Each public method picks a proxy (HTTPS or not, prefer-cache, or one built
 * with a custom Gson) and fills query values such as city, channel and token from the factory at
 * call time. Most methods then compose injectParams before unwrapping the MovieResponseAdapter
 * with getDataExtractor. Some results are narrowed further by function objects such as
 * HotsListExtractor, WrapperMovieExtractor, UpcomingTrailerListFunc and MostWishListFunc. No
 * method here moves responses to a particular scheduler.
 */
package com.meituan.android.movie.tradebase.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWrapper;
import com.meituan.android.movie.tradebase.home.MovieHotsList;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieLatestTrailer;
import com.meituan.android.movie.tradebase.model.MovieMostWishListWrapper;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.model.MovieUpcomingTrailerListWrapper;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 影片、排期接口
 *
 */
public class MovieService extends ServiceProxyFactory<MovieService.MovieApi> {

    public MovieService(IMovieRetrofitFacade movieRetrofitFacade) {
        super(movieRetrofitFacade, MovieApi.class);
    }

    /**
     * Registers the wish-list wrapper's own type adapter; in this class only getMostWishMovies
     * builds a proxy with it, and every other endpoint uses a proxy built without it.
     */
    private static final Gson gson3 = new GsonBuilder()
            .registerTypeAdapter(MovieMostWishListWrapper.class, new MovieMostWishListWrapper.MostWishListWrapperAdapter())
            .create();

    /**
     * 获取服务的实例
     */
    public static MovieService getInstance() {
        // Returns a new service on each call, bound to the facade held at that moment.
        return new MovieService(MovieRetrofitFacadeHolder.getFacade());
    }

    /**
     * The hot lists and the id mapping carry PREFER_CACHE with a five-minute expiry; detail,
     * trailer, wish and upcoming calls carry PREFER_NETWORK, with one hour for detail and five
     * minutes for the rest.
     */
    public interface MovieApi {

        /**
         * 热点影片列表数据
         *
         * @return 热点影片列表
         */
        @GET("/mmdb/movie/v3/list/hot.json")
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(value = 5, timeUnit = TimeUnit.MINUTES)
        Observable<MovieResponseAdapter<MovieHotsList>> getHotMovies(@QueryMap Map<String, String> params);

        /**
         * 下一页热点影片
         */
        @GET("/mmdb/movie/list/info.json")
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(value = 5, timeUnit = TimeUnit.MINUTES)
        Observable<MovieResponseAdapter<MovieHotsList>> getNextPageHotMovies(@QueryMap Map<String, String> params);

        /**
         * 影片详情信息接口
         *
         * @return 影片详情信息
         */
        @GET("/mmdb/movie/v5/{movie_id}.json")
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 1, timeUnit = TimeUnit.HOURS)
        Observable<MovieResponseAdapter<MovieWrapper>> getDetailedMovieInfo(@Path("movie_id") long movieId,
                                                                            @QueryMap Map<String, String> params);

        /**
         * Declares an absolute address instead of a base-relative path, has no cache annotation,
         * and leaves the response body as an untyped Object.
         */
        @GET("http://m.movie.example/newGuide/share/{movieId}.json")
        Observable<Object> getGuideShareInfo(@Path("movieId") String movieId, @QueryMap Map<String, String> params);

        /**
         * 曝光期影片请求接口
         */
        @GET("/mmdb/movie/lp/list.json")
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 5, timeUnit = TimeUnit.MINUTES)
        Observable<MovieUpcomingTrailerListWrapper> getLatestTrailers(@Query("channelId") int channelId);

        /**
         * 最受期待电影
         */
        @GET("/mmdb/movie/v1/list/wish/order/coming.json")
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 5, timeUnit = TimeUnit.MINUTES)
        Observable<MovieMostWishListWrapper> getMostWishMovieList(
                @Query("offset") long offset,
                @Query("limit") long limit,
                @Query("token") String token,
                @Query("channelId") int channelId);

        /**
         * 即将上映列表
         */
        @GET("/mmdb/movie/v2/list/rt/order/coming.json")
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 5, timeUnit = TimeUnit.MINUTES)
        Observable<MovieResponseAdapter<MovieHotsList>> getUpcomingMovieList(@Query("ct") String cityName,
                                                                             @Query("limit") int limit,
                                                                             @Query("channelId") int channelId);

        /**
         * Takes originId together with the channel id and movieMapIdChannel, and returns a Long
         * wrapped in the adapter.
         */
        @GET("/mmdb/mapping/movie/drarevelId.json")
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(value = 5, timeUnit = TimeUnit.MINUTES)
        Observable<MovieResponseAdapter<Long>> drarevelId(@Query("originId") long originId,
                                                        @Query("channelId") int channelId,
                                                                @Query("movieMapIdChannel") int movieMapIdChannel);

    }

    /**
     * 获取热映影片
     */
    public Observable<List<Movie>> getHotMovies(boolean isHttps) {
        // Sends the same request as getHotMovieList, but this version also turns the hots list
        // into a List<Movie> through HotsListExtractor.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityId", String.valueOf(getCityId()));
        params.put("channelId", String.valueOf(getChannelId()));
        MovieApi api = getService(isHttps);
        return api.getHotMovies(params)
                .compose(injectParams(params))
                .map(getDataExtractor())
                .map(HotsListExtractor.getInstance());
    }

    /**
     * 获取热映影片以及影片的排期数据
     */
    public Observable<MovieHotsList> getHotMovieList(boolean isHttps) {
        // Returns the whole MovieHotsList instead of the movie list that getHotMovies derives from
        // it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityId", String.valueOf(getCityId()));
        params.put("channelId", String.valueOf(getChannelId()));
        MovieApi api = getService(isHttps);
        return api.getHotMovies(params)
                .compose(injectParams(params))
                .map(getDataExtractor());
    }

    /**
     * 获取下一页的影片的排期数据
     */
    public Observable<MovieHotsList> getNextHotMovies(String movieIds) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityId", String.valueOf(getCityId()));
        // movieIds is sent unchanged, so formatting it correctly is the caller's job.
        params.put("movieIds", movieIds);
        params.put("channelId", String.valueOf(getChannelId()));
        // Always uses the HTTPS proxy, while the other hot-list calls let the caller choose.
        MovieApi api = getService(true);
        return api.getNextPageHotMovies(params)
                .compose(injectParams(params))
                .map(getDataExtractor());
    }

    /**
     * 影片详情
     */
    public Observable<Movie> getMovieDetail(long movieId, boolean isHttps) {
        MovieApi api = null;
        // With HTTPS the method uses getService(true); otherwise it uses the prefer-cache proxy
        // rather than getService(false).
        if (isHttps) {
            api = getService(true);
        } else {
            api = getPreferCacheService();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getToken());
        params.put("channelId", String.valueOf(getChannelId()));
        // The id also goes into the path; putting it in the map lets injectParams record it
        // together with the token and channel.
        params.put("movie_id", String.valueOf(movieId));
        return api.getDetailedMovieInfo(movieId, params)
                .compose(injectParams(params))
                .map(getDataExtractor())
                .map(WrapperMovieExtractor.getInstance());
    }

    public static List extractTrailerList(MovieUpcomingTrailerListWrapper wrapper) {
        // Returns the wrapper's trailer list as a raw List.
        return wrapper.getMovieTrailerList();
    }

    /**
     * 获取即将上影的影片列表
     */
    public Observable<List<MovieLatestTrailer>> getLatestTrailers(boolean httpsEnabled) {
        // Only the channel id is sent, and UpcomingTrailerListFunc turns the wrapper into the
        // trailer list with no injectParams or data-extractor step.
        return ((MovieApi) getService(httpsEnabled)).getLatestTrailers(getChannelId()).map(UpcomingTrailerListFunc.getInstance());
    }

    /**
     * 获取最受期待影片列表
     */
    public Observable<List<Movie>> getMostWishMovies(boolean httpsEnabled) {
        // Built with gson3 so that the wish-list wrapper is parsed by its registered adapter.
        MovieService.MovieApi api = createService(gson3, httpsEnabled);
        // The fixed offset 0 and limit 3 request the first three entries.
        return api.getMostWishMovieList(0, 3, getToken(), getChannelId()).map(MostWishListFunc.getInstance());
    }

    public static List extractWishList(MovieMostWishListWrapper wrapper) {
        // Returns the wrapper's movie list as a raw List.
        return wrapper.getMovieList();
    }

    /**
     * 获得即将上映影片
     */
    public Observable<MovieHotsList> getUpcomingMovies(boolean isHttps, int pageIndex) {
        MovieApi api = getService(isHttps);
        // pageIndex is sent as the limit query value, and the city is sent by name rather than by
        // id.
        return api.getUpcomingMovieList(getCityName(), pageIndex, getChannelId()).map(getDataExtractor());
    }

    /**
     * 获取移动端的影片id
     */
    public Observable<Long> getDrarevelId(long originId, int movieMapIdChannel, boolean https) {
        // injectParams receives a formatted string with the origin id, and the value emitted after
        // unwrapping is the Long from the response.
        return ((MovieApi) getService(https)).drarevelId(originId, getChannelId(), movieMapIdChannel)
                .compose(injectParams(String.format("movieId: %d", originId)))
                .map(getDataExtractor());
    }
}
