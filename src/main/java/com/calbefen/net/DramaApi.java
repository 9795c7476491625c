/*
 * Declares HTTP endpoints for performances, shows, seats, orders, payment, coupons, point cards,
 * addresses, real-name users and favors as a Retrofit-style interface. Each method's annotations
 * give the verb, the relative path and where each argument goes, and the library builds an
 * implementation that sends the request and emits the decoded response through an rx.Observable.
 * Arguments reach the server in four ways: @Path fills a placeholder in the path, @Query and
 * @QueryMap add URL parameters, @FieldMap sends form fields on @FormUrlEncoded posts, and @Body
 * sends a request object through the configured converter. Only the two performance-list queries
 * are marked PREFER_CACHE; every other method is marked IGNORE_CACHE.
 */
package com.calbefen.net;

import com.calbefen.model.AddAddressWrapper;
import com.calbefen.model.MYAllRegionResponse;
import com.calbefen.model.DrareVelAdResponse;
import com.calbefen.model.pay.MYCoupon;
import com.calbefen.model.pay.MYCouponCodeRequest;
import com.calbefen.model.pay.MYCouponListWrapper;
import com.calbefen.model.pay.MYPointCardRequest;
import com.calbefen.model.pay.MYPointCardWrapper;
import com.calbefen.model.pay.MYPrePayInfoResponse;
import com.calbefen.model.pay.OrderCancelWrapper;
import com.calbefen.model.pay.OrderDetailWrapper;
import com.calbefen.model.pay.YPOrderDetailWrapper;
import com.calbefen.model.show.CheckRealNameWrapper;
import com.calbefen.model.show.DeleteAdressWrapper;
import com.calbefen.model.show.DramaDetailWrapper;
import com.calbefen.model.show.DramaListFeed;
import com.calbefen.model.show.DramaQuestion;
import com.calbefen.model.show.DramaTypeListFeed;
import com.calbefen.model.show.MRegisterStockOutRequest;
import com.calbefen.model.show.MStockOutWrapper;
import com.calbefen.model.show.MYAddRealNameWrapper;
import com.calbefen.model.show.MYAnnounceResponse;
import com.calbefen.model.show.MYNewFavorVO;
import com.calbefen.model.show.MYQueryAndBindResponse;
import com.calbefen.model.show.MYRealNameLimitWrapper;
import com.calbefen.model.show.MYRealNameUserCheckRequest;
import com.calbefen.model.show.MYRealNameUserWrapper;
import com.calbefen.model.show.MYShowFetchTicketMethodResponse;
import com.calbefen.model.show.MYShowOrderWrapper;
import com.calbefen.model.show.MYShowSeatsLockResponse;
import com.calbefen.model.show.MYUnSeatPriceListResponse;
import com.calbefen.model.show.MYUnSeatSalesPlanChannelResponse;
import com.calbefen.model.show.MYUnSeatSalesPlanPriceListResponse;
import com.calbefen.model.show.NewFavorRequest;
import com.calbefen.model.show.NewFavorResponse;
import com.calbefen.model.show.OnlineParamFeed;
import com.calbefen.model.show.SaleRemindRequest;
import com.calbefen.model.show.SaleRemindWrapper;
import com.calbefen.model.show.ValidateQuestionRequest;
import com.calbefen.model.show.YPShowAddressResponse;
import com.calbefen.model.show.YPShowLimitResponse;
import com.calbefen.model.show.YPShowSeatsLockRecordWrapper;
import com.calbefen.model.show.YPShowSeatsWrapper;
import com.calbefen.model.show.YPShowUnSeatListResponse;
import com.calbefen.model.show.YPShowsAreasResponse;
import com.calbefen.model.theatre.TheatreDetailFeed;
import com.calbefen.model.theatre.VenueDramaWrapper;
import com.calbefen.net.model.Result;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface DramaApi {
    /**
     * The parts after the type id are separated by semicolons, with st fixed at 0 and the page
     * number and size filled in from strings, so callers must pass numbers already formatted as
     * text.
     */
    @Cache(CachePolicy.PREFER_CACHE)
    @GET("performances/{typePid};st=0;p={pageNo};s={pageSize}")
    rx.Observable<DramaListFeed> rxDramaList(@Path("typePid") String typePid, @Path("pageNo") String pageNo, @Path("pageSize") String pageSize);

    /**
     * Same as rxDramaList plus an sd part. For example, typePid "1", pageNo "2", pageSize "20" and
     * startDate d request performances/1;st=0;p=2;s=20;sd=d. The date goes in as whatever string
     * the caller passes.
     */
    @Cache(CachePolicy.PREFER_CACHE)
    @GET("performances/{typePid};st=0;p={pageNo};s={pageSize};sd={startDate}")
    rx.Observable<DramaListFeed> rxDramaListWithDate(@Path("typePid") String typePid, @Path("pageNo") String pageNo, @Path("pageSize") String pageSize, @Path("startDate") String startDate);

    /**
     * detail=1 is fixed in the path, so every call asks for the same form of detail for the given
     * id.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("performance/{dramaid};detail=1")
    rx.Observable<DramaDetailWrapper> rxDramaDetail(@Path("dramaid") String dramaId);

    /**
     * Every entry of params becomes a query parameter, so the caller decides which keys are sent.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("api/position/detail/")
    rx.Observable<DrareVelAdResponse> rxAD(@QueryMap Map<String, String> params);

    @Cache(CachePolicy.IGNORE_CACHE)
    @FormUrlEncoded
    @POST("realName/saveRealNameUser?")
    rx.Observable<MYAddRealNameWrapper> rxAddRealName(@FieldMap Map<String, String> params);

    /**
     * Sends a serialized request object as the body, where rxAddRealName sends form fields.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("realName/checkCanTicket/v2")
    rx.Observable<CheckRealNameWrapper> rxCheckRealName(@Body MYRealNameUserCheckRequest checkRequest);

    /**
     * The token goes in the query string. rxAllRegion, rxCreateMYPointCardList and
     * rxCreateMYRealNameList take it the same way, and none of these takes paging parameters.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("address/allAddressList")
    rx.Observable<YPShowAddressResponse> rxAddressList(@Query("token") String token);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("region/allRegion")
    rx.Observable<MYAllRegionResponse> rxAllRegion(@Query("token") String token);

    /**
     * rxCreateAddress and rxDeleteAddress send all their inputs as form fields from the map,
     * including any token; nothing here adds one for them.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @FormUrlEncoded
    @POST("address/saveAddress")
    rx.Observable<AddAddressWrapper> rxCreateAddress(@FieldMap Map<String, String> params);

    @Cache(CachePolicy.IGNORE_CACHE)
    @FormUrlEncoded
    @POST("address/deleteAddress")
    rx.Observable<DeleteAdressWrapper> rxDeleteAddress(@FieldMap Map<String, String> params);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("v2/show/{showId}/tickets")
    rx.Observable<MYUnSeatPriceListResponse> rxPriceList(@Path("showId") String showId);

    /**
     * errTip is sent as a plain query value alongside performanceId.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("hasStockTpList")
    rx.Observable<MYUnSeatSalesPlanChannelResponse> rxChannel(@Query("performanceId") String performanceId, @Query("errTip") String errTip);

    /**
     * The price list, sales plans and fetch-ticket methods are keyed by different ids: a show id
     * in rxPriceList, a show id plus a ticket id here, and a sales-plan id in rxFetchTicketMethod.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("performance/show/{sId}/ticket/{tId}/salesplans/withoutFilter")
    rx.Observable<MYUnSeatSalesPlanPriceListResponse> rxSalePlan(@Path("sId") String showId, @Path("tId") String ticketId);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("performance/navigation")
    rx.Observable<DramaTypeListFeed> rxDramaType();

    /**
     * showSeatType is an int placed in the path, so performance p with type 1 requests
     * v2/performance/p/shows/1; the valid values are not defined here.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("v2/performance/{pid}/shows/{showSeatType}")
    rx.Observable<YPShowUnSeatListResponse> rxShowList(@Path("pid") String performanceId, @Path("showSeatType") int showSeatType);

    /**
     * Areas are listed by a String show id in rxAreaList, but seats are requested by an int area
     * id, so an area id must fit in an int.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("area/{areaId}/seats")
    rx.Observable<YPShowSeatsWrapper> rxSeatList(@Path("areaId") int areaId);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("show/{showId}/areas")
    rx.Observable<YPShowsAreasResponse> rxAreaList(@Path("showId") String showId);

    /**
     * Order creation takes every input as form fields. rxCreateOrderDetail and rxCreateOrderCancel
     * then address the order by id in the path, with the token as a query parameter.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @FormUrlEncoded
    @POST("order?")
    rx.Observable<MYShowOrderWrapper> rxCreateShowOrder(@FieldMap Map<String, String> params);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("order/detail/{orderId}")
    rx.Observable<OrderDetailWrapper> rxCreateOrderDetail(@Path("orderId") String orderId, @Query("token") String token);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("shop/detail")
    rx.Observable<TheatreDetailFeed> rxTheatreDetail(@Query("shopId") String shopId);

    /**
     * Combines the order id in the path with form fields in the body.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @FormUrlEncoded
    @POST("prePay/{orderId}?")
    rx.Observable<MYPrePayInfoResponse> rxPrePay(@Path("orderId") String orderId, @FieldMap Map<String, String> params);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("pointcard/list")
    rx.Observable<MYPointCardWrapper> rxCreateMYPointCardList(@Query("token") String token);

    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("pointcard/queryAndBind")
    rx.Observable<MYQueryAndBindResponse> rxQueryBindCard(@Body MYPointCardRequest pointCardRequest);

    /**
     * Every filter is a separate String query parameter, including the numeric ones (orderAmount,
     * pageSize, pageNo), so callers must format them before the call.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("coupon/list")
    rx.Observable<MYCouponListWrapper> rxCreateCouponList(@Query("token") String token, @Query("performanceId") String performanceId, @Query("categoryId") String categoryId, @Query("tpId") String tpId, @Query("source") String source, @Query("orderAmount") String orderAmount, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    /**
     * The response comes wrapped in the generic Result, as it does for several endpoints below,
     * not in a dedicated wrapper type.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("couponCode/verify")
    rx.Observable<Result<MYCoupon>> rxCreateVerifyCouponCode(@Body MYCouponCodeRequest couponCodeRequest);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("shop/performances")
    rx.Observable<VenueDramaWrapper> rxGetDramaByVenue(@QueryMap Map<String, String> params);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("gwapp/api/appConstant/lion.json")
    rx.Observable<OnlineParamFeed> rxGetOnlineParam(@Query("param") String param);

    /**
     * type becomes the file name, so type 3 requests gwapp/api/ajax/notice/3.json.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("gwapp/api/ajax/notice/{type}.json")
    rx.Observable<MYAnnounceResponse> rxGetAnnounce(@Path("type") int type);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("performance/orderlimit/query")
    rx.Observable<YPShowLimitResponse> rxQueryLimit(@Query("performanceId") String performanceId);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("performance/show/salesplan/{spId}/fetchTicketMethods")
    rx.Observable<MYShowFetchTicketMethodResponse> rxFetchTicketMethod(@Path("spId") String salesPlanId);

    /**
     * Sends the token in the query and the request object as the body; rxSaleRemind does the same.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("stockout/register")
    rx.Observable<MStockOutWrapper> rxStockOut(@Query("token") String token, @Body MRegisterStockOutRequest stockOutRequest);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("realName/getRealNameLimit")
    rx.Observable<MYRealNameLimitWrapper> rxCreateMYRealNameLimit(@Query("token") String token, @Query("performanceId") String performanceId, @Query("tpId") String tpId);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("realName/allRealNameUserList")
    rx.Observable<MYRealNameUserWrapper> rxCreateMYRealNameList(@Query("token") String token);

    /**
     * A POST with no body: both the token and the id of the user to delete travel as query
     * parameters.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("realName/deleteRealNameUser")
    rx.Observable<Result<Boolean>> rxCreateDeleteRealNameUser(@Query("token") String token, @Query("id") String id);

    /**
     * Adding and cancelling a favor both send a NewFavorRequest and differ only in path and
     * response type; the cancel answers with Result<Boolean>.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("newFavor/addFavor")
    rx.Observable<NewFavorResponse> rxCreateAddFavor(@Body NewFavorRequest newFavorRequest);

    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("newFavor/cancelFavor")
    rx.Observable<Result<Boolean>> rxCreateCancelFavor(@Body NewFavorRequest newFavorRequest);

    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("order/cancel/{orderId}")
    rx.Observable<OrderCancelWrapper> rxCreateOrderCancel(@Path("orderId") String orderId, @Query("token") String token, @Query("cancelReasonCode") String cancelReasonCode);

    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("wepiaoOrder/detail/{orderId}")
    rx.Observable<YPOrderDetailWrapper> rxCreateYPOrderDetail(@Path("orderId") String orderId, @Query("token") String token);

    /**
     * favorType and favorId are boxed types, so callers can pass null for either.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("newFavor/loadFavor")
    rx.Observable<Result<MYNewFavorVO>> rxCreateGetMYFavorVO(@Query("favorType") Integer favorType, @Query("favorId") Long favorId);

    /**
     * Takes the performance id and an int count as query parameters. The answers go back through
     * rxCreateValidateQuestion as a ValidateQuestionRequest body.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("question/queryQuestions")
    rx.Observable<Result<DramaQuestion>> rxCreateQueryQuestion(@Query("performanceId") String performanceId, @Query("count") int count);

    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("question/validateQuestion")
    rx.Observable<Result<Boolean>> rxCreateValidateQuestion(@Body ValidateQuestionRequest validateQuestionRequest);

    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("messagepush/save")
    rx.Observable<SaleRemindWrapper> rxSaleRemind(@Query("token") String token, @Body SaleRemindRequest saleRemindRequest);

    /**
     * The request type is nested inside MYShowSeatsLockResponse, which is also the type this call
     * emits.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @POST("userSeatRecord/insert?")
    rx.Observable<MYShowSeatsLockResponse> rxSeatLockInsert(@Body MYShowSeatsLockResponse.MYShowSeatsLockRequest showsLockRequest);

    /**
     * Takes no parameters, so this method sends nothing that identifies the user.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("userSeatRecord/query")
    rx.Observable<YPShowSeatsLockRecordWrapper> rxSeatsRecordQuery();
}
