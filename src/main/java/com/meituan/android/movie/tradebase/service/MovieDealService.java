/*
 * Builds and sends the HTTP requests behind a movie goods-deal flow: listing deals, reading deal
 * and order details, pricing and pre-ordering, submitting, paying for and releasing orders, and
 * loading cartoon and exhibition content. Each public method first asks PatchProxy whether the
 * call should be dispatched elsewhere; otherwise it assembles a String-to-String parameter map
 * from its arguments and inherited context getters such as channel, user, token and location. It
 * then calls a method on the MovieDealsListApi interface and composes the returned RxJava
 * Observable with injectParams, often followed by getDataExtractor. Pre-order, price, submit and
 * pay requests are two-stage: fetchFingerprint emits first, and a flatMap step builds the real
 * request with that fingerprint through the static create*Request helpers, which take it as their
 * last argument.
 */
package com.meituan.android.movie.tradebase.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieWakakaActivityList;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.model.MovieSingleDealPrice;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean.DataBean;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;

/**
 * Passes MovieDealsListApi to ServiceProxyFactory as its type argument. getService,
 * getDefaultService, injectParams, getDataExtractor, fetchFingerprint, removeEmptyValues and the
 * context getters (getChannelId, getUserId, getToken, getLat, getLng, getCityId, getUuid,
 * getClientType, getVersionName) are inherited, because this class does not declare them.
 */
public class MovieDealService extends ServiceProxyFactory<MovieDealService.MovieDealsListApi> {

