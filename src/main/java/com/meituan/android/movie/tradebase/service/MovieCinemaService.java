/*
 * Builds and sends the cinema requests of the movie module: show dates for a movie, one cinema's
 * details, a cinema's show list, recommended cinemas, paged cinema lists and filter options. Each
 * public method gathers city, channel, user and location values from the base factory, either as a
 * query map or as separate arguments. It then obtains a proxy of the nested MovieCinemaApi from
 * ServiceProxyFactory (plain, cache-aware, or built around the class's own Gson), calls one
 * endpoint and returns an rx Observable. Every chain passes the same parameters, or a short label,
 * to injectParams, and all but one branch map the wrapped response to its payload through
 * getDataExtractor. Caching per endpoint is declared by the Cache and Expiration annotations on
 * the interface.
 */
package com.meituan.android.movie.tradebase.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaList;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.cinema.model.MovieCollect;
import com.meituan.android.movie.tradebase.cinema.model.MovieShowDate;
import com.meituan.android.movie.tradebase.cinema.model.MovieShowDates;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.CinemaListEntry;
import com.meituan.android.movie.tradebase.cinemalist.main.MovieCinemaPageList;
import com.meituan.android.movie.tradebase.model.CinemaShowingTable;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The type argument tells the base factory which interface to proxy, and the constructor passes
 * the matching MovieCinemaApi.class.
 */
public class MovieCinemaService extends ServiceProxyFactory<MovieCinemaService.MovieCinemaApi> {
    /**
     * Redirect object that PatchProxy consults; every guard in the class methods hands it over
     * together with that method's own key string and argument types.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Gson instance with a custom MovieCinemaList deserializer, set once in the static block and
     * used only by getRecommendCinemaList when it asks createService for a proxy.
     */
    private static final Gson gson2;

