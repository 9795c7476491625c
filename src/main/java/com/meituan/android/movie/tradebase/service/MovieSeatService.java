/*
 * Wraps the seat-selection HTTP endpoints in Rx observables built on ServiceProxyFactory's
 * proxies. A seat map is fetched by first getting a fingerprint, then posting a sorted set of show
 * fields, unwrapping the response and post-processing it. prepareSeatInfo trims a region's leading
 * empty rows and columns in place. Gift-card listing, gift-card redemption and order lookup are
 * single GET calls whose results arrive on the Android main thread. Channel id and client type are
 * read from the factory at request time, and the class declares no fields of its own.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.pay.model.GiftInfoListResult;
import com.meituan.android.movie.tradebase.pay.model.GiftInfoResult;
import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 选座Service
 *
 */
public class MovieSeatService extends ServiceProxyFactory<MovieSeatService.MovieSeatApi> {

    /**
     * 获取服务的实例
     */
    public static MovieSeatService getInstance() {
        // Builds a fresh service on every call over the facade MovieRetrofitFacadeHolder holds at
        // that moment; no instance is cached here.
        return new MovieSeatService(MovieRetrofitFacadeHolder.getFacade());
    }

    /**
     * The seat map is a form-encoded POST that takes arbitrary fields, while the three GET calls
     * are all marked IGNORE_CACHE.
     */
    public interface MovieSeatApi {
        @POST("/seat/v8/show/seats.json")
        @FormUrlEncoded
        Observable<MovieResponseAdapter<MovieSeatInfo>> getShowSeatInfo(@FieldMap Map<String, String> params);

        @GET("/coupon/pointcard/list.json")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<GiftInfoListResult> getCardList(@Query("channelId") String channelId);

        @GET("/coupon/pointcard/queryAndBind.json")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<GiftInfoResult> checkGiftCardCode(@Query("pointCardCode") String code,
                                                     @Query("clientType") String clientType,
                                                     @Query("orderSource") String orderSource,
                                                     @Query("channelId") String channelId);

        @GET("/orderquery/v6/order/{id}.json")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<MovieResponseAdapter<MovieSeatOrder>> getSeatOrder(@Path("id") long orderId, @Query("channelId") int channelId);
    }

    public MovieSeatService(IMovieRetrofitFacade movieRetrofitFacade) {
        super(movieRetrofitFacade, MovieSeatApi.class);
    }

    /**
     * 获取座位图信息
     *
     * @param seqNo 场次号
     * @param dt
     * @param cinemaId 影院id，未使用
     * @return
     */
    public Observable<MovieSeatInfo> getSeatInfo(String seqNo, String dt, long cinemaId) {
        // Each fingerprint emitted by fetchFingerprint goes to the function SeatRequestFunc builds
        // from this service, seqNo and dt, and that function's observable is flattened into the
        // result; cinemaId never reaches the request.
        return fetchFingerprint().flatMap(SeatRequestFunc.create(this, seqNo, dt));
    }

    public static Observable requestSeatInfo(MovieSeatService seatService, String seqNo, String dt, String fp) {
        // TreeMap keeps the form fields in key order, so the same inputs always serialize in the
        // same sequence.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("seqNo", seqNo);
        params.put("dt", dt);
        params.put("channelId", String.valueOf(seatService.getChannelId()));
        params.put("fingerprint", fp);
        params.put("clientType", seatService.getClientType());
        // Runs after every field is set, so removeEmptyValues sees all five entries;
        // requestShowSeats later gives this same map to injectParams.
        removeEmptyValues(params);
        return seatService.requestShowSeats(params);
    }

    /**
     * 选座信息请求
     */
    private Observable<MovieSeatInfo> requestShowSeats(Map<String, String> params) {
        MovieSeatService.MovieSeatApi api = createProxy();
        // Posts the fields, attaches them through injectParams, unwraps the adapter with the data
        // extractor, then passes the payload to the function SeatInfoFunc builds for this service.
        return api.getShowSeatInfo(params)
                .compose(injectParams(params))
                .map(getDataExtractor())
                .map(SeatInfoFunc.create(this));
    }

