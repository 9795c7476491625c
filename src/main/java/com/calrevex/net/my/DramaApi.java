/*
 * Declares the show, movie, order, favorite and city HTTP endpoints as a Retrofit-style interface
 * whose every method returns an rx.Observable of the parsed response. Annotations turn arguments
 * into the request: @Path fills {name} slots, @Query and @QueryMap add query parameters, @FieldMap
 * sends form fields under @FormUrlEncoded, and @Body sends an object. The two performance list
 * paths pack paging into ';'-separated segments, so rxDramaList("1", "2", "20") requests
 * performances/1;st=0;p=2;s=20. Only the drama list, search list, center menu and city list carry
 * PREFER_CACHE, and every other call is IGNORE_CACHE.
 */
package com.calrevex.net.my;

import com.zenvovia.model.DramaListFeed;
import com.zenvovia.model.MYAnnounceResponse;
import com.zenvovia.model.MYPrePayInfoResponse;
import com.calrevex.base.city.MYCityResponse;
import com.calrevex.model.ConstantWrapper;
import com.calrevex.model.MYFavor;
import com.calrevex.model.MYShowOrderResponse;
import com.calrevex.model.NewFavorBatchRequest;
import com.calrevex.model.OnlineParamFeed;
import com.calrevex.model.YPSearchMoreResponse;
import com.calrevex.model.YPShowVenuesResponse;
import com.calrevex.model.drama.AdviceWrapper;
import com.calrevex.model.drama.MYVenue;
import com.calrevex.model.drama.OrderCancelWrapper;
import com.calrevex.model.json.MYDynamicNode;
import com.calrevex.model.json.MYMovieWrapper;
import com.calrevex.model.json.MovieAttentionWrapper;
import com.calrevex.net.my.model.Result;
import com.calbefen.model.DrareVelAdResponse;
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

import java.util.List;
import java.util.Map;

/**
 * 演出项目Api
 */
public interface DramaApi {

    /**
     * 分城市演出项目列表
     * @param typePid
     * @param pageNo
     * @param pageSize
     */
    @Cache(CachePolicy.PREFER_CACHE)
    @GET("performances/{typePid};st=0;p={pageNo};s={pageSize}")
    rx.Observable<DramaListFeed> rxDramaList(@Path("typePid") String typePid, @Path("pageNo") String pageNo, @Path("pageSize") String pageSize);

