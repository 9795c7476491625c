/*
 * Declares the HTTP calls for VOD payment as a Retrofit-style interface served through
 * ServiceProxyFactory. applyPay posts movieId and channelId and yields a MovieVODPayApply, while
 * getVODPayResult looks up a MovieVODPayResult by orderId. Both return an rx Observable of
 * MovieResponseAdapter.
 */
package com.meituan.android.movie.tradebase.vod;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.service.ServiceProxyFactory;
import com.meituan.android.movie.tradebase.vod.payresult.MovieVODPayResult;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public final class MovieVODService extends ServiceProxyFactory<MovieVODService.Api> {

    protected MovieVODService() {
        super(null, null);
    }

    public interface Api {

        @FormUrlEncoded
        @Cache(CachePolicy.IGNORE_CACHE)
        @POST("/play/client/apply/create.json")
        Observable<MovieResponseAdapter<MovieVODPayApply>> applyPay(@Field("movieId") long movieId, @Field("channelId") int channelId);

        /**
         * channelId=1 and clientType=android are fixed in the path, so only orderId varies. It has
         * the same long type as the orderId field of MovieVODPayApply.
         */
        @GET("/play/client/apply/status.json?channelId=1&clientType=android")
        @Cache(CachePolicy.UNSPECIFIED)
        Observable<MovieResponseAdapter<MovieVODPayResult>> getVODPayResult(@Query("orderId") long orderId);
    }
}