    /**
     * This shared static field is handed to every PatchProxy.isSupport and accessDispatch call in
     * this class, both static and instance ones. It must stay public static for that pattern to
     * compile.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a new service around the facade from MovieRetrofitFacadeHolder on every call; nothing
     * is cached here. When PatchProxy reports support for the call, the instance comes from
     * accessDispatch instead.
     */
    public static MovieDealService getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "68ca40ff94bbdf591458b9cd8cd183bd", 4611686018427387904L, new Class[0], MovieDealService.class) ? (MovieDealService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "68ca40ff94bbdf591458b9cd8cd183bd", new Class[0], MovieDealService.class) : new MovieDealService(MovieRetrofitFacadeHolder.getFacade());
    }

    /**
     * Registers MovieDealsListApi.class with the superclass, so getService and getDefaultService
     * can hand back implementations of that interface.
     */
    public MovieDealService(IMovieRetrofitFacade movieRetrofitFacade) {
        super(movieRetrofitFacade, MovieDealsListApi.class);
        // Java runs the super call first, so any dispatched constructor logic runs after base
        // setup and never replaces it. In every method below, a true result from isSupport returns
        // whatever accessDispatch produces, and the body after it is skipped.
        if (PatchProxy.isSupport(new Object[]{movieRetrofitFacade}, this, changeQuickRedirect, false, "d35ec64e97018b5d694d941b7bcd8e70", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieRetrofitFacade}, this, changeQuickRedirect, false, "d35ec64e97018b5d694d941b7bcd8e70", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    /**
     * Fetches the deal list for a show context. useCache chooses which service getService returns;
     * the endpoint itself is annotated PREFER_CACHE.
     */
    public Observable<MovieDealList> getDealList(long movieId, long showId, int seatNum, long dpReviewId, double longitude, double latitude, long orderId, double payPrice, int refundFlag, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(showId), new Integer(seatNum), new Long(dpReviewId), new Double(longitude), new Double(latitude), new Long(orderId), new Double(payPrice), new Integer(refundFlag), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1002c2eb5cdfd9a401a5b12111e0655f", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE, Long.TYPE, Double.TYPE, Double.TYPE, Long.TYPE, Double.TYPE, Integer.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(showId), new Integer(seatNum), new Long(dpReviewId), new Double(longitude), new Double(latitude), new Long(orderId), new Double(payPrice), new Integer(refundFlag), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1002c2eb5cdfd9a401a5b12111e0655f", new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE, Long.TYPE, Double.TYPE, Double.TYPE, Long.TYPE, Double.TYPE, Integer.TYPE, Boolean.TYPE}, Observable.class);
        }
        // Starts from the shared base map, where movieId is stored under cinemaId and refundFlag
        // under channel. The puts below add the show, seat, location and order fields on top of
        // it.
        Map<String, String> all = buildParams(movieId, refundFlag);
        all.put("showTime", String.valueOf(showId));
        all.put("seatNum", String.valueOf(seatNum));
        all.put("relateMovieId", String.valueOf(dpReviewId));
        // Doubles are turned into text with String.valueOf, so a longitude of 116.4 is sent as
        // "116.4".
        all.put("lng", String.valueOf(longitude));
        all.put("lat", String.valueOf(latitude));
        all.put("movieOrderId", String.valueOf(orderId));
        all.put("moviePayPrice", String.valueOf(payPrice));
        // buildParams has already put channelId with the same getChannelId value, so this put only
        // overwrites it with an identical string.
        all.put("channelId", String.valueOf(getChannelId()));
        // Runs after all the puts, so removeEmptyValues sees every field, including the channelId
        // written just above.
        removeEmptyValues(all);
        // The same map is sent as the query and passed to injectParams. The response is then
        // unwrapped through getDataExtractor into a MovieDealList.
        return ((MovieDealsListApi) getService(useCache)).getDealList(all).compose(injectParams((Object) all)).map(getDataExtractor());
    }

    /**
     * Loads an order page by path id. The endpoint is annotated PREFER_NETWORK, and useCache still
     * picks the service instance.
     */
    public Observable<MovieDealOrderPageInfo> getDealOrderDetail(long dealId, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(dealId), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1629f838350e57077ac582eca98eeb67", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(dealId), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1629f838350e57077ac582eca98eeb67", new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class);
        }
        // For dealId 42, injectParams receives the string "orderId: 42". Note the space after the
        // colon; the release methods format their labels without one.
        return ((MovieDealsListApi) getService(useCache)).getDealOrderDetail(dealId).compose(injectParams((Object) String.format("orderId: %d", Long.valueOf(dealId)))).map(getDataExtractor());
    }

    public Observable<MovieDealList> getDealsForOrder(long orderId, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0274a742ebedb27d5e617c4759ffaa53", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0274a742ebedb27d5e617c4759ffaa53", new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class);
        }
        // Reuses the shared list request. orderId is placed in the cinemaId slot and the literal
        // 11 in the channel slot of buildParams.
        return requestDealList(orderId, 11, useCache);
    }

    public Observable<MovieDealPayStatus> getDealPayStatus(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "f6f90d5b0adbb9d71c9e09a51eb4a8e1", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "f6f90d5b0adbb9d71c9e09a51eb4a8e1", new Class[]{Long.TYPE}, Observable.class);
        }
        // Always asks getService for its true variant, whatever the caller wants, and unwraps the
        // MovieDealPayStatus through getDataExtractor.
        return ((MovieDealsListApi) getService(true)).getDealPayStatusInfo(orderId).compose(injectParams((Object) String.format("orderId: %d", Long.valueOf(orderId)))).map(getDataExtractor());
    }

    public Observable<List<MovieDeal>> getDeals(long orderId, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f44e241cfdca206edd29102b0f8de502", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f44e241cfdca206edd29102b0f8de502", new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class);
        }
        // Same request as getDealsForOrder but with 12 in the channel slot. The resulting
        // MovieDealList is then mapped to a List<MovieDeal> by DealListFunc.
        return requestDealList(orderId, 12, useCache).map(DealListFunc.getInstance());
    }

    /**
     * Copies the list-level stid onto every MovieDeal in place and returns the same list object,
     * not a copy. movieDealList.dealList must be non-null for the loop to run.
     */
    public static List extractDeals(MovieDealList movieDealList) {
        if (PatchProxy.isSupport(new Object[]{movieDealList}, null, changeQuickRedirect, true, "7a15773a1b3c990c942d36ecf3e08775", 4611686018427387904L, new Class[]{MovieDealList.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{movieDealList}, null, changeQuickRedirect, true, "7a15773a1b3c990c942d36ecf3e08775", new Class[]{MovieDealList.class}, List.class);
        }
        for (MovieDeal movieDeal : movieDealList.dealList) {
            movieDeal.stid = movieDealList.stid;
        }
        return movieDealList.dealList;
    }

    /**
     * Shared path for getDealsForOrder and getDeals. Unlike getDealList, it sends only the base
     * map and does not call removeEmptyValues.
     */
    private Observable<MovieDealList> requestDealList(long movieId, int refundFlag, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Integer(refundFlag), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bc562731ff8fc4f073ca17db71b5f410", 4611686018427387904L, new Class[]{Long.TYPE, Integer.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Integer(refundFlag), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bc562731ff8fc4f073ca17db71b5f410", new Class[]{Long.TYPE, Integer.TYPE, Boolean.TYPE}, Observable.class);
        }
        Map<String, String> all = buildParams(movieId, refundFlag);
        return ((MovieDealsListApi) getService(useCache)).getDealList(all).compose(injectParams((Object) all)).map(getDataExtractor());
    }

    /**
     * Returns a new mutable HashMap each time, so callers such as getDealList can add keys to it.
     * It holds four entries, or five when a user id is known.
     */
    public Map<String, String> buildParams(long movieId, int refundFlag) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Integer(refundFlag)}, this, changeQuickRedirect, false, "3ca695f78add9cd96e0309dcfca62800", 4611686018427387904L, new Class[]{Long.TYPE, Integer.TYPE}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Integer(refundFlag)}, this, changeQuickRedirect, false, "3ca695f78add9cd96e0309dcfca62800", new Class[]{Long.TYPE, Integer.TYPE}, Map.class);
        }
        Map<String, String> hashMap = new HashMap();
        // The first argument is always written under the key cinemaId, whatever the caller passes
        // in. getDealsForOrder and getDeals pass an order id here.
        hashMap.put("cinemaId", String.valueOf(movieId));
        // refundFlag is stored under channel; channelId below is a separate key.
        hashMap.put("channel", String.valueOf(refundFlag));
        hashMap.put("version_name", getVersionName());
        hashMap.put("channelId", String.valueOf(getChannelId()));
        // A user id of -1 leaves userid out of the map entirely. getDealDetail, by contrast,
        // always sends its userId.
        if (getUserId() != -1) {
            hashMap.put("userid", String.valueOf(getUserId()));
        }
        return hashMap;
    }

    /**
     * Fetches one deal's detail. Location comes from the service's getLat and getLng rather than
     * from arguments, and the map is sent without removeEmptyValues.
     */
    public Observable<MovieDealDetail> getDealDetail(long dealId, long cinemaId, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(dealId), new Long(cinemaId), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a45b7918e077d814a45fc72b45cb470e", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(dealId), new Long(cinemaId), new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a45b7918e077d814a45fc72b45cb470e", new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Observable.class);
        }
        Map<String, String> all = new HashMap();
        all.put("dealId", String.valueOf(dealId));
        all.put("cinemaId", String.valueOf(cinemaId));
        all.put("lng", String.valueOf(getLng()));
        all.put("lat", String.valueOf(getLat()));
        // Sent even when getUserId returns -1, in which case the value is the string "-1".
        all.put("userId", String.valueOf(getUserId()));
        all.put("channelId", String.valueOf(getChannelId()));
        return ((MovieDealsListApi) getService(useCache)).getDealDetailInfo(all).compose(injectParams((Object) all)).map(getDataExtractor());
    }

    public Observable<MovieMmcsResponse<MovieDealPreOrder>> getPreOrder(MovieDeal deal, long showId, int seatNum) {
        if (PatchProxy.isSupport(new Object[]{deal, new Long(showId), new Integer(seatNum)}, this, changeQuickRedirect, false, "ad72915be4ada9f4625319fe8f1c8c59", 4611686018427387904L, new Class[]{MovieDeal.class, Long.TYPE, Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{deal, new Long(showId), new Integer(seatNum)}, this, changeQuickRedirect, false, "ad72915be4ada9f4625319fe8f1c8c59", new Class[]{MovieDeal.class, Long.TYPE, Integer.TYPE}, Observable.class);
        }
        // Fills in the service's current latitude and longitude and delegates to the five-argument
        // overload.
        return getPreOrder(deal, showId, seatNum, getLat(), getLng());
    }

    public Observable<MovieMmcsResponse<MovieDealPreOrder>> getPreOrder(MovieDeal deal, long showId, int seatNum, double latitude, double longitude) {
        if (PatchProxy.isSupport(new Object[]{deal, new Long(showId), new Integer(seatNum), new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, false, "627c92e5321e3fc1804ba23315772094", 4611686018427387904L, new Class[]{MovieDeal.class, Long.TYPE, Integer.TYPE, Double.TYPE, Double.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{deal, new Long(showId), new Integer(seatNum), new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, false, "627c92e5321e3fc1804ba23315772094", new Class[]{MovieDeal.class, Long.TYPE, Integer.TYPE, Double.TYPE, Double.TYPE}, Observable.class);
        }
        // The pre-order request is built only after fetchFingerprint emits. DealPriceFunc.create
        // receives its arguments in the same order as createPreOrderRequest, minus the trailing
        // fingerprint.
        return fetchFingerprint().flatMap(DealPriceFunc.create(this, deal, seatNum, showId, latitude, longitude));
    }

    /**
     * Builds the form fields and signed query for /gprice/preOrder.json. The showId argument is
     * written under cinemaId, and the result is the raw MovieMmcsResponse with no data extraction.
     */
    public static Observable createPreOrderRequest(MovieDealService movieDealService, MovieDeal movieDeal, int seatNum, long showId, double latitude, double longitude, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{movieDealService, movieDeal, new Integer(seatNum), new Long(showId), new Double(latitude), new Double(longitude), fingerprint}, null, changeQuickRedirect, true, "876d9c48af6f830df31e17ba0d2efc41", 4611686018427387904L, new Class[]{MovieDealService.class, MovieDeal.class, Integer.TYPE, Long.TYPE, Double.TYPE, Double.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{movieDealService, movieDeal, new Integer(seatNum), new Long(showId), new Double(latitude), new Double(longitude), fingerprint}, null, changeQuickRedirect, true, "876d9c48af6f830df31e17ba0d2efc41", new Class[]{MovieDealService.class, MovieDeal.class, Integer.TYPE, Long.TYPE, Double.TYPE, Double.TYPE, String.class}, Observable.class);
        }
        // TreeMap keeps both maps in ascending key order, so their iteration order is
        // deterministic for the same keys.
        Map params = new TreeMap();
        params.put("dealId", String.valueOf(movieDeal.dealId));
        params.put("quantity", String.valueOf(seatNum));
        params.put("promotionId", String.valueOf(movieDeal.promotionId));
        params.put("category", String.valueOf(movieDeal.category));
        params.put("price", String.valueOf(movieDeal.price));
        params.put("discountCardPromotionId", String.valueOf(movieDeal.discountCardPromotionId));
        params.put("cinemaId", String.valueOf(showId));
        // TextUtils.isEmpty is true for both null and "", so this is "true" only when
        // discountCardTag has at least one character.
        params.put("withDiscountCard", String.valueOf(!TextUtils.isEmpty(movieDeal.discountCardTag)));
        params.put("fingerprint", fingerprint);
        Map query = new TreeMap();
        query.put("cityId", String.valueOf(movieDealService.getCityId()));
        query.put("lat", String.valueOf(latitude));
        query.put("lng", String.valueOf(longitude));
        query.put("token", movieDealService.getToken());
        query.put("clientType", movieDealService.getClientType());
        query.put("channelId", String.valueOf(movieDealService.getChannelId()));
        // The two key sets do not overlap, so the merged map holds all 15 entries and is used only
        // as the injectParams argument. If they ever shared a key, params would win, because it is
        // copied last.
        Map all = new HashMap();
        all.putAll(query);
        all.putAll(params);
        // MmcsResponseAction inspects each emitted response before injectParams is applied; the
        // request itself uses the default service, not a cache-selected one.
        return ((MovieDealsListApi) movieDealService.getDefaultService()).getDealPreOrder(params, query).doOnNext(MmcsResponseAction.getInstance()).compose(movieDealService.injectParams((Object) all));
    }

    /**
     * Throws ServerException carrying errorMessage and resultCode whenever isSuccessful is false.
     * A successful response returns with no effect.
     */
    public static void checkResponse(MovieMmcsResponse movieMmcsResponse) {
        if (PatchProxy.isSupport(new Object[]{movieMmcsResponse}, null, changeQuickRedirect, true, "54e2a7ff8ef89fac47ac4cf8eb500185", 4611686018427387904L, new Class[]{MovieMmcsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieMmcsResponse}, null, changeQuickRedirect, true, "54e2a7ff8ef89fac47ac4cf8eb500185", new Class[]{MovieMmcsResponse.class}, Void.TYPE);
        } else if (!movieMmcsResponse.isSuccessful()) {
            throw new ServerException(movieMmcsResponse.errorMessage, movieMmcsResponse.resultCode);
        }
    }

    public Observable<MovieDealPreOrder> getPreOrderPrice(MovieDealPreOrder movieDealPreOrder, long movieId, int seatNum, boolean withDiscountCard) {
        if (PatchProxy.isSupport(new Object[]{movieDealPreOrder, new Long(movieId), new Integer(seatNum), new Byte(withDiscountCard ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e5f0a34d81392a062ca9650bc2c4016c", 4611686018427387904L, new Class[]{MovieDealPreOrder.class, Long.TYPE, Integer.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{movieDealPreOrder, new Long(movieId), new Integer(seatNum), new Byte(withDiscountCard ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e5f0a34d81392a062ca9650bc2c4016c", new Class[]{MovieDealPreOrder.class, Long.TYPE, Integer.TYPE, Boolean.TYPE}, Observable.class);
        }
        // DealPreOrderFunc is given movieId in the position where createPriceRequest expects
        // showId. That value ends up under cinemaId.
        return fetchFingerprint().flatMap(DealPreOrderFunc.create(this, movieDealPreOrder, seatNum, withDiscountCard, movieId));
    }

    /**
     * Re-prices an existing pre-order. Unlike createPreOrderRequest, location here comes from the
     * service getters, and the response is unwrapped through getDataExtractor to a
     * MovieDealPreOrder.
     */
    public static Observable createPriceRequest(MovieDealService movieDealService, MovieDealPreOrder movieDealPreOrder, int seatNum, boolean withDiscountCard, long showId, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{movieDealService, movieDealPreOrder, new Integer(seatNum), new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Long(showId), fingerprint}, null, changeQuickRedirect, true, "0515be39634237491f4c22f16e88ff9f", 4611686018427387904L, new Class[]{MovieDealService.class, MovieDealPreOrder.class, Integer.TYPE, Boolean.TYPE, Long.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{movieDealService, movieDealPreOrder, new Integer(seatNum), new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Long(showId), fingerprint}, null, changeQuickRedirect, true, "0515be39634237491f4c22f16e88ff9f", new Class[]{MovieDealService.class, MovieDealPreOrder.class, Integer.TYPE, Boolean.TYPE, Long.TYPE, String.class}, Observable.class);
        }
        Map params = new TreeMap();
        params.put("dealId", String.valueOf(movieDealPreOrder.getDealId()));
        params.put("quantity", String.valueOf(seatNum));
        params.put("promotionId", String.valueOf(movieDealPreOrder.getPromotionId()));
        params.put("category", String.valueOf(movieDealPreOrder.getCategory()));
        // getDealOriginPrice is stored as returned, with no String.valueOf. The raw Map type
        // allows this, while getBuyGoodsPrice wraps the same value in String.valueOf.
        params.put("price", movieDealPreOrder.getDealOriginPrice());
        params.put("withDiscountCard", String.valueOf(withDiscountCard));
        params.put("discountCardPromotionId", String.valueOf(movieDealPreOrder.getDiscountCardPromotionId()));
        params.put("cinemaId", String.valueOf(showId));
        params.put("fingerprint", fingerprint);
        Map query = new TreeMap();
        query.put("channelId", String.valueOf(movieDealService.getChannelId()));
        query.put("token", movieDealService.getToken());
        query.put("cityId", String.valueOf(movieDealService.getCityId()));
        query.put("lat", String.valueOf(movieDealService.getLat()));
        query.put("lng", String.valueOf(movieDealService.getLng()));
        query.put("clientType", movieDealService.getClientType());
        // Only params, not query, is handed to injectParams here.
        return ((MovieDealsListApi) movieDealService.getDefaultService()).getDealPreOrder(params, query).compose(movieDealService.injectParams((Object) params)).map(movieDealService.getDataExtractor());
    }

    /**
     * Prices a purchase from a DealOrderParams. dealOrderParams.preOrder must be non-null, since
     * every deal field below is read from it.
     */
    public Observable<MovieDealPreOrder> getBuyGoodsPrice(DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealOrderParams}, this, changeQuickRedirect, false, "fca0d2863dc799eb39e17cc656042e2f", 4611686018427387904L, new Class[]{DealOrderParams.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{dealOrderParams}, this, changeQuickRedirect, false, "fca0d2863dc799eb39e17cc656042e2f", new Class[]{DealOrderParams.class}, Observable.class);
        }
        MovieDealPreOrder movieDealPreOrder = dealOrderParams.preOrder;
        Map params = new TreeMap();
        params.put("dealId", String.valueOf(movieDealPreOrder.getDealId()));
        params.put("quantity", String.valueOf(dealOrderParams.count));
        params.put("promotionId", String.valueOf(movieDealPreOrder.getPromotionId()));
        params.put("price", String.valueOf(movieDealPreOrder.getDealOriginPrice()));
        params.put("discountCardPromotionId", String.valueOf(movieDealPreOrder.getDiscountCardPromotionId()));
        params.put("exceedDiscountCardPromotionId", String.valueOf(movieDealPreOrder.getExceedDiscountCardPromotionId()));
        params.put("channelId", String.valueOf(getChannelId()));
        params.put("cinemaId", String.valueOf(dealOrderParams.id));
        params.put("userid", String.valueOf(getUserId()));
        // selected is sent as withDiscountCard and checked as needRecommend, so a selected value
        // of true becomes the string "true".
        params.put("withDiscountCard", String.valueOf(dealOrderParams.selected));
        params.put("needRecommend", String.valueOf(dealOrderParams.checked));
        // voucherList is added only when drarevelCoupons is non-null; the coupons are sent as one
        // Gson JSON string.
        if (dealOrderParams.drarevelCoupons != null) {
            params.put("voucherList", new Gson().toJson(dealOrderParams.drarevelCoupons));
        }
        // Uses the endpoint annotated IGNORE_CACHE and passes the whole DealOrderParams object to
        // injectParams.
        return ((MovieDealsListApi) getDefaultService()).getDealBuyGoodsPrice(params).compose(injectParams((Object) dealOrderParams)).map(getDataExtractor());
    }

    public Observable<MovieDealOrderSubmitResult> submitOrder(DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealOrderParams}, this, changeQuickRedirect, false, "16f3d7b8184f978bfa22d8cc75dcb15f", 4611686018427387904L, new Class[]{DealOrderParams.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{dealOrderParams}, this, changeQuickRedirect, false, "16f3d7b8184f978bfa22d8cc75dcb15f", new Class[]{DealOrderParams.class}, Observable.class);
        }
        // The order is submitted only after fetchFingerprint emits. DealParamsFunc.create gets the
        // same leading arguments as createSubmitRequest.
        return fetchFingerprint().flatMap(DealParamsFunc.create(this, dealOrderParams));
    }

    /**
     * Form fields go in treeMap, and the only query parameter is channelId. The response is the
     * raw MovieDealOrderSubmitResult, without getDataExtractor.
     */
    public static Observable createSubmitRequest(MovieDealService movieDealService, DealOrderParams dealOrderParams, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{movieDealService, dealOrderParams, fingerprint}, null, changeQuickRedirect, true, "10a51de046e9c75b1b30a6bce1d198a2", 4611686018427387904L, new Class[]{MovieDealService.class, DealOrderParams.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{movieDealService, dealOrderParams, fingerprint}, null, changeQuickRedirect, true, "10a51de046e9c75b1b30a6bce1d198a2", new Class[]{MovieDealService.class, DealOrderParams.class, String.class}, Observable.class);
        }
        TreeMap treeMap = new TreeMap();
        // The phone number is read from message, and payMoney below from info; neither is
        // converted, so both are stored as given.
        treeMap.put("userPhone", dealOrderParams.message);
        // couponOrderParams is always serialized with Gson. When it is null, Gson writes the text
        // "null" rather than leaving the field out.
        treeMap.put("dealList", new Gson().toJson(dealOrderParams.couponOrderParams));
        treeMap.put("cinemaId", String.valueOf(dealOrderParams.id));
        treeMap.put("payMoney", dealOrderParams.info);
        treeMap.put("useDiscountCard", String.valueOf(dealOrderParams.selected));
        treeMap.put("fingerprint", fingerprint);
        if (dealOrderParams.drarevelCoupons != null) {
            treeMap.put("goodsVouchers", new Gson().toJson(dealOrderParams.drarevelCoupons));
        }
        // channelId travels as a query value, separate from the form fields, so it is not part of
        // the map handed to injectParams.
        Map hashMap = new HashMap();
        hashMap.put("channelId", String.valueOf(movieDealService.getChannelId()));
        return ((MovieDealsListApi) movieDealService.getDefaultService()).submitDealOrder(treeMap, hashMap).compose(movieDealService.injectParams((Object) treeMap));
    }

    public Observable<MovieDealOrderSubmitResult> requestPay(long disOrderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(disOrderId)}, this, changeQuickRedirect, false, "f0db7adf78585db714087a1dc707416e", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(disOrderId)}, this, changeQuickRedirect, false, "f0db7adf78585db714087a1dc707416e", new Class[]{Long.TYPE}, Observable.class);
        }
        // The pay request waits for fetchFingerprint, then DealIdFunc builds it from this service
        // and disOrderId.
        return fetchFingerprint().flatMap(DealIdFunc.create(this, disOrderId));
    }

    public static Observable createPayRequest(MovieDealService movieDealService, long disOrderId, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{movieDealService, new Long(disOrderId), fingerprint}, null, changeQuickRedirect, true, "40d17058a3d8bc7fe509623df47cfd67", 4611686018427387904L, new Class[]{MovieDealService.class, Long.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{movieDealService, new Long(disOrderId), fingerprint}, null, changeQuickRedirect, true, "40d17058a3d8bc7fe509623df47cfd67", new Class[]{MovieDealService.class, Long.TYPE, String.class}, Observable.class);
        }
        Map params = new TreeMap();
        params.put("fingerprint", fingerprint);
        // The order id goes in the URL path and the fingerprint is the only form field. For
        // disOrderId 7, injectParams receives "disOrderId:7".
        return ((MovieDealsListApi) movieDealService.getDefaultService()).requestPay(disOrderId, params).compose(movieDealService.injectParams((Object) String.format("disOrderId:%d", Long.valueOf(disOrderId))));
    }

    public Observable<MovieDealOrderRelease> releaseOrder(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "67a3a6c15dd40350a18b99b1364e0431", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "67a3a6c15dd40350a18b99b1364e0431", new Class[]{Long.TYPE}, Observable.class);
        }
        // Calls the long orderId overload of releaseDealOrder. Java picks it over the String
        // overload by the argument type.
        return ((MovieDealsListApi) getDefaultService()).releaseDealOrder(getUserId(), orderId, getToken()).compose(injectParams((Object) String.format("orderId:%d", Long.valueOf(orderId))));
    }

    public Observable<MovieDealOrderRelease> releaseOrders(String orderIds) {
        if (PatchProxy.isSupport(new Object[]{orderIds}, this, changeQuickRedirect, false, "dc8dd7a23efb49c06bb166ef3e9ad951", 4611686018427387904L, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderIds}, this, changeQuickRedirect, false, "dc8dd7a23efb49c06bb166ef3e9ad951", new Class[]{String.class}, Observable.class);
        }
        // Sends orderIds exactly as given, under the orderIds query key; its format is not checked
        // here.
        return ((MovieDealsListApi) getDefaultService()).releaseDealOrder(getUserId(), orderIds, getToken()).compose(injectParams((Object) String.format("orderIds:%s", orderIds)));
    }

    /**
     * movieId is sent twice, once as the path segment and once as a query value next to entry. The
     * bean is returned without data extraction.
     */
    public Observable<MovieCartoonListBean> getCartoonList(long movieId, String entry) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), entry}, this, changeQuickRedirect, false, "d1a97e5d3104810a3191c514702067a1", 4611686018427387904L, new Class[]{Long.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId), entry}, this, changeQuickRedirect, false, "d1a97e5d3104810a3191c514702067a1", new Class[]{Long.TYPE, String.class}, Observable.class);
        }
        Map all = new TreeMap();
        all.put("movieId", String.valueOf(movieId));
        all.put("entry", entry);
        return ((MovieDealsListApi) getDefaultService()).getCartoonList(movieId, all).compose(injectParams((Object) all));
    }

    public Observable<DataBean> getExhibitions(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "f343191c622067e34ff3c217dec2b969", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "f343191c622067e34ff3c217dec2b969", new Class[]{Long.TYPE}, Observable.class);
        }
        Map all = new TreeMap();
        // positionId is always the string "2".
        all.put("positionId", String.valueOf(2));
        all.put("channelId", String.valueOf(getChannelId()));
        all.put("userIdentity", getUuid());
        // These values are nested rather than sent as top-level query keys. Gson serializes this
        // HashMap, so key order in the JSON follows HashMap iteration, not insertion order.
        Map hashMap = new HashMap();
        hashMap.put("orderId", String.valueOf(orderId));
        hashMap.put("channelId", String.valueOf(getChannelId()));
        hashMap.put("token", getToken());
        // For orderId 42, params holds a JSON object whose orderId field is the string "42", along
        // with channelId and token strings.
        all.put("params", new Gson().toJson(hashMap));
        // ExhibitionsFunc maps the MovieExhibitionsBean to its DataBean. getExhibitions declares
        // Observable<DataBean> as its return type.
        return ((MovieDealsListApi) getDefaultService()).getExhibitionsnList(all).compose(injectParams((Object) all)).map(ExhibitionsFunc.getInstance());
    }

    /**
     * Returns bean.data as is, null included. bean itself must be non-null.
     */
    public static DataBean extractExhibitionData(MovieExhibitionsBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, null, changeQuickRedirect, true, "7acded5e59869e56d7fd5b7518ec1b09", 4611686018427387904L, new Class[]{MovieExhibitionsBean.class}, DataBean.class)) {
            return (DataBean) PatchProxy.accessDispatch(new Object[]{bean}, null, changeQuickRedirect, true, "7acded5e59869e56d7fd5b7518ec1b09", new Class[]{MovieExhibitionsBean.class}, DataBean.class);
        }
        if (bean.data == null || bean.data != null) {
            return bean.data;
        }
        return null;
    }

    /**
     * Request declarations whose annotations bind paths, query maps, form fields and cache policy.
     * Implementations are obtained through getService or getDefaultService.
     */
    public interface MovieDealsListApi {
        /**
         * PREFER_CACHE applies to both getDealList and requestDealList, because both call this
         * method.
         */
        @GET("/goods/queryDealList.json")
        @Cache(CachePolicy.PREFER_CACHE)
        Observable<MovieResponseAdapter<MovieDealList>> getDealList(@QueryMap Map<String, String> params);

        @GET("/goods/trade/order/{orderId}.json")
        @Cache(CachePolicy.PREFER_NETWORK)
        Observable<MovieResponseAdapter<MovieDealOrderPageInfo>> getDealOrderDetail(@Path("orderId") long orderId);

        @GET("/goods/queryDealById.json")
        Observable<MovieResponseAdapter<MovieDealDetail>> getDealDetailInfo(@QueryMap Map<String, String> params);

        @GET("/goods/trade/order/{orderId}/pay/result.json")
        Observable<MovieResponseAdapter<MovieDealPayStatus>> getDealPayStatusInfo(@Path("orderId") long orderId);

        @GET("/mallpro/v2/movie/{movieId}/deals.json")
        Observable<MovieCartoonListBean> getCartoonList(@Path("movieId") long movieId, @QueryMap Map<String, String> params);

        /**
         * FormUrlEncoded puts params in the request body, while signParams goes into the URL
         * query.
         */
        @FormUrlEncoded
        @POST("/gprice/preOrder.json")
        Observable<MovieMmcsResponse<MovieDealPreOrder>> getDealPreOrder(@FieldMap Map<String, String> params, @QueryMap Map<String, String> signParams);

        @GET("/gprice/goodscalculateVerOne.json")
        Observable<MovieSingleDealPrice> getDealCalculatedPriceInfo(@QueryMap Map<String, String> params);

        /**
         * IGNORE_CACHE applies to every getBuyGoodsPrice call, since no useCache choice is offered
         * there.
         */
        @Cache(CachePolicy.IGNORE_CACHE)
        @GET("/gprice/goodsPrice.json")
        Observable<MovieMmcsResponse<MovieDealPreOrder>> getDealBuyGoodsPrice(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/trade/submitSellOrder.json")
        Observable<MovieDealOrderSubmitResult> submitDealOrder(@FieldMap Map<String, String> params, @QueryMap Map<String, String> signParams);

        /**
         * The path segment name disOrderId must match the {disOrderId} placeholder, or the request
         * cannot be built.
         */
        @POST("/goods/trade/order/{disOrderId}/pay/request.json")
        @FormUrlEncoded
        Observable<MovieDealOrderSubmitResult> requestPay(@Path("disOrderId") long dealOrderId, @FieldMap Map<String, String> signParams);

        @GET("/ordercenter/release.json")
        Observable<MovieDealOrderRelease> releaseDealOrder(@Query("userId") long userId, @Query("orderId") long orderId, @Query("token") String token);

        /**
         * Same URL as the overload above; only the parameter type and the query key differ,
         * orderIds instead of orderId.
         */
        @GET("/ordercenter/release.json")
        Observable<MovieDealOrderRelease> releaseDealOrder(@Query("userId") long userId, @Query("orderIds") String orderIds, @Query("token") String token);

        @GET("/market/order/queryActivity.json")
        Observable<MovieMmcsResponse<MovieWakakaActivityList>> getActivity(@Query("orderId") long orderId, @Query("channelId") int channelId);

        @GET("/operation/exhibitions.json")
        Observable<MovieExhibitionsBean> getExhibitionsnList(@QueryMap Map<String, String> queryMap);
    }
}