    /**
     * 搜索演出项目列表
     * @param s
     * @param pageNo
     * @param pageSize
     */
    @Cache(CachePolicy.PREFER_CACHE)
    @GET("performances/0;k={key};st=0;p={pageNo};s={pageSize}")
    rx.Observable<DramaListFeed> rxSearchDramaList(@Path("key") String s, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    /***************************** 广告 start ************************************/
    /**
     * 广告位详情
     * @return
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("api/position/detail/")
    rx.Observable<DrareVelAdResponse> rxAD(@QueryMap Map<String, String> map);
    /***************************** 广告 end ************************************/

    /**
     * 投诉建议
     * @return
     */
    @FormUrlEncoded
    @POST("gwapp/api/v1/advices")
    @Cache(CachePolicy.IGNORE_CACHE)
    rx.Observable<AdviceWrapper> rxCreateMoreAdvice(@QueryMap Map<String, String> query, @FieldMap Map<String, String> file);

    /**
     * 取消订单
     * @param orderId 订单ID
     * @param token 用户token
     * @param cancelReasonCode 订单取消原因
     * @return
     */
    @POST("order/cancel/{orderId}")
    @Cache(CachePolicy.IGNORE_CACHE)
    rx.Observable<OrderCancelWrapper> rxCreateOrderCancel(@Path("orderId") String orderId, @Query("token") String token, @Query("cancelReasonCode") String cancelReasonCode);

    /**
     * 统一搜索接口
     * @param filters
     * @return
     */
    @GET("gwapp/api/search/integrated/list.json")
    @Cache(CachePolicy.IGNORE_CACHE)
    rx.Observable<YPSearchMoreResponse> rxCreateSearch(@QueryMap Map<String, String> filters);

    /**
     * 热门场馆列表
     * @return
     */
    @GET("hotShop/hotShopList")
    @Cache(CachePolicy.IGNORE_CACHE)
    rx.Observable<YPShowVenuesResponse> rxCreateHotVenues(@Query("performanceNumber") int performanceNumber, @Query("pageSize") int pageSize, @Query("pageNo") int currentPage);

    /**
     * 演出常量列表
     * @return
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("gwapp/api/appConstant/list.json")
    rx.Observable<ConstantWrapper> rxGetAppContant();

    /**
     * app接口配置
     * @return
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("gwapp/api/appConstant/lion.json")
    rx.Observable<OnlineParamFeed> rxGetOnlineParam(@Query("param") String param);

    /**
     * 用户想看电影列表
     * @param limit
     * @param offset
     * @return
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("mmdb/v1/wish/mine.json")
    rx.Observable<MovieAttentionWrapper> rxGetMovieFollow(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * 尚未上映电影列表
     * @param limit
     * @return
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("mmdb/movie/v1/list/wish/order/coming.json")
    rx.Observable<MYMovieWrapper> rxExpectMovie(@Query("limit") int limit);

    /**
     * 正在热映电影列表
     * @param limit
     * @return
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("mmdb/movie/v3/list/hot.json")
    rx.Observable<MYMovieWrapper> rxHotMovie(@Query("limit") int limit);

    /**
     * 订单列表接口
     * @param pageSize
     * @param currentPageNo
     * @param myShowToken
     * @return
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("mixedorders")
    rx.Observable<MYShowOrderResponse> rxShowOrderList(@Query("pageNo") int currentPageNo, @Query("pageSize") int pageSize, @Query("token") String myShowToken);

    /**
     * 获取首页中部动态节点
     * @return
     */
    @Cache(CachePolicy.PREFER_CACHE)
    @GET("gwapp/api/appMenu/list.json")
    rx.Observable<MYDynamicNode> rxGetCenterMenu();

    /**
     * 预支付
     * @param costId
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("prePay/{orderId}?")
    @Cache(CachePolicy.IGNORE_CACHE)
    rx.Observable<MYPrePayInfoResponse> rxPrePay(@Path("orderId") String costId, @FieldMap Map<String, String> params);
    /**
     * 演出公告接口
     * @return
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("gwapp/api/ajax/notice/{type}.json")
    rx.Observable<MYAnnounceResponse> rxGetAnnounce(@Path("type") int type);

    /**
     * City list from dianying/cities.json, taking no arguments. The two favorite methods below
     * share the path newFavor/favors and the same favorType, pageNo and pageSize query names. They
     * differ only in whether the Result body is parsed as a list of MYFavor or of MYVenue, so
     * which one to call depends on the element type expected back. The cancel call sends
     * NewFavorBatchRequest as the body and gets a Result wrapping a Boolean.
     */
    @Cache(CachePolicy.PREFER_CACHE)
    @GET("dianying/cities.json")
    rx.Observable<MYCityResponse> rxGetCityList();
    /**
     * 获取收藏接口
     * @param favoriteType
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("newFavor/favors")
    @Cache(CachePolicy.IGNORE_CACHE)
    rx.Observable<Result<List<MYFavor>>> rxCreateGetMYFavors(@Query("favorType") Integer favoriteType, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 收藏场馆的特殊接口
     * @param favorType
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("newFavor/favors")
    @Cache(CachePolicy.IGNORE_CACHE)
    rx.Observable<Result<List<MYVenue>>> rxCreateGetMYVenueFavors(@Query("favorType") Integer favorType, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);


    /**
     * 取消收藏接口
     * @param request 要取消收藏的id和type
     * @return
     */
    @POST("newFavor/cancelFavorBatch")
    @Cache(CachePolicy.IGNORE_CACHE)
    rx.Observable<Result<Boolean>> rxCreateCancelFavors(@Body NewFavorBatchRequest request);
}
