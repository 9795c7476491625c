/*
 * Builds the form parameters for the movie pay-order endpoints of MoviePayOrderApi and returns
 * each call as an RxJava Observable. Most public instance methods start from fetchFingerprint()
 * and flatMap the emitted fingerprint into a function built from this service and the caller's
 * input. The static request methods take the service, the input and a fingerprint string as
 * arguments, fill a TreeMap (so keys iterate alphabetically) and call the API through
 * createService, createProxyWithGson or getDefaultService. The static check methods turn an
 * unsuccessful response body into a ServerException. MoviePayParams and its Builder carry the
 * inputs for the single and multi pay calls.
 */
package com.meituan.android.movie.tradebase.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.movie.tradebase.ErrorResponseAdapterFactory;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieBindVoucher;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePrice;
import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;
import com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter.OrderRequest;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatSelection;
import com.meituan.android.movie.tradebase.util.guava.ImmutableLists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.functions.Func1;

public class MoviePayOrderService extends ServiceProxyFactory<MoviePayOrderApi> {
    /**
     * Shared by the PatchProxy.isSupport checks at the top of most methods here; when a check
     * reports true, the method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the constructor and passed to createService and createProxyWithGson. Requests made
     * through getDefaultService in this class do not receive this instance from here.
     */
    public Gson gson;