    public static MovieCinemaService getInstance() {
        // Same guard as in every method of this class: when PatchProxy.isSupport reports a patch
        // for this key, the patched result is returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e45f3157e583c820b7f7717dc32248c2", 4611686018427387904L, new Class[0], MovieCinemaService.class)) {
            return (MovieCinemaService) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e45f3157e583c820b7f7717dc32248c2", new Class[0], MovieCinemaService.class);
        }
        // Each unpatched call builds a fresh service around the facade held by
        // MovieRetrofitFacadeHolder, so callers get no shared instance from here.
        return new MovieCinemaService(MovieRetrofitFacadeHolder.getFacade());
    }

    public MovieCinemaService(IMovieRetrofitFacade facade) {
        // super must run first in a Java constructor, so the patch guard below can only act after
        // the base factory has already been set up with this facade and interface.
        super(facade, MovieCinemaApi.class);
        if (PatchProxy.isSupport(new Object[]{facade}, this, patchRedirect, false, "5a6f7ab9196df17a230d974647a2c50d", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{facade}, this, patchRedirect, false, "5a6f7ab9196df17a230d974647a2c50d", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    public rx.Observable<List<MovieShowDate>> getMovieShowDates(long movieId, boolean useCache) {
        // Booleans reach PatchProxy boxed as a Byte of 1 or 0, while the class array still
        // declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "2800e404d1eea3b15898b2e39bcf70c6", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "2800e404d1eea3b15898b2e39bcf70c6", new Class[]{Long.TYPE, Boolean.TYPE}, rx.Observable.class);
        }
        // Values are stored as strings because the endpoint takes them through a QueryMap; movieId
        // 42 becomes "42".
        Map params = new HashMap();
        params.put("movieId", String.valueOf(movieId));
        params.put("cityId", String.valueOf(getCityId()));
        params.put("channelId", String.valueOf(getChannelId()));
        // After the extractor yields the MovieShowDates payload, the second map keeps only its
        // dates list, so subscribers receive List<MovieShowDate> rather than the wrapper.
        return ((MovieCinemaApi) createCachedProxy(useCache)).getMovieShowDates(params).compose(injectParams(params)).map(getDataExtractor()).map(dates -> getShowDateList((MovieShowDates) dates));
    }

    public static List<MovieShowDate> getShowDateList(MovieShowDates movieShowDates) {
        if (PatchProxy.isSupport(new Object[]{movieShowDates}, null, patchRedirect, true, "887d04499f9956807eb8bf2c76c4b6af", 4611686018427387904L, new Class[]{MovieShowDates.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{movieShowDates}, null, patchRedirect, true, "887d04499f9956807eb8bf2c76c4b6af", new Class[]{MovieShowDates.class}, List.class);
        }
        // Returns the model's own list, not a copy; a null argument throws NullPointerException
        // when the field is read.
        return movieShowDates.dates;
    }

    /**
     * Picks one lookup key by priority: a positive cinemaId wins, then a positive poiId, and
     * otherwise shopId is used even if it is zero or negative. For example, cinemaId 0, poiId 12
     * and shopId 7 go to getCinemaByPoiId(12).
     */
    public rx.Observable<MovieCinema> getCinemaInfo(long cinemaId, long poiId, long shopId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), new Long(poiId), new Long(shopId)}, this, patchRedirect, false, "0b37b9e1e2fe1040dc7fe5dd38c31d87", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), new Long(poiId), new Long(shopId)}, this, patchRedirect, false, "0b37b9e1e2fe1040dc7fe5dd38c31d87", new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, rx.Observable.class);
        } else if (cinemaId > 0) {
            return getCinemaByCinemaId(cinemaId);
        } else {
            if (poiId > 0) {
                return getCinemaByPoiId(poiId);
            }
            return getCinemaByShopId(shopId);
        }
    }

    /**
     * Same priority as getCinemaInfo, but each branch calls the Cached variant, which requests its
     * proxy through createCachedProxy(true) instead of createProxy().
     */
    public rx.Observable<MovieCinema> getCinemaInfoCached(long cinemaId, long poiId, long shopId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), new Long(poiId), new Long(shopId)}, this, patchRedirect, false, "8665e2dfa9c0b7ba72f973091d45216b", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), new Long(poiId), new Long(shopId)}, this, patchRedirect, false, "8665e2dfa9c0b7ba72f973091d45216b", new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, rx.Observable.class);
        } else if (cinemaId > 0) {
            return getCinemaByCinemaIdCached(cinemaId);
        } else {
            if (poiId > 0) {
                return getCinemaByPoiIdCached(poiId);
            }
            return getCinemaByShopIdCached(shopId);
        }
    }

    /**
     * Sends the poi id with the current user id, channel id and coordinates as separate query
     * values; the label given to injectParams for poiId 42 is "poiId: 42".
     */
    public rx.Observable<MovieCinema> getCinemaByPoiId(long poiId) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId)}, this, patchRedirect, false, "cef0491f7122172431634097fe2f9470", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, this, patchRedirect, false, "cef0491f7122172431634097fe2f9470", new Class[]{Long.TYPE}, rx.Observable.class);
        }
        // The %d format needs the Long wrapper created here; the extractor then turns the
        // MovieMmcsResponse into the MovieCinema payload.
        return ((MovieCinemaApi) createProxy()).getCinemaInfoByPoiId(poiId, getUserId(), getChannelId(), getLat(), getLng()).compose(injectParams(String.format("poiId: %d", new Object[]{Long.valueOf(poiId)}))).map(getDataExtractor());
    }

    /**
     * Identical to getCinemaByPoiId apart from asking the base factory for the cache-aware proxy,
     * so the interface's PREFER_NETWORK, one-hour annotations can apply.
     */
    public rx.Observable<MovieCinema> getCinemaByPoiIdCached(long poiId) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId)}, this, patchRedirect, false, "85c3268ee070191bf6755019bc84f1f6", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, this, patchRedirect, false, "85c3268ee070191bf6755019bc84f1f6", new Class[]{Long.TYPE}, rx.Observable.class);
        }
        return ((MovieCinemaApi) createCachedProxy(true)).getCinemaInfoByPoiId(poiId, getUserId(), getChannelId(), getLat(), getLng()).compose(injectParams(String.format("poiId: %d", new Object[]{Long.valueOf(poiId)}))).map(getDataExtractor());
    }

    /**
     * Same request shape as the poi lookup, keyed by cinemaId, with a label such as "cinemaId: 5".
     */
    public rx.Observable<MovieCinema> getCinemaByCinemaId(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, this, patchRedirect, false, "1c469dcef47d926bc8bc86c7b237f062", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, this, patchRedirect, false, "1c469dcef47d926bc8bc86c7b237f062", new Class[]{Long.TYPE}, rx.Observable.class);
        }
        return ((MovieCinemaApi) createProxy()).getCinemaInfoByCinemaId(cinemaId, getUserId(), getChannelId(), getLat(), getLng()).compose(injectParams(String.format("cinemaId: %d", new Object[]{Long.valueOf(cinemaId)}))).map(getDataExtractor());
    }

    /**
     * Cache-aware twin of getCinemaByCinemaId, differing only in createCachedProxy(true).
     */
    public rx.Observable<MovieCinema> getCinemaByCinemaIdCached(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, this, patchRedirect, false, "f19c6e2a859cfeed3d527a39d15b1286", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, this, patchRedirect, false, "f19c6e2a859cfeed3d527a39d15b1286", new Class[]{Long.TYPE}, rx.Observable.class);
        }
        return ((MovieCinemaApi) createCachedProxy(true)).getCinemaInfoByCinemaId(cinemaId, getUserId(), getChannelId(), getLat(), getLng()).compose(injectParams(String.format("cinemaId: %d", new Object[]{Long.valueOf(cinemaId)}))).map(getDataExtractor());
    }

    /**
     * Shop-id form of the cinema lookup; getCinemaInfo also lands here for any non-positive ids.
     */
    public rx.Observable<MovieCinema> getCinemaByShopId(long shopId) {
        if (PatchProxy.isSupport(new Object[]{new Long(shopId)}, this, patchRedirect, false, "9b938cf9784747fb488908875aa913fe", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(shopId)}, this, patchRedirect, false, "9b938cf9784747fb488908875aa913fe", new Class[]{Long.TYPE}, rx.Observable.class);
        }
        return ((MovieCinemaApi) createProxy()).getCinemaInfoByShopId(shopId, getUserId(), getChannelId(), getLat(), getLng()).compose(injectParams(String.format("shopId: %d", new Object[]{Long.valueOf(shopId)}))).map(getDataExtractor());
    }

    /**
     * Cache-aware twin of getCinemaByShopId, differing only in createCachedProxy(true).
     */
    public rx.Observable<MovieCinema> getCinemaByShopIdCached(long shopId) {
        if (PatchProxy.isSupport(new Object[]{new Long(shopId)}, this, patchRedirect, false, "1475cbe9315d9f294134d617f4b1f0e1", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(shopId)}, this, patchRedirect, false, "1475cbe9315d9f294134d617f4b1f0e1", new Class[]{Long.TYPE}, rx.Observable.class);
        }
        return ((MovieCinemaApi) createCachedProxy(true)).getCinemaInfoByShopId(shopId, getUserId(), getChannelId(), getLat(), getLng()).compose(injectParams(String.format("shopId: %d", new Object[]{Long.valueOf(shopId)}))).map(getDataExtractor());
    }

    /**
     * Builds the full query map for the map-taking getShowListOfCinema overload, whose endpoint is
     * marked IGNORE_CACHE, so this request has no cache flag to choose.
     */
    public rx.Observable<MovieCinemaShowList> getShowListOfCinema(long poiId, long cinemaId, int hallType, int showType, String showDate, long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId), new Long(cinemaId), new Integer(hallType), new Integer(showType), showDate, new Long(movieId)}, this, patchRedirect, false, "ae76faf83ae6f6e21cf2e1c20400aac2", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, String.class, Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(poiId), new Long(cinemaId), new Integer(hallType), new Integer(showType), showDate, new Long(movieId)}, this, patchRedirect, false, "ae76faf83ae6f6e21cf2e1c20400aac2", new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, String.class, Long.TYPE}, rx.Observable.class);
        }
        Map params = new HashMap();
        // The key is lowercase "userid", the same spelling the Query annotations on the interface
        // use.
        params.put("userid", String.valueOf(getUserId()));
        params.put("poiId", String.valueOf(poiId));
        params.put("channelId", String.valueOf(getChannelId()));
        // -1 marks an absent cinema: the key is left out entirely, while any other value, zero
        // included, is sent.
        if (cinemaId != -1) {
            params.put("cinemaId", String.valueOf(cinemaId));
        }
        // hallType, showType and movieId are turned into strings by concatenation; showDate is put
        // unchanged, null included.
        params.put("hallType", hallType + "");
        params.put("showType", showType + "");
        params.put("showDate", showDate);
        params.put("movieId", movieId + "");
        return ((MovieCinemaApi) createProxy()).getShowListOfCinema(params).compose(injectParams(params)).map(getDataExtractor());
    }

    static {
        // Robust hot-patch hook; without a patch the shared Gson is built here
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "39b9f28bc89cadb386092bdb6f9f0f4a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "39b9f28bc89cadb386092bdb6f9f0f4a", new Class[0], Void.TYPE);
            // On the patched path the final field still has to be assigned once, so it is set to
            // null here.
            gson2 = null;
        } else {
            // Services built from this Gson parse MovieCinemaList through CinemaListDeserializer
            // instead of Gson's default field mapping.
            gson2 = new GsonBuilder().registerTypeAdapter(MovieCinemaList.class, new MovieCinemaList.CinemaListDeserializer()).create();
        }
    }

    /**
     * Both branches ask createService for a proxy built on gson2 with the caller's useCache flag,
     * and both send cityId and channelId. A cinemaId of -1 selects the poi-keyed request; any
     * other value selects the cinema-keyed one.
     */
    public rx.Observable<MovieCinemaList> getRecommendCinemaList(long cinemaId, long poiId, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), new Long(poiId), new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "fbc809fc613f54dc9cf0039aca9f5033", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), new Long(poiId), new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "fbc809fc613f54dc9cf0039aca9f5033", new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, rx.Observable.class);
        }
        Map params = new HashMap();
        // Any cinemaId other than -1, including 0, takes this branch and ignores poiId.
        if (cinemaId != -1) {
            params.put("cityId", String.valueOf(getCityId()));
            params.put("cinemaId", String.valueOf(cinemaId));
            params.put("channelId", String.valueOf(getChannelId()));
            // This branch returns the MovieCinemaList Observable as it comes from the interface,
            // with only injectParams composed in and no extractor map.
            return ((MovieCinemaApi) createService(gson2, useCache)).getRecommendCinemaListByCinemaId(params).compose(injectParams(params));
        }
        params.put("cityId", String.valueOf(getCityId()));
        params.put("poiId", String.valueOf(poiId));
        params.put("channelId", String.valueOf(getChannelId()));
        // The poi-keyed branch adds the getDataExtractor map after injectParams.
        return ((MovieCinemaApi) createService(gson2, useCache)).getRecommendCinemaListByPoiId(params).compose(injectParams(params)).map(getDataExtractor());
    }

    /**
     * Fetches one page of cinemas from filter values and optional coordinates; limit and offset
     * are turned into strings before the shared builder is called.
     */
    public rx.Observable<MovieCinemaPageList> getCinemaList(CinemaFilterParams filterParams, String lat, String lng, int limit, int offset, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{filterParams, lat, lng, new Integer(limit), new Integer(offset), new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "32dfdfa217f3d4e80cd32597f2c29ed3", 4611686018427387904L, new Class[]{CinemaFilterParams.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{filterParams, lat, lng, new Integer(limit), new Integer(offset), new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "32dfdfa217f3d4e80cd32597f2c29ed3", new Class[]{CinemaFilterParams.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, rx.Observable.class);
        }
        // Passing an empty showDate and a movieId of -1 makes the builder leave both keys out of
        // this request.
        Map params = buildCinemaListParams(filterParams, "", lat, lng, -1, limit + "", offset + "");
        // Runs through createCachedProxy with the caller's flag; the endpoint's annotations ask
        // for PREFER_NETWORK with a five-minute expiry.
        return ((MovieCinemaApi) createCachedProxy(useCache)).getCinemaList(params).compose(injectParams(params)).map(getDataExtractor());
    }

    /**
     * Same paging request against the by-movie endpoint, with every query value taken from a
     * CinemaListEntry.
     */
    public rx.Observable<MovieCinemaPageList> getCinemaListByMovie(CinemaListEntry entry, int limit, int offset, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{entry, new Integer(limit), new Integer(offset), new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "cfbaea2ca04be38f519dc9f5124e9ea6", 4611686018427387904L, new Class[]{CinemaListEntry.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{entry, new Integer(limit), new Integer(offset), new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "cfbaea2ca04be38f519dc9f5124e9ea6", new Class[]{CinemaListEntry.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, rx.Observable.class);
        }
        // A null entry is replaced by a new, default CinemaListEntry, so the field reads below
        // never see a null entry.
        CinemaListEntry listEntry = entry == null ? new CinemaListEntry() : entry;
        // By position, the entry's name fills showDate, label and note fill the lat and lng
        // strings, and sortKey fills the movie id; an empty value or a sortKey of -1 drops the
        // matching key, as in the builder.
        Map params = buildCinemaListParams(listEntry.cinema, listEntry.name, listEntry.label, listEntry.note, listEntry.sortKey, limit + "", offset + "");
        // showType is put after the builder returns, so it replaces any showType key that the
        // filter's query map already put there.
        if (!(listEntry.cinema == null || listEntry.cinema.showType == null)) {
            params.put("showType", listEntry.cinema.showType.id + "");
        }
        return ((MovieCinemaApi) createCachedProxy(useCache)).getCinemaListByMovie(params).compose(injectParams(params)).map(getDataExtractor());
    }

    /**
     * Builds the query map that both paging requests share. The order of puts sets precedence:
     * current location first, then explicit coordinates, then the filter map, whose keys overwrite
     * any earlier key of the same name.
     */
    private Map<String, String> buildCinemaListParams(CinemaFilterParams filterParams, String showDate, String lat, String lng, long movieId, String limit, String offset) {
        if (PatchProxy.isSupport(new Object[]{filterParams, showDate, lat, lng, new Long(movieId), limit, offset}, this, patchRedirect, false, "8ad623fba2de2f840bdf1f8ace776bea", 4611686018427387904L, new Class[]{CinemaFilterParams.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{filterParams, showDate, lat, lng, new Long(movieId), limit, offset}, this, patchRedirect, false, "8ad623fba2de2f840bdf1f8ace776bea", new Class[]{CinemaFilterParams.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class}, Map.class);
        }
        Map<String, String> params = new HashMap();
        // -1 means no movie; every other value, including 0, is sent as movieId.
        if (movieId != -1) {
            params.put("movieId", String.valueOf(movieId));
        }
        // TextUtils.isEmpty treats both null and "" as absent, so no showDate key is put for
        // either.
        if (!TextUtils.isEmpty(showDate)) {
            params.put("showDate", showDate);
        }
        // offset is already a String, so String.valueOf only copies its text; limit is put as is.
        params.put("offset", String.valueOf(offset));
        params.put("limit", limit);
        params.put("cityId", String.valueOf(getCityId()));
        params.put("channelId", String.valueOf(getChannelId()));
        params.put("clientType", getClientType());
        // The bundle version is a fixed "100", the same value the show-list URL carries in its
        // query string.
        params.put("movieBundleVersion", "100");
        // Defaults come from the factory's current coordinates as doubles turned into strings, and
        // stay unless both explicit strings below are non-empty.
        params.put("lat", String.valueOf(getLat()));
        params.put("lng", String.valueOf(getLng()));
        // explicit coordinates override the current location
        if (!(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng))) {
            params.put("lat", lat);
            params.put("lng", lng);
        }
        // toQueryMap is called twice, once for the size check and once for putAll; an empty filter
        // map adds nothing.
        if (filterParams != null && filterParams.toQueryMap().size() > 0) {
            params.putAll(filterParams.toQueryMap());
        }
        return params;
    }

    /**
     * Reads the cinema filter options for the current city and channel; getService receives the
     * caller's useCache flag, and the endpoint's annotations ask for PREFER_CACHE with a
     * five-minute expiry.
     */
    public rx.Observable<MovieCinemaFilterInfo> getCinemaFilterInfo(boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "d933ed92535aa2f5f76403bc041ad430", 4611686018427387904L, new Class[]{Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "d933ed92535aa2f5f76403bc041ad430", new Class[]{Boolean.TYPE}, rx.Observable.class);
        }
        Map params = new HashMap();
        params.put("cityId", String.valueOf(getCityId()));
        params.put("channelId", String.valueOf(getChannelId()));
        return ((MovieCinemaApi) getService(useCache)).getCinemaFilterInfo(params).compose(injectParams(params)).map(getDataExtractor());
    }

    /**
     * Uses the same endpoint as getCinemaFilterInfo but narrows it by movie and date. showDate is
     * put even when null or empty.
     */
    public rx.Observable<MovieCinemaFilterInfo> getCinemaFilterInfoByMovie(long movieId, String showDate, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), showDate, new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "a3bf16bcf313a1541b7e701c662c8aa3", 4611686018427387904L, new Class[]{Long.TYPE, String.class, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId), showDate, new Byte(useCache ? (byte) 1 : 0)}, this, patchRedirect, false, "a3bf16bcf313a1541b7e701c662c8aa3", new Class[]{Long.TYPE, String.class, Boolean.TYPE}, rx.Observable.class);
        }
        Map params = new HashMap();
        params.put("cityId", String.valueOf(getCityId()));
        params.put("movieId", String.valueOf(movieId));
        params.put("showDate", showDate);
        params.put("channelId", String.valueOf(getChannelId()));
        // Goes through the same getService call and endpoint as getCinemaFilterInfo, so the
        // five-minute PREFER_CACHE setting applies here too.
        return ((MovieCinemaApi) getService(useCache)).getCinemaFilterInfo(params).compose(injectParams(params)).map(getDataExtractor());
    }

    /**
     * Endpoint declarations for the proxies the base factory creates. The Cache policy and
     * Expiration on each method tell the cache layer how long a response may be served; methods
     * without either annotation carry no cache setting.
     */
    public interface MovieCinemaApi {
        /**
         * Form-encoded POST: queryParams go into the URL and fields into the body. No method of
         * this class calls it.
         */
        @FormUrlEncoded
        @POST("/mmcs/cinema/cancelCollect.json")
        rx.Observable<MovieCollect> cancelCinemaCollect(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> fields);

        /**
         * Filter options may come from a cached response up to five minutes old before the network
         * is used.
         */
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5L)
        @GET("/mmcs/cinema/v1/select/items.json")
        rx.Observable<MovieMmcsResponse<MovieCinemaFilterInfo>> getCinemaFilterInfo(@QueryMap Map<String, String> queryParams);

        /**
         * The three cinema.json lookups share a path and the fixed clientType=android query and
         * differ only in the id key; each prefers the network and keeps a one-hour copy.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.HOURS, value = 1L)
        @GET("/mmcs/cinema/v1/cinema.json?clientType=android")
        rx.Observable<MovieMmcsResponse<MovieCinema>> getCinemaInfoByCinemaId(@Query("cinemaId") long cinemaId, @Query("userid") long userId, @Query("channelId") int channelId, @Query("lat") double lat, @Query("lng") double lng);

        /**
         * Poi-keyed lookup, used by getCinemaByPoiId and its cached twin.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.HOURS, value = 1L)
        @GET("/mmcs/cinema/v1/cinema.json?clientType=android")
        rx.Observable<MovieMmcsResponse<MovieCinema>> getCinemaInfoByPoiId(@Query("poiId") long poiId, @Query("userid") long userId, @Query("channelId") int channelId, @Query("lat") double lat, @Query("lng") double lng);

        /**
         * Shop-keyed lookup, reached from getCinemaInfo whenever both other ids are non-positive.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.HOURS, value = 1L)
        @GET("/mmcs/cinema/v1/cinema.json?clientType=android")
        rx.Observable<MovieMmcsResponse<MovieCinema>> getCinemaInfoByShopId(@Query("shopId") long shopId, @Query("userid") long userId, @Query("channelId") int channelId, @Query("lat") double lat, @Query("lng") double lng);

        /**
         * Paged cinema list that takes the map from buildCinemaListParams and wraps its payload in
         * MovieResponseAdapter.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5L)
        @GET("/mmcs/cinema/v1/select/cinemas.json")
        rx.Observable<MovieResponseAdapter<MovieCinemaPageList>> getCinemaList(@QueryMap Map<String, String> queryParams);

        /**
         * By-movie page list; unlike the plain list it prefers the cache, with the same
         * five-minute expiry.
         */
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5L)
        @GET("/mmcs/cinema/v1/select/movie/cinemas.json")
        rx.Observable<MovieResponseAdapter<MovieCinemaPageList>> getCinemaListByMovie(@QueryMap Map<String, String> queryParams);

        /**
         * Movie id goes into the {movie_id} path segment, and type=1 is fixed in the URL;
         * responses may be cached for three minutes. No method of this class calls it.
         */
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 3L)
        @GET("/show/v6/collect/cinema/movieshows/{movie_id}.json?type=1")
        rx.Observable<MovieResponseAdapter<ArrayList<CinemaShowingTable>>> getMovieMessage(@Path("movie_id") long movieId, @QueryMap Map<String, String> queryParams);

        /**
         * Show dates wrapped in MovieResponseAdapter; getMovieShowDates unwraps it and then keeps
         * only the dates list.
         */
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5L)
        @GET("/mmcs/show/v1/movie/showdays.json")
        rx.Observable<MovieResponseAdapter<MovieShowDates>> getMovieShowDates(@QueryMap Map<String, String> queryParams);

        /**
         * Both recommend methods hit the same path and return MovieCinemaList directly rather than
         * inside a response wrapper; only the query keys differ.
         */
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5L)
        @GET("/mmcs/cinema/v1/recommend/cinemas.json")
        rx.Observable<MovieCinemaList> getRecommendCinemaListByCinemaId(@QueryMap Map<String, String> queryParams);

        /**
         * Poi-keyed twin of the recommend call, selected when getRecommendCinemaList receives a
         * cinemaId of -1.
         */
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5L)
        @GET("/mmcs/cinema/v1/recommend/cinemas.json")
        rx.Observable<MovieCinemaList> getRecommendCinemaListByPoiId(@QueryMap Map<String, String> queryParams);

        /**
         * This overload takes the core keys as separate queries. The overload below takes a
         * free-form map instead, and it is the one getShowListOfCinema uses.
         */
        @Cache(CachePolicy.IGNORE_CACHE)
        @GET("/mmcs/show/v2/cinema/shows.json?clientType=android&movieBundleVersion=100")
        rx.Observable<MovieMmcsResponse<MovieCinemaShowList>> getShowListOfCinema(@Query("userid") long userId, @Query("poiId") long poiId, @Query("channelId") int channelId);

        /**
         * IGNORE_CACHE is set on both overloads, and there is no Expiration, so show lists carry
         * no cache lifetime.
         */
        @Cache(CachePolicy.IGNORE_CACHE)
        @GET("/mmcs/show/v2/cinema/shows.json?clientType=android&movieBundleVersion=100")
        rx.Observable<MovieMmcsResponse<MovieCinemaShowList>> getShowListOfCinema(@QueryMap Map<String, String> queryParams);

        /**
         * Form-encoded POST with the same shape as cancelCinemaCollect; neither is called from
         * this class.
         */
        @FormUrlEncoded
        @POST("/mmcs/cinema/collect.json")
        rx.Observable<MovieCollect> markCinemaCollect(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> fields);
    }
}