    /**
     * 整理座位图，去掉无效的行和列
     */
    public static MovieSeatInfo prepareSeatInfo(MovieSeatService movieSeatService, MovieSeatInfo seatInfo) {
        // Mutates the regions in place and returns the same instance, so the method can serve as a
        // map step.
        movieSeatService.trimSeatRegions(seatInfo);
        return seatInfo;
    }

    /**
     * 礼品卡查询
     */
    public Observable<GiftInfoListResult> getCardList() {
        // Only the channel id is sent, and results are observed on the Android main thread, so
        // subscribers can update views directly.
        return getDefaultService().getCardList(String.valueOf(getChannelId())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 礼品卡验证兑换
     */
    public Observable<GiftInfoResult> checkGiftCardCode(String cardCode) {
        // The order source is fixed to "movie", and injectParams receives a formatted string
        // naming the card code rather than a parameter map.
        return getDefaultService().checkGiftCardCode(cardCode, getClientType(), "movie",
                String.valueOf(getChannelId())).compose(injectParams(String.format("pointCardCode: %s",
                cardCode))).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 订单
     *
     * @param orderId 订单id
     */
    public Observable<MovieSeatOrder> getSeatOrder(final long orderId) {
        MovieSeatService.MovieSeatApi api = getDefaultService();
        // The order id goes into the URL path, and the response is unwrapped before the switch to
        // the main thread.
        return api
                .getSeatOrder(orderId, getChannelId())
                .compose(injectParams(String.format("orderId: %d", orderId)))
                .map(getDataExtractor())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes the leading empty rows of each region and the leading empty columns shared by all its rows.
     */
    private void trimSeatRegions(MovieSeatInfo movieSeatInfo) {
        // When the region list is null, the info is left untouched.
        List<MovieRegion> regionList = movieSeatInfo.getRegion();
        if (regionList == null) {
            return;
        }
        for (MovieRegion movieRegion : regionList) {
            // Stays true until the first row with seats is seen, so only empty rows above that row
            // are removed and empty rows further down are kept.
            boolean firstValidIndex = true;
            // Starts at 300 and shrinks to the smallest leading-empty index found over the
            // non-empty rows; -1 means no columns are trimmed.
            int maxTrimPosition = 300;
            for (Iterator<MovieRow> rowsIt = movieRegion.rows.iterator(); rowsIt.hasNext(); ) {
                MovieRow row = rowsIt.next();
                List<MovieSeat> movieSeats = row.getColumns();
                if (movieSeats == null || movieSeats.isEmpty()) {
                    if (firstValidIndex) {
                        rowsIt.remove();
                    }
                    continue;
                }
                // Becomes the index of the last seat in the row's leading run of status-0 seats,
                // so statuses 0,0,1 give 1; it stays -1 when the first seat is not status 0.
                int emptyCount = -1;
                for (int i = 0, n = movieSeats.size(); i < n; ++i) {
                    MovieSeat seat = movieSeats.get(i);
                    if (seat.seatStatus == 0) {
                        emptyCount = i;
                    } else {
                        break;
                    }
                }
                if (emptyCount < 0) {
                    // A single row whose first seat is not status 0 rules out any column trim, so
                    // the scan stops here and later rows are not checked for removal either.
                    maxTrimPosition = -1;
                    break;
                }
                firstValidIndex = false;
                // Keeps the minimum: rows giving 2 and 0 leave 0, so exactly one column is removed
                // from every row.
                if (emptyCount >= 0 && emptyCount < maxTrimPosition) {
                    maxTrimPosition = emptyCount;
                }
            }
            if (maxTrimPosition >= 0) {
                // maxTrimPosition is an index, so the number of columns removed is one more than
                // it.
                movieRegion.columnSize -= (maxTrimPosition + 1);
                for (int n = movieRegion.rows.size(), i = 0; i < n; ++i) {
                    List<MovieSeat> movieSeats = movieRegion.rows.get(i).getColumns();
                    if (movieSeats == null || movieSeats.isEmpty()) {
                        continue;
                    }
                    // Removes seats from the front until maxTrimPosition + 1 are gone or the row
                    // runs out; a row made only of status-0 seats can end up empty.
                    int removed = 0;
                    for (Iterator<MovieSeat> it = movieSeats.iterator(); it.hasNext(); ) {
                        it.next();
                        if (removed > maxTrimPosition) {
                            break;
                        }
                        it.remove();
                        removed++;
                    }
                }
            }
        }
    }

}