    public static MoviePayOrderService getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "baac21d8ac88965b919883049fd72117", 4611686018427387904L, new Class[0], MoviePayOrderService.class)) {
            return (MoviePayOrderService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "baac21d8ac88965b919883049fd72117", new Class[0], MoviePayOrderService.class);
        }
        // Not a cached singleton: when not redirected, every call constructs a new service bound
        // to whatever facade MovieRetrofitFacadeHolder returns at that moment, and each new
        // service builds its own Gson.
        return new MoviePayOrderService(MovieRetrofitFacadeHolder.getFacade());
    }

    public MoviePayOrderService(IMovieRetrofitFacade iMovieRetrofitFacade) {
        // The super call runs before the PatchProxy check, so the facade and API class are set
        // even on the redirected path; only the Gson setup below is skipped there, leaving gson
        // null.
        super(iMovieRetrofitFacade, MoviePayOrderApi.class);
        if (PatchProxy.isSupport(new Object[]{iMovieRetrofitFacade}, this, changeQuickRedirect, false, "6231695d448292cdc0dfdd6c70e9daf3", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iMovieRetrofitFacade}, this, changeQuickRedirect, false, "6231695d448292cdc0dfdd6c70e9daf3", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
            return;
        }
        // One Gson registers the MoviePayOrder and MoviePrice deserializers and
        // ErrorResponseAdapterFactory. The order-price, unpaid-order, seat-order and voucher
        // requests below are built with this instance.
        this.gson = new GsonBuilder().registerTypeAdapter(MoviePayOrder.class, new MoviePayOrder.MoviePayOrderDeserializer()).registerTypeAdapter(MoviePrice.class, new MoviePrice.MoviePriceDeserializer()).registerTypeAdapterFactory(new ErrorResponseAdapterFactory()).create();
    }

    public Observable<MoviePayOrder> getPayOrder(PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "274b28a17a7f5db8253e1dfdeea9be9a", 4611686018427387904L, new Class[]{PayInfo.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "274b28a17a7f5db8253e1dfdeea9be9a", new Class[]{PayInfo.class}, Observable.class);
        }
        // Nothing is sent until subscription. The request waits for fetchFingerprint to emit, and
        // an error from fetchFingerprint ends the returned stream before any price request is
        // made.
        return fetchFingerprint().flatMap(PayIntentFunc.create(this, payInfo));
    }

    /**
     * Static and given the service explicitly, with the same (service, input, fingerprint) shape
     * as the other request methods. It gathers the chosen payment options from payInfo into one
     * form map and posts it to getPayOrderPrice.
     */
    public static Observable requestPayOrder(MoviePayOrderService moviePayOrderService, PayInfo payInfo, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderService, payInfo, fingerprint}, null, changeQuickRedirect, true, "0634d5b0bce0db792a49d7bbf7568a0e", 4611686018427387904L, new Class[]{MoviePayOrderService.class, PayInfo.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePayOrderService, payInfo, fingerprint}, null, changeQuickRedirect, true, "0634d5b0bce0db792a49d7bbf7568a0e", new Class[]{MoviePayOrderService.class, PayInfo.class, String.class}, Observable.class);
        }
        Map<String, String> treeMap = new TreeMap();
        treeMap.put("orderId", String.valueOf(payInfo.orderId));
        treeMap.put("cellName", payInfo.getPayTypeName());
        treeMap.put("withActivity", String.valueOf(payInfo.hasDiscountCard));
        treeMap.put("withDiscountCard", String.valueOf(payInfo.hasPointCard));
        // Coupons go through serializeCoupons, so chosenCoupon holds a JSON array string rather
        // than a single value.
        treeMap.put("chosenCoupon", serializeCoupons(payInfo.coupons));
        // TextUtils.isEmpty is true for null and for "", so pointCard is left out of the map
        // entirely unless a tag was selected.
        if (!TextUtils.isEmpty(payInfo.dealSelectedTag)) {
            treeMap.put("pointCard", payInfo.dealSelectedTag);
        }
        treeMap.put("applyCard", String.valueOf(payInfo.isOnlinePay));
        // Serialized with a plain new Gson, not this.gson, so the custom deserializers and adapter
        // factory play no part in building the request body.
        treeMap.put("dealList", new Gson().toJson(payInfo.getRequestDealItems()));
        treeMap.put("clientType", moviePayOrderService.getClientType());
        treeMap.put("channelId", String.valueOf(moviePayOrderService.getChannelId()));
        treeMap.put("fingerprint", fingerprint);
        // A TreeMap keeps one entry per key, so this second put replaces the orderId written above
        // with the identical string and the map still has a single orderId.
        treeMap.put("orderId", String.valueOf(payInfo.orderId));
        treeMap.put("orderSource", moviePayOrderService.getOrderSource());
        // Runs after every key, fingerprint included, has been added, so all entries pass through
        // removeEmptyValues before the request is built.
        removeEmptyValues(treeMap);
        // The chain order matters: MovieResponseConsumer inspects the raw response in doOnNext
        // first, then injectParams(treeMap) is composed in, and getDataExtractor maps the response
        // to its payload last. An exception thrown inside doOnNext ends the stream with onError
        // instead of emitting a value.
        return ((MoviePayOrderApi) moviePayOrderService.createService(moviePayOrderService.gson, false)).getPayOrderPrice(treeMap).doOnNext(MovieResponseConsumer.getInstance()).compose(injectParams((Object) treeMap)).map(getDataExtractor());
    }

    /**
     * Returns normally when success is true and otherwise throws ServerException with the
     * adapter's error message and code. Thrown inside an RxJava operator, the exception reaches
     * subscribers as onError. A null argument fails on the field read.
     */
    public static void ensureResponseSuccess(MovieResponseAdapter movieResponseAdapter) {
        if (PatchProxy.isSupport(new Object[]{movieResponseAdapter}, null, changeQuickRedirect, true, "867ca48362060910b5e1bba214c8c1ea", 4611686018427387904L, new Class[]{MovieResponseAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieResponseAdapter}, null, changeQuickRedirect, true, "867ca48362060910b5e1bba214c8c1ea", new Class[]{MovieResponseAdapter.class}, Void.TYPE);
        } else if (!movieResponseAdapter.success) {
            throw new ServerException(movieResponseAdapter.getErrorMessage(), movieResponseAdapter.getErrorCode());
        }
    }

    public Observable<OrderRequest> getUnpaidOrder(OrderRequest orderRequest) {
        if (PatchProxy.isSupport(new Object[]{orderRequest}, this, changeQuickRedirect, false, "0b68891595e4b4a4cb37f4c4492191e5", 4611686018427387904L, new Class[]{OrderRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderRequest}, this, changeQuickRedirect, false, "0b68891595e4b4a4cb37f4c4492191e5", new Class[]{OrderRequest.class}, Observable.class);
        }
        // Two stages follow the fingerprint: PayTokenMapper issues the request, then
        // PayOrderMapper built from the same orderRequest maps the result. The declared item type
        // is OrderRequest, the same type attachPayOrder returns.
        return fetchFingerprint().flatMap(PayTokenMapper.of(this, orderRequest)).map(PayOrderMapper.of(orderRequest));
    }

    public static Observable requestUnpaidOrder(MoviePayOrderService moviePayOrderService, OrderRequest orderRequest, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderService, orderRequest, fingerprint}, null, changeQuickRedirect, true, "26f4e200961fad793449b3087f960eb1", 4611686018427387904L, new Class[]{MoviePayOrderService.class, OrderRequest.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePayOrderService, orderRequest, fingerprint}, null, changeQuickRedirect, true, "26f4e200961fad793449b3087f960eb1", new Class[]{MoviePayOrderService.class, OrderRequest.class, String.class}, Observable.class);
        }
        Map<String, String> treeMap = new TreeMap();
        // The server's orderId key is filled from the request's requestId field.
        treeMap.put("orderId", String.valueOf(orderRequest.requestId));
        treeMap.put("clientType", moviePayOrderService.getClientType());
        treeMap.put("orderSource", moviePayOrderService.getOrderSource());
        treeMap.put("channelId", String.valueOf(moviePayOrderService.getChannelId()));
        treeMap.put("fingerprint", fingerprint);
        removeEmptyValues(treeMap);
        // Unlike requestPayOrder, no doOnNext consumer is attached to this chain; the response
        // goes straight from injectParams to getDataExtractor.
        return ((MoviePayOrderApi) moviePayOrderService.createProxyWithGson(moviePayOrderService.gson)).getUnPaidOrder(treeMap).compose(injectParams((Object) treeMap)).map(getDataExtractor());
    }

    /**
     * Mutates the given request and returns that same instance, so any other holder of
     * orderRequest sees the new payOrder too. A null moviePayOrder is stored as it is.
     */
    public static OrderRequest attachPayOrder(OrderRequest orderRequest, MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{orderRequest, moviePayOrder}, null, changeQuickRedirect, true, "5cf00476c42c0b38cd0af66bc2b92433", 4611686018427387904L, new Class[]{OrderRequest.class, MoviePayOrder.class}, OrderRequest.class)) {
            return (OrderRequest) PatchProxy.accessDispatch(new Object[]{orderRequest, moviePayOrder}, null, changeQuickRedirect, true, "5cf00476c42c0b38cd0af66bc2b92433", new Class[]{OrderRequest.class, MoviePayOrder.class}, OrderRequest.class);
        }
        orderRequest.payOrder = moviePayOrder;
        return orderRequest;
    }

    /**
     * The mapper receives the strings in the order seats, migrate, phone. Callers must keep the meaning
     * of each position in step with requestSubmitSeatOrder.
     */
    public Observable<MoviePayOrder> submitSeatOrder(MovieSeatSelection seatSelection, String migrate, String seats, String phone) {
        if (PatchProxy.isSupport(new Object[]{seatSelection, migrate, seats, phone}, this, changeQuickRedirect, false, "dc4aee04edbc5592107d639be2796461", 4611686018427387904L, new Class[]{MovieSeatSelection.class, String.class, String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{seatSelection, migrate, seats, phone}, this, changeQuickRedirect, false, "dc4aee04edbc5592107d639be2796461", new Class[]{MovieSeatSelection.class, String.class, String.class, String.class}, Observable.class);
        }
        // This method takes migrate before seats, while requestSubmitSeatOrder takes seats before
        // migrate. Swapping two String arguments at a call site compiles but sends each value
        // under the other key.
        return fetchFingerprint().flatMap(SeatOrderMapper.of(this, seatSelection, seats, migrate, phone));
    }

    /**
     * Here seats is the seats value, migrate is migrate, phone is the phone and fingerprint is the fingerprint.
     */
    public static Observable requestSubmitSeatOrder(MoviePayOrderService moviePayOrderService, MovieSeatSelection seatSelection, String seats, String migrate, String phone, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderService, seatSelection, seats, migrate, phone, fingerprint}, null, changeQuickRedirect, true, "17ba35a49e8398402305f88cf3db4f84", 4611686018427387904L, new Class[]{MoviePayOrderService.class, MovieSeatSelection.class, String.class, String.class, String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePayOrderService, seatSelection, seats, migrate, phone, fingerprint}, null, changeQuickRedirect, true, "17ba35a49e8398402305f88cf3db4f84", new Class[]{MoviePayOrderService.class, MovieSeatSelection.class, String.class, String.class, String.class, String.class}, Observable.class);
        }
        Map<String, String> treeMap = new TreeMap();
        // Form keys and the getters feeding them have different names: sectionId comes from
        // getSeatMap, sectionName from getPriceText and seqNo from getSessionId. Check this
        // mapping when renaming either side.
        treeMap.put("sectionId", seatSelection.getSeatMap());
        treeMap.put("sectionName", seatSelection.getPriceText());
        treeMap.put("seats", seats);
        treeMap.put("migrate", migrate);
        treeMap.put("clientType", moviePayOrderService.getClientType());
        treeMap.put("orderSource", moviePayOrderService.getOrderSource());
        treeMap.put("seqNo", seatSelection.getSessionId());
        // This key is snake case, unlike the other keys in the map.
        treeMap.put("user_phone", phone);
        treeMap.put("channelId", String.valueOf(moviePayOrderService.getChannelId()));
        treeMap.put("fingerprint", fingerprint);
        removeEmptyValues(treeMap);
        // Neither getDataExtractor nor a response check is applied, so the emitted item is
        // whatever MoviePayOrderApi.submitSeatOrder emits after injectParams.
        return ((MoviePayOrderApi) moviePayOrderService.createProxyWithGson(moviePayOrderService.gson)).submitSeatOrder(treeMap).compose(injectParams((Object) treeMap));
    }

    /**
     * Like the other calls, this one chains on the fingerprint stream. The fingerprint
     * is written into the map before the request is built.
     */
    public Observable<MoviePayOrderDealsPrice> getOrderDealsPrice(PayInfo payInfo) {
        Observable<MoviePayOrderDealsPrice> priceObservable;
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "4c1ad34968451c9646fb3dd9277bb25e", 4611686018427387904L, new Class[]{PayInfo.class}, Observable.class)) {
            priceObservable = (Observable) PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "4c1ad34968451c9646fb3dd9277bb25e", new Class[]{PayInfo.class}, Observable.class);
        } else {
            // The map is filled at call time, before anyone subscribes, and is captured by the
            // anonymous Func1 below. The same map instance is therefore read on every subscription
            // of the returned observable.
            final Map<String, String> treeMap = new TreeMap();
            // puts the fetched fingerprint into the request params
            Observable fingerprint = fetchFingerprint().doOnNext(ParamsLookupConsumer.of(treeMap));
            // A plain new Gson serializes the request's deal items, as in requestPayOrder.
            treeMap.put("dealList", new Gson().toJson(payInfo.getRequestDealItems()));
            // cinemaId is filled from payInfo.userId, while movieUserId comes from this service's
            // getUserId().
            treeMap.put("cinemaId", String.valueOf(payInfo.userId));
            treeMap.put("movieUserId", String.valueOf(getUserId()));
            treeMap.put("withDiscountCard", String.valueOf(payInfo.hasPointCard));
            treeMap.put("movieOrderId", String.valueOf(payInfo.orderId));
            // voucherList is sent only when unusableCoupons is non-null; an empty list still
            // yields the string "[]".
            if (payInfo.unusableCoupons != null) {
                treeMap.put("voucherList", new Gson().toJson(payInfo.unusableCoupons));
            }
            // The boolean payInfo.loading becomes "true" or "false" under needRecommend.
            treeMap.put("needRecommend", String.valueOf(payInfo.loading));
            // A second map holding only channelId is passed as the second argument of
            // getSelectedDrareVelDealsPrice, apart from the main form map. Neither map goes
            // through removeEmptyValues in this method.
            final Map<String, String> treeMap2 = new TreeMap();
            treeMap2.put("channelId", String.valueOf(getChannelId()));
            // The emitted value is ignored; flatMap only delays the request until the fingerprint
            // stream emits. If that stream emits more than once, one price request is made per
            // emission.
            priceObservable = fingerprint.flatMap(new Func1<Object, Observable<MoviePayOrderDealsPrice>>() {
                @Override
                public Observable<MoviePayOrderDealsPrice> call(Object ignored) {
                    // Built from getDefaultService rather than this.gson.
                    // MovieResponseAdapterConsumer runs on the raw response before injectParams
                    // and getDataExtractor.
                    return ((MoviePayOrderApi) getDefaultService()).getSelectedDrareVelDealsPrice(treeMap, treeMap2).doOnNext(MovieResponseAdapterConsumer.getInstance()).compose(injectParams((Object) treeMap)).map(getDataExtractor());
                }
            });
        }
        return priceObservable;
    }

    /**
     * Writes under the fixed key "fingerprint" and replaces any value already there. For example,
     * a TreeMap {orderId=1} with "abc" becomes {fingerprint=abc, orderId=1}.
     */
    public static void putFingerprint(Map map, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{map, fingerprint}, null, changeQuickRedirect, true, "0aff5034a92d27a6d506250fda946169", 4611686018427387904L, new Class[]{Map.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map, fingerprint}, null, changeQuickRedirect, true, "0aff5034a92d27a6d506250fda946169", new Class[]{Map.class, String.class}, Void.TYPE);
        } else {
            map.put("fingerprint", fingerprint);
        }
    }

    /**
     * Same check and same exception as ensureResponseSuccess: when success is false it throws
     * ServerException with the adapter's message and code.
     */
    public static void ensureAdapterSuccess(MovieResponseAdapter movieResponseAdapter) {
        if (PatchProxy.isSupport(new Object[]{movieResponseAdapter}, null, changeQuickRedirect, true, "763f70179cb2e3c7d209b64e46760419", 4611686018427387904L, new Class[]{MovieResponseAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieResponseAdapter}, null, changeQuickRedirect, true, "763f70179cb2e3c7d209b64e46760419", new Class[]{MovieResponseAdapter.class}, Void.TYPE);
        } else if (!movieResponseAdapter.success) {
            throw new ServerException(movieResponseAdapter.getErrorMessage(), movieResponseAdapter.getErrorCode());
        }
    }

    public Observable<MovieSinglePayInfo> paySingleOrder(MoviePayParams moviePayParams) {
        if (PatchProxy.isSupport(new Object[]{moviePayParams}, this, changeQuickRedirect, false, "560a80ad4adba35ae77cae3b18a0c883", 4611686018427387904L, new Class[]{MoviePayParams.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePayParams}, this, changeQuickRedirect, false, "560a80ad4adba35ae77cae3b18a0c883", new Class[]{MoviePayParams.class}, Observable.class);
        }
        // Same pattern as getPayOrder: the pay request is issued only after fetchFingerprint
        // emits, through the function PayStepMapper builds from this service and the params.
        return fetchFingerprint().flatMap(PayStepMapper.of(this, moviePayParams));
    }

    public static Observable requestPaySingleOrder(MoviePayOrderService moviePayOrderService, MoviePayParams moviePayParams, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderService, moviePayParams, fingerprint}, null, changeQuickRedirect, true, "a03a2e64b73e8e162ae00e31ec16254b", 4611686018427387904L, new Class[]{MoviePayOrderService.class, MoviePayParams.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePayOrderService, moviePayParams, fingerprint}, null, changeQuickRedirect, true, "a03a2e64b73e8e162ae00e31ec16254b", new Class[]{MoviePayOrderService.class, MoviePayParams.class, String.class}, Observable.class);
        }
        Map<String, String> treeMap = new TreeMap();
        treeMap.put("orderId", String.valueOf(moviePayParams.orderId));
        treeMap.put("mobile", moviePayParams.mobile);
        treeMap.put("priceType", String.valueOf(moviePayParams.priceType));
        // Gson turns a null couponList into the four-character string "null", not an empty value,
        // so a null list is still sent under couponList.
        treeMap.put("couponList", new Gson().toJson(moviePayParams.couponList));
        treeMap.put("pointCardCode", moviePayParams.pointCardCode);
        treeMap.put("clientType", moviePayOrderService.getClientType());
        treeMap.put("channelId", String.valueOf(moviePayOrderService.getChannelId()));
        treeMap.put("fingerprint", fingerprint);
        // riskVerifyParams is added only when getChannelId() equals 80001. On any other channel
        // the key is absent even if the params carry a value.
        if (80001 == moviePayOrderService.getChannelId()) {
            treeMap.put("riskVerifyParams", moviePayParams.riskVerifyParams);
        }
        removeEmptyValues(treeMap);
        // Here compose comes before doOnNext, so SinglePayConsumer sees items after injectParams.
        // No getDataExtractor is applied, so subscribers receive the MovieSinglePayInfo body
        // itself.
        return ((MoviePayOrderApi) moviePayOrderService.getDefaultService()).paySeatOrder(treeMap).compose(injectParams((Object) treeMap)).doOnNext(SinglePayConsumer.getInstance());
    }

    /**
     * Reads error.message and error.code directly, so any response that fails isRequestSucceed()
     * must also carry a non-null error, or a NullPointerException is thrown instead of the
     * ServerException.
     */
    public static void checkSinglePayInfo(MovieSinglePayInfo movieSinglePayInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSinglePayInfo}, null, changeQuickRedirect, true, "211e974e5dbfb25631d8b7889bf7ed5e", 4611686018427387904L, new Class[]{MovieSinglePayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSinglePayInfo}, null, changeQuickRedirect, true, "211e974e5dbfb25631d8b7889bf7ed5e", new Class[]{MovieSinglePayInfo.class}, Void.TYPE);
        } else if (!movieSinglePayInfo.isRequestSucceed()) {
            throw new ServerException(movieSinglePayInfo.error.message, movieSinglePayInfo.error.code);
        }
    }

    public Observable<MovieMultiPayInfo> payMultiOrder(MoviePayParams moviePayParams) {
        if (PatchProxy.isSupport(new Object[]{moviePayParams}, this, changeQuickRedirect, false, "8edb94b1426c75c094eba9d40cbc67d9", 4611686018427387904L, new Class[]{MoviePayParams.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePayParams}, this, changeQuickRedirect, false, "8edb94b1426c75c094eba9d40cbc67d9", new Class[]{MoviePayParams.class}, Observable.class);
        }
        // Same fingerprint-first pattern as the other pay calls, with the function built by
        // StringTransformFunc from this service and the params.
        return fetchFingerprint().flatMap(StringTransformFunc.create(this, moviePayParams));
    }

    public static Observable requestPayMultiOrder(MoviePayOrderService moviePayOrderService, MoviePayParams moviePayParams, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderService, moviePayParams, fingerprint}, null, changeQuickRedirect, true, "316c0c0abb3dcab146389682be6d7807", 4611686018427387904L, new Class[]{MoviePayOrderService.class, MoviePayParams.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePayOrderService, moviePayParams, fingerprint}, null, changeQuickRedirect, true, "316c0c0abb3dcab146389682be6d7807", new Class[]{MoviePayOrderService.class, MoviePayParams.class, String.class}, Observable.class);
        }
        Map<String, String> treeMap = new TreeMap();
        treeMap.put("mobile", moviePayParams.mobile);
        // getDealListJson returns "" for a null dealList, so that case is handled here without
        // Gson.
        treeMap.put("dealList", moviePayParams.getDealListJson());
        treeMap.put("cinemaId", String.valueOf(moviePayParams.cinemaId));
        treeMap.put("orderId", String.valueOf(moviePayParams.orderId));
        // Unlike requestPaySingleOrder, coupons here go through serializeCoupons rather than
        // Gson.toJson directly.
        treeMap.put("couponList", serializeCoupons(moviePayParams.couponList));
        treeMap.put("payMoney", moviePayParams.payMoney);
        treeMap.put("pointCardCode", moviePayParams.pointCardCode);
        treeMap.put("ememberCard", moviePayParams.ememberCard);
        treeMap.put("priceType", String.valueOf(moviePayParams.priceType));
        treeMap.put("fingerprint", fingerprint);
        treeMap.put("useDiscountCard", String.valueOf(moviePayParams.useDiscountCard));
        // goodsVouchers is added only for a non-null list; an empty list is still sent, as "[]".
        if (moviePayParams.goodsVouchers != null) {
            treeMap.put("goodsVouchers", new Gson().toJson(moviePayParams.goodsVouchers));
        }
        // The same channel 80001 rule as the single-order call decides whether riskVerifyParams is
        // sent.
        if (80001 == moviePayOrderService.getChannelId()) {
            treeMap.put("riskVerifyParams", moviePayParams.riskVerifyParams);
        }
        // removeEmptyValues runs on the main map only. The second map is built afterwards, so lat,
        // lng, channelId and clientType are passed without that step, even when lat or lng is
        // null.
        removeEmptyValues(treeMap);
        Map<String, String> treeMap2 = new TreeMap();
        treeMap2.put("lat", moviePayParams.lat);
        treeMap2.put("lng", moviePayParams.lng);
        treeMap2.put("channelId", String.valueOf(moviePayOrderService.getChannelId()));
        treeMap2.put("clientType", moviePayOrderService.getClientType());
        // Here doOnNext comes before compose, the reverse of requestPaySingleOrder, so
        // MultiPayConsumer sees the raw response before injectParams. No getDataExtractor is
        // applied.
        return ((MoviePayOrderApi) moviePayOrderService.getDefaultService()).payDrareVelMultiOrder(treeMap, treeMap2).doOnNext(MultiPayConsumer.getInstance()).compose(injectParams((Object) treeMap));
    }

    public static void checkMultiPayInfo(MovieMultiPayInfo movieMultiPayInfo) {
        if (PatchProxy.isSupport(new Object[]{movieMultiPayInfo}, null, changeQuickRedirect, true, "88cd880ccc33c06f5e20bd2e32b199da", 4611686018427387904L, new Class[]{MovieMultiPayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieMultiPayInfo}, null, changeQuickRedirect, true, "88cd880ccc33c06f5e20bd2e32b199da", new Class[]{MovieMultiPayInfo.class}, Void.TYPE);
        } else if (!movieMultiPayInfo.success) {
            // On failure, the code carried by the exception depends on errCode. Only these three
            // errCode values are reported as they are; any other value is replaced by resultCode.
            List asList = Arrays.asList(new Integer[]{105680, Integer.valueOf(10000), 105613});
            if (asList.contains(movieMultiPayInfo.errCode)) {
                // For example, errCode 10000 throws ServerException(errMsg, 10000).
                throw new ServerException(movieMultiPayInfo.errMsg, movieMultiPayInfo.errCode);
            }
            // For example, errCode 500 with resultCode 7 throws ServerException(errMsg, 7), so
            // errCode itself is lost.
            throw new ServerException(movieMultiPayInfo.errMsg, movieMultiPayInfo.resultCode);
        }
    }

    public Observable<MovieBindVoucher> bindVoucher(long orderId, String code) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), code}, this, changeQuickRedirect, false, "b95b8cdd2f06fde859c153b1025e19cc", 4611686018427387904L, new Class[]{Long.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), code}, this, changeQuickRedirect, false, "b95b8cdd2f06fde859c153b1025e19cc", new Class[]{Long.TYPE, String.class}, Observable.class);
        }
        // Fingerprint-first like the other calls; PayIdFunc receives this service, the order id
        // and the voucher code.
        return fetchFingerprint().flatMap(PayIdFunc.create(this, orderId, code));
    }

    public static Observable requestBindVoucher(MoviePayOrderService moviePayOrderService, long orderId, String code, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderService, new Long(orderId), code, fingerprint}, null, changeQuickRedirect, true, "582fdbba03e59d9ffffad64ad5cdd5df", 4611686018427387904L, new Class[]{MoviePayOrderService.class, Long.TYPE, String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{moviePayOrderService, new Long(orderId), code, fingerprint}, null, changeQuickRedirect, true, "582fdbba03e59d9ffffad64ad5cdd5df", new Class[]{MoviePayOrderService.class, Long.TYPE, String.class, String.class}, Observable.class);
        }
        Map<String, String> treeMap = new TreeMap();
        treeMap.put("orderId", String.valueOf(orderId));
        // The voucher code is put as given. A null or empty code is then subject to
        // removeEmptyValues below.
        treeMap.put("code", code);
        treeMap.put("clientType", moviePayOrderService.getClientType());
        treeMap.put("orderSource", moviePayOrderService.getOrderSource());
        treeMap.put("channelId", String.valueOf(moviePayOrderService.getChannelId()));
        treeMap.put("fingerprint", fingerprint);
        // orderId is already in the map. This repeat put only overwrites it with the same value
        // when orderId > 0, so a zero or negative id is still sent.
        if (orderId > 0) {
            treeMap.put("orderId", String.valueOf(orderId));
        }
        removeEmptyValues(treeMap);
        // Built with this.gson through createService(gson, false), like requestPayOrder, and
        // unwrapped with getDataExtractor.
        return ((MoviePayOrderApi) moviePayOrderService.createService(moviePayOrderService.gson, false)).bindVoucherCoupon(treeMap).compose(injectParams((Object) treeMap)).map(getDataExtractor());
    }

    public static String serializeCoupons(Iterable<MovieDrarevelCoupon> iterable) {
        if (PatchProxy.isSupport(new Object[]{iterable}, null, changeQuickRedirect, true, "fbbf16d7aceffa12170dbd3e8845c980", 4611686018427387904L, new Class[]{Iterable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{iterable}, null, changeQuickRedirect, true, "fbbf16d7aceffa12170dbd3e8845c980", new Class[]{Iterable.class}, String.class);
        }
        // ImmutableLists.copyOf takes a list snapshot of the iterable, which Gson writes as a JSON
        // array. For example, two coupons give "[{...},{...}]".
        return new Gson().toJson(ImmutableLists.copyOf(iterable));
    }

    /**
     * Holds the inputs for requestPaySingleOrder and requestPayMultiOrder. The single call reads
     * orderId, mobile, priceType, couponList, pointCardCode and riskVerifyParams. The multi call
     * reads every other field as well. Fields are public and mutable after construction.
     */
    public static final class MoviePayParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long orderId;
        public long cinemaId;
        public String mobile;
        public int priceType;
        public List<MovieDrarevelCoupon> couponList;
        public List<MovieChosenDealItemParam> dealList;
        public String pointCardCode;
        public String payMoney;
        public boolean useDiscountCard;
        public String ememberCard;
        public String lat;
        public String lng;
        public List<MovieDrarevelCoupon> goodsVouchers;
        public String riskVerifyParams;

        public boolean hasDealsOrMemberCard() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6847ba9e04de3baf9a50dd77c4bbb228", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6847ba9e04de3baf9a50dd77c4bbb228", new Class[0], Boolean.TYPE);
            }
            // && binds tighter than ||, so this is (a non-empty deal list) or (a non-empty
            // ememberCard). For example, an empty dealList with ememberCard "x" gives true, and a
            // null dealList with a null ememberCard gives false.
            return dealList != null && dealList.size() > 0 || !TextUtils.isEmpty(ememberCard);
        }

        public String getDealListJson() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a183aa46b2e08223a6faaa8a595e83a5", 4611686018427387904L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a183aa46b2e08223a6faaa8a595e83a5", new Class[0], String.class);
            }
            // A null list gives "" rather than Gson's "null"; an empty list gives "[]".
            return dealList != null ? new Gson().toJson(dealList) : "";
        }

        public static Builder builder() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0c63481a7fbbdc2e35d3f8be60de84ab", 4611686018427387904L, new Class[0], Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0c63481a7fbbdc2e35d3f8be60de84ab", new Class[0], Builder.class);
            }
            // When not redirected, every call returns a new Builder with all fields at their
            // defaults.
            return new Builder();
        }

        /**
         * Arguments are positional and several share a type: mobile, pointCardCode, payMoney,
         * ememberCard, lat, lng and riskVerifyParams are all Strings. A swapped argument compiles,
         * which is why build() below is the easier entry point. On the redirected path the method
         * returns before any field is assigned.
         */
        public MoviePayParams(long orderId, long cinemaId, String mobile, int priceType, List<MovieDrarevelCoupon> couponList, List<MovieChosenDealItemParam> dealList, String pointCardCode, String payMoney, boolean useDiscountCard, String ememberCard, String lat, String lng, List<MovieDrarevelCoupon> goodsVouchers, String riskVerifyParams) {
            if (PatchProxy.isSupport(new Object[]{new Long(orderId), new Long(cinemaId), mobile, new Integer(priceType), couponList, dealList, pointCardCode, payMoney, new Byte(useDiscountCard ? (byte) 1 : (byte) 0), ememberCard, lat, lng, goodsVouchers, riskVerifyParams}, this, changeQuickRedirect, false, "617116300faa9cfbf9713950ba22ce4a", 6917529027641081856L, new Class[]{Long.TYPE, Long.TYPE, String.class, Integer.TYPE, List.class, List.class, String.class, String.class, Boolean.TYPE, String.class, String.class, String.class, List.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(orderId), new Long(cinemaId), mobile, new Integer(priceType), couponList, dealList, pointCardCode, payMoney, new Byte(useDiscountCard ? (byte) 1 : (byte) 0), ememberCard, lat, lng, goodsVouchers, riskVerifyParams}, this, changeQuickRedirect, false, "617116300faa9cfbf9713950ba22ce4a", new Class[]{Long.TYPE, Long.TYPE, String.class, Integer.TYPE, List.class, List.class, String.class, String.class, Boolean.TYPE, String.class, String.class, String.class, List.class, String.class}, Void.TYPE);
                return;
            }
            this.orderId = orderId;
            this.cinemaId = cinemaId;
            this.mobile = mobile;
            this.priceType = priceType;
            this.couponList = couponList;
            this.dealList = dealList;
            this.pointCardCode = pointCardCode;
            this.payMoney = payMoney;
            this.useDiscountCard = useDiscountCard;
            this.ememberCard = ememberCard;
            this.lat = lat;
            this.lng = lng;
            this.goodsVouchers = goodsVouchers;
            this.riskVerifyParams = riskVerifyParams;
        }

        /**
         * Unset fields keep Java defaults: 0 for the ids and priceType, false for useDiscountCard
         * and null for the Strings and lists. Setters store the list references they are given, so
         * the built params share those lists with the caller.
         */
        public static class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public long orderId;
            public long cinemaId;
            public String mobile;
            public int priceType;
            public List<MovieDrarevelCoupon> couponList;
            public List<MovieChosenDealItemParam> dealList;
            public String pointCardCode;
            public String payMoney;
            public boolean useDiscountCard;
            public String lat;
            public String lng;
            public String ememberCard;
            public String riskVerifyParams;
            public List<MovieDrarevelCoupon> goodsVouchers;

            public Builder() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b47587c3f0f8465e37f80b3c2afd6a3f", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b47587c3f0f8465e37f80b3c2afd6a3f", new Class[0], Void.TYPE);
                }
            }

            public Builder orderId(long orderId) {
                if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "f2cc2ab9f63f2e7731bfc53a7a7bee15", 4611686018427387904L, new Class[]{Long.TYPE}, Builder.class)) {
                    return (Builder) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "f2cc2ab9f63f2e7731bfc53a7a7bee15", new Class[]{Long.TYPE}, Builder.class);
                }
                // Returns this so calls can be chained, for example
                // builder().orderId(1).cinemaId(2).build().
                this.orderId = orderId;
                return this;
            }

            public Builder cinemaId(long cinemaId) {
                if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, false, "e1d6b23abd490273377933f8b16a85fc", 4611686018427387904L, new Class[]{Long.TYPE}, Builder.class)) {
                    return (Builder) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, false, "e1d6b23abd490273377933f8b16a85fc", new Class[]{Long.TYPE}, Builder.class);
                }
                this.cinemaId = cinemaId;
                return this;
            }

            public Builder mobile(String mobile) {
                // Unlike orderId and cinemaId, this setter and those after it have no PatchProxy
                // check.
                this.mobile = mobile;
                return this;
            }

            public Builder couponList(List<MovieDrarevelCoupon> couponList) {
                this.couponList = couponList;
                return this;
            }

            public Builder priceType(int priceType) {
                this.priceType = priceType;
                return this;
            }

            public Builder pointCardCode(String pointCardCode) {
                this.pointCardCode = pointCardCode;
                return this;
            }

            public Builder dealList(List<MovieChosenDealItemParam> dealList) {
                this.dealList = dealList;
                return this;
            }

            public Builder payMoney(String payMoney) {
                this.payMoney = payMoney;
                return this;
            }

            public Builder useDiscountCard(boolean useDiscountCard) {
                this.useDiscountCard = useDiscountCard;
                return this;
            }

            public Builder lat(String lat) {
                this.lat = lat;
                return this;
            }

            public Builder lng(String lng) {
                this.lng = lng;
                return this;
            }

            public Builder ememberCard(String ememberCard) {
                this.ememberCard = ememberCard;
                return this;
            }

            public Builder goodsVouchers(List<MovieDrarevelCoupon> goodsVouchers) {
                this.goodsVouchers = goodsVouchers;
                return this;
            }

            public Builder riskVerifyParams(String riskVerifyParams) {
                this.riskVerifyParams = riskVerifyParams;
                return this;
            }

            public MoviePayParams build() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55808abcaffa8d47fb3509313b0dbaf7", 4611686018427387904L, new Class[0], MoviePayParams.class)) {
                    return (MoviePayParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55808abcaffa8d47fb3509313b0dbaf7", new Class[0], MoviePayParams.class);
                }
                // The fields are declared in a different order here than in MoviePayParams (lat,
                // lng and ememberCard, for example), but they are passed by name in the
                // constructor's order. A new field must be added to both classes and at the
                // matching constructor position.
                return new MoviePayParams(orderId, cinemaId, mobile, priceType, couponList, dealList, pointCardCode, payMoney, useDiscountCard, ememberCard, lat, lng, goodsVouchers, riskVerifyParams);
            }
        }
    }
}
