/*
 * Wraps the order endpoints for deal orders, seat orders, endorsement descriptions, relation
 * status, customer-service questions, dialogs and red envelope floats behind methods that return
 * RxJava Observables. Unless the patch hook diverts it, each public method picks a MovieOrderApi
 * service, either getService(fromCache) or getDefaultService(), from the ServiceProxyFactory base.
 * It then calls one endpoint, in most methods composes injectParams with a description of the
 * request, and in several maps the response through an extractor function. MovieOrderApi declares
 * the HTTP paths, and for the list and detail endpoints it also declares cache policy and expiry.
 * The static getOrders and buildOrderIntent helpers unwrap or pair response data.
 */
package com.meituan.android.movie.tradebase.service;

import android.os.Build;
import android.support.annotation.Keep;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.dealorder.MovieDealOrderItem;
import com.meituan.android.movie.tradebase.dealorder.indep.MovieDealOrderDeleteBean;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieRedEnvelopWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieRelationOrdersStatus;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.NodeResponse;
import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieOrderService extends ServiceProxyFactory<MovieOrderService.MovieOrderApi> {

    // Hot-patch hook; when a patch is installed, calls are dispatched to it instead of the bodies below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unless the patch hook diverts the call, this builds a new MovieOrderService on every call,
     * using the facade from MovieRetrofitFacadeHolder.getFacade(), so it is not a cached
     * singleton.
     */
    public static MovieOrderService getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ab2e531c9df556da574c648324edc3c5", 4611686018427387904L, new Class[0], MovieOrderService.class)) {
            return (MovieOrderService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ab2e531c9df556da574c648324edc3c5", new Class[0], MovieOrderService.class);
        }
        return new MovieOrderService(MovieRetrofitFacadeHolder.getFacade());
    }

    /**
     * MovieOrderApi.class goes to the base together with the facade so the base can hand out
     * MovieOrderApi services. The patch check can only run after super(), because Java requires
     * super() first, so a patch cannot skip the base setup.
     */
    public MovieOrderService(IMovieRetrofitFacade movieRetrofitFacade) {
        super(movieRetrofitFacade, MovieOrderApi.class);
        if (PatchProxy.isSupport(new Object[]{movieRetrofitFacade}, this, changeQuickRedirect, false, "9b12d2511fcb5ee157c681f605411596", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieRetrofitFacade}, this, changeQuickRedirect, false, "9b12d2511fcb5ee157c681f605411596", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    /**
     * This always uses getDefaultService() and has no fromCache choice. It passes the raw orderId
     * long to injectParams, where the other methods pass a formatted string, and it returns the
     * bean without mapping it.
     */
    public Observable<MovieDealOrderDeleteBean> deleteDealOrder(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "031913f9e08d581a7812245b667318e8", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "031913f9e08d581a7812245b667318e8", new Class[]{Long.TYPE}, Observable.class);
        }
        return getDefaultService().deleteDealOrder(orderId).compose(injectParams(orderId));
    }

    /**
     * Sends filterStatus 0, offset 0 and limit Integer.MAX_VALUE (2147483647), so a single page is
     * sized to hold every item. map(getDataExtractor()) turns each
     * MovieResponseAdapter<ArrayList<MovieDealOrderItem>> emission into the List the signature
     * declares.
     */
    public Observable<List<MovieDealOrderItem>> getDealOrderList(boolean fromCache) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "027846dd36367b3bc540795cee16b7bf", 4611686018427387904L, new Class[]{Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "027846dd36367b3bc540795cee16b7bf", new Class[]{Boolean.TYPE}, Observable.class);
        }
        return ((MovieOrderApi) getService(fromCache)).getDealOrderList(0, 0, Integer.MAX_VALUE).map(getDataExtractor());
    }

    /**
     * cate is fixed at 10, and needAuthorization is sent as a header with the value true.
     * ResponseAdapterFunc turns the MovieResponseAdapter<MovieOrderList> emission into
     * List<MovieSeatOrder>.
     */
    public Observable<List<MovieSeatOrder>> getSeatOrderList(boolean fromCache) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f427544e7ddbb41fd8da24571f33b864", 4611686018427387904L, new Class[]{Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f427544e7ddbb41fd8da24571f33b864", new Class[]{Boolean.TYPE}, Observable.class);
        }
        return ((MovieOrderApi) getService(fromCache)).getSeatOrderList(10, true).map(ResponseAdapterFunc.getInstance());
    }

    /**
     * Reads the orders field of the adapter's MovieOrderList. A null responseAdapter or a null
     * getData() throws NullPointerException, and if orders was never set the result is null.
     */
    public static List getOrders(MovieResponseAdapter<MovieOrderList> responseAdapter) {
        if (PatchProxy.isSupport(new Object[]{responseAdapter}, null, changeQuickRedirect, true, "8e4b0e0b26c1a7af9573d154db34afa1", 4611686018427387904L, new Class[]{MovieResponseAdapter.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{responseAdapter}, null, changeQuickRedirect, true, "8e4b0e0b26c1a7af9573d154db34afa1", new Class[]{MovieResponseAdapter.class}, List.class);
        }
        return responseAdapter.getData().orders;
    }

    public Observable<MovieSeatOrderWrapper> getSeatOrderDetail(long orderId, boolean fromCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "017929d4149eee061284c4e23911bf3c", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "017929d4149eee061284c4e23911bf3c", new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class);
        }
        Map<String, String> query = new HashMap();
        query.put("orderId", String.valueOf(orderId));
        query.put("channelId", String.valueOf(getChannelId()));
        query.put("clientType", getClientType());
        return ((MovieOrderApi) getService(fromCache)).getSeatOrderDetail(query).compose(injectParams(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)})));
    }

    /**
     * The service always comes from getService(true), and injectParams receives the order object
     * itself. SeatOrderFunc.create(order) produces the MutablePair of description and order. A
     * null order throws NullPointerException at order.getId() before any request is made.
     */
    public Observable<MutablePair<MovieTicketEndorsementDesc, MovieSeatOrder>> getEndorsementDescByOrder(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "194949eba99db79894d305efde4c6b72", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "194949eba99db79894d305efde4c6b72", new Class[]{MovieSeatOrder.class}, Observable.class);
        }
        return ((MovieOrderApi) getService(true)).getEndorsementDesc(order.getId()).compose(injectParams(order)).map(SeatOrderFunc.create(order));
    }

    /**
     * Pairs the description first and the order second, matching MutablePair<MovieTicketEndorsementDesc,
     * MovieSeatOrder>. A null getData() yields a pair with a null first element.
     */
    public static MutablePair buildOrderIntent(MovieSeatOrder order, MovieResponseAdapter<MovieTicketEndorsementDesc> responseAdapter) {
        if (PatchProxy.isSupport(new Object[]{order, responseAdapter}, null, changeQuickRedirect, true, "90d55b908f382af693fe8a921506380d", 4611686018427387904L, new Class[]{MovieSeatOrder.class, MovieResponseAdapter.class}, MutablePair.class)) {
            return (MutablePair) PatchProxy.accessDispatch(new Object[]{order, responseAdapter}, null, changeQuickRedirect, true, "90d55b908f382af693fe8a921506380d", new Class[]{MovieSeatOrder.class, MovieResponseAdapter.class}, MutablePair.class);
        }
        // A null responseAdapter throws NullPointerException here. The order is stored exactly as
        // given, even when it is null.
        return new MutablePair(responseAdapter.getData(), order);
    }

    /**
     * Unlike getEndorsementDescByOrder, the caller chooses fromCache here, and getDataExtractor
     * unwraps the adapter to the bare description instead of pairing it with an order.
     */
    public Observable<MovieTicketEndorsementDesc> getEndorsementDescByOrderId(long orderId, boolean fromCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "47e81c711d0139ea8958fadbadc5644b", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "47e81c711d0139ea8958fadbadc5644b", new Class[]{Long.TYPE, Boolean.TYPE}, Observable.class);
        }
        return ((MovieOrderApi) getService(fromCache)).getEndorsementDesc(orderId).compose(injectParams(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)}))).map(getDataExtractor());
    }

    /**
     * The service always comes from getService(true), and getUserId() is sent as the userId query.
     * RelationStatusFunc turns the MovieRelationOrdersStatus response into the String the
     * signature declares.
     */
    public Observable<String> getRelationOrdersStatus(long seatOrderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(seatOrderId)}, this, changeQuickRedirect, false, "233e665ef529736c2f729fda3e57f6f7", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(seatOrderId)}, this, changeQuickRedirect, false, "233e665ef529736c2f729fda3e57f6f7", new Class[]{Long.TYPE}, Observable.class);
        }
        return ((MovieOrderApi) getService(true)).getMovieRelationOrdersStatus(seatOrderId, getUserId()).compose(injectParams(String.format("orderId: %d", new Object[]{Long.valueOf(seatOrderId)}))).map(RelationStatusFunc.getInstance());
    }

    /**
     * count is passed through unchanged, and the response is returned without mapping. For orderId
     * 42, count 3 and release "9", injectParams receives "orderId: 42 count: 3 systemVersion: 9".
     */
    public Observable<MovieOrderQuestion> getOrderQuestion(long orderId, int count, boolean fromCache) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), new Integer(count), new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8b568e583401c8e19d426ca1271a0496", 4611686018427387904L, new Class[]{Long.TYPE, Integer.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), new Integer(count), new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8b568e583401c8e19d426ca1271a0496", new Class[]{Long.TYPE, Integer.TYPE, Boolean.TYPE}, Observable.class);
        }
        // Reading Build.VERSION.RELEASE once means the same value goes into both the sysVer query
        // and the injectParams description.
        String systemVersion = Build.VERSION.RELEASE;
        return ((MovieOrderApi) getService(fromCache)).getOrderQuestion(orderId, systemVersion, count, getChannelId(), getClientType()).compose(injectParams(String.format("orderId: %d count: %d systemVersion: %s", new Object[]{Long.valueOf(orderId), Integer.valueOf(count), systemVersion})));
    }

    /**
     * Sends an HTTP DELETE with orderId substituted into the path. SeatDeleteDataFunc turns the
     * SeatOrderDeleteResultWrapper into its nested SeatOrderDeleteResult type.
     */
    public Observable<SeatOrderDeleteResultWrapper.SeatOrderDeleteResult> deleteSeatOrder(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "4c018a0a4216ff0047b98f66fa2955b6", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "4c018a0a4216ff0047b98f66fa2955b6", new Class[]{Long.TYPE}, Observable.class);
        }
        return getDefaultService().deleteSeatOrder(orderId).compose(injectParams(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)}))).map(SeatDeleteDataFunc.getInstance());
    }

    /**
     * The token is sent under the query name "Token" with a capital T, while redEnvelopeFloatQuery
     * uses "token". The wrapper is returned without mapping.
     */
    public Observable<MovieOrderDialogWrapper> getOrderDialog(long orderId, String token) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), token}, this, changeQuickRedirect, false, "18186bc288f41a59b61c45a642f70b5e", 4611686018427387904L, new Class[]{Long.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), token}, this, changeQuickRedirect, false, "18186bc288f41a59b61c45a642f70b5e", new Class[]{Long.TYPE, String.class}, Observable.class);
        }
        return getDefaultService().getOrderDialog(orderId, token).compose(injectParams(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)})));
    }

    /**
     * channelId comes from the caller here, whereas getSeatOrderDetail and getOrderQuestion take
     * it from getChannelId().
     */
    public Observable<NodeResponse<RedEnvelopFloat>> getRedEnvelopFloat(long orderId, String token, int channelId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), token, new Integer(channelId)}, this, changeQuickRedirect, false, "e66a13d78ed7aa1bc282cd4e598756e5", 4611686018427387904L, new Class[]{Long.TYPE, String.class, Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), token, new Integer(channelId)}, this, changeQuickRedirect, false, "e66a13d78ed7aa1bc282cd4e598756e5", new Class[]{Long.TYPE, String.class, Integer.TYPE}, Observable.class);
        }
        return getDefaultService().redEnvelopeFloatQuery(orderId, token, channelId).compose(injectParams(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)})));
    }

    @Keep
    public static class MovieOrderList implements Serializable {
        public List<MovieSeatOrder> orders;

        /**
         * This no-argument constructor is package-private, so code outside this package cannot
         * call it directly.
         */
        MovieOrderList() {
        }
    }

    /**
     * Under standard Retrofit URL resolution, paths with a leading slash resolve from the host
     * root. Relative ones such as "ordercenter/..." and "orderquery/..." resolve against the base
     * URL's path.
     */
    public interface MovieOrderApi {
        @FormUrlEncoded
        @POST("ordercenter/deleteOrder.json")
        Observable<MovieDealOrderDeleteBean> deleteDealOrder(@Field("orderid") long orderId);

        /**
         * orderId is substituted into the {orderId} placeholder, and no request body is sent.
         */
        @DELETE("/order/v5/order/{orderId}.json")
        Observable<SeatOrderDeleteResultWrapper> deleteSeatOrder(@Path("orderId") long orderId);

        /**
         * PREFER_NETWORK with a 3-minute expiry is how getDealOrderList(true) can return a stale
         * list.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 3L)
        @GET("ordercenter/goods/orderList.json")
        Observable<MovieResponseAdapter<ArrayList<MovieDealOrderItem>>> getDealOrderList(@Query("filterStatus") int filterStatus, @Query("offset") int offset, @Query("limit") int limit);

        @GET("/order/v6/{order_id}/migrate.json")
        Observable<MovieResponseAdapter<MovieTicketEndorsementDesc>> getEndorsementDesc(@Path("order_id") long orderId);

        /**
         * Both IDs are sent as query parameters, seatOrderId and userId.
         */
        @GET("/trade/getRelationOrderStatusDesc.json")
        Observable<MovieRelationOrdersStatus> getMovieRelationOrdersStatus(@Query("seatOrderId") long seatOrderId, @Query("userId") long userId);

        /**
         * The query names are case-sensitive, so "Token" here must stay as written.
         */
        @GET("/queryorder/v1/fixSuccessPopup.json")
        Observable<MovieOrderDialogWrapper> getOrderDialog(@Query("orderId") long orderId, @Query("Token") String token);

        /**
         * orderId fills the path, and the other four parameters become query values in the order
         * they are declared.
         */
        @GET("/createorder/v1/cscenter/{orderId}/questions.json")
        Observable<MovieOrderQuestion> getOrderQuestion(@Path("orderId") long orderId, @Query("sysVer") String sysVer, @Query("count") int count, @Query("channelId") int channelId, @Query("clientType") String clientType);

        /**
         * cityId is a long and channelId an int, and both are sent as query parameters next to the
         * path orderId.
         */
        @GET("/coupon/redenvelop/{orderId}")
        Observable<MovieRedEnvelopWrapper> getRedEnvelopInfo(@Path("orderId") long orderId, @Query("cityId") long cityId, @Query("channelId") int channelId);

        /**
         * The expiry of 2147483647 hours equals Integer.MAX_VALUE hours. It is paired with
         * PREFER_NETWORK, and the whole detail request is keyed only by the caller's query map.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.HOURS, value = 2147483647L)
        @GET("/queryorder/v1/detail.json")
        Observable<MovieSeatOrderWrapper> getSeatOrderDetail(@QueryMap Map<String, String> query);

        /**
         * This shares the three-minute expiry of getDealOrderList. needAuthorization travels as a
         * request header, not as a query parameter.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 3L)
        @GET("orderquery/v7/user/orders.json")
        Observable<MovieResponseAdapter<MovieOrderList>> getSeatOrderList(@Query("cate") int cate, @Header("needAuthorization") boolean needAuthorization);

        /**
         * The response is a NodeResponse wrapper rather than a MovieResponseAdapter, like
         * redEnvelopeShare.
         */
        @GET("/market/share/bonus/float.json")
        Observable<NodeResponse<RedEnvelopFloat>> redEnvelopeFloatQuery(@Query("orderId") long orderId, @Query("token") String token, @Query("channelId") int channelId);

        /**
         * This is a form POST with six fields. Its result is a NodeResponse<String>.
         */
        @FormUrlEncoded
        @POST("/market/share/bonus/share.json")
        Observable<NodeResponse<String>> redEnvelopeShare(@Field("avatarUrl") String avatarUrl, @Field("nickName") String nickName, @Field("token") String token, @Field("bonusCode") String bonusCode, @Field("bonusId") String bonusId, @Field("channelId") int channelId);
    }
}
