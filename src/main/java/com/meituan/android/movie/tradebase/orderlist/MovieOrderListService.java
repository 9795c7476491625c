/*
 * Declares the order-center HTTP endpoints for listing and deleting orders, returned as Rx
 * Observables, with Api as the type parameter of ServiceProxyFactory.
 */
package com.meituan.android.movie.tradebase.orderlist;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.model.MovieOrderListItem;
import com.meituan.android.movie.tradebase.model.MovieResponse;
import com.meituan.android.movie.tradebase.service.ServiceProxyFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;

import rx.Observable;

/**
 * 获取订单列表
 */
public final class MovieOrderListService extends ServiceProxyFactory<MovieOrderListService.Api> {

    protected MovieOrderListService() {
        super(null, null);
    }

    /**
     * Each request carries fixed channelId=1 and clientType=android parameters from its path.
     * getOrderList adds a status filter, order types, page number and size, and a last timestamp.
     * Its Cache annotation asks for the network-preferred policy.
     */
    public interface Api {
        /**
         * 影票订单列表查询
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @GET("/ordercenter/allOrders.json?channelId=1&clientType=android")
        Observable<MovieResponse<ArrayList<MovieOrderListItem>>> getOrderList(@Query("filterStatus") int status,
                                                                     @Query("orderTypes") String orderTypes,
                                                                     @Query("pageNo") int pageNo,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("lastTimeStamp") long time);

        /**
         * The response body is Void, so only the MovieResponse wrapper tells the caller how the
         * delete went.
         */
        @GET("ordercenter/deleteOrderV2.json?channelId=1&clientType=android")
        Observable<MovieResponse<Void>> deleteOrder(@Query("orderId") long orderId,
                                                  @Query("orderType") int orderType);
    }
}
