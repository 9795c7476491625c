/*
 * Declares the GET calls that RetrofitServiceFactory.createService turns into Observables, each
 * parsed into its bean class.
 */
package com.drarevel.android.adx.net;

import com.drarevel.android.adx.bean.AdvertBannerResopnse;
import com.drarevel.android.adx.bean.ThirdPartyResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface ServiceApi {

    /**
     * 广告详情
     */
    @GET("/api/position/detail")
    Observable<AdvertBannerResopnse> getBannerData(@QueryMap Map<String, String> body);

    /**
     * The absolute URL bypasses the factory's base URL, and the key is sent as the secretKey query
     * parameter.
     */
    @GET("https://s.movieapp.example/link.json")
    Observable<ThirdPartyResponse> getThirdPartyResponse(@Query("secretKey") String secretKey);
}
