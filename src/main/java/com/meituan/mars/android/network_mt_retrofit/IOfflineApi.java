/*
 * Declares the Retrofit calls for offline location data: two GET requests to the same station
 * endpoint and one POST that uploads an offline log. Retrofit turns each method into a Call, which
 * RetrofitNetworkRequester runs synchronously and checks. The requester builds this interface only
 * from the Retrofit that uses the secure base URL, so these relative paths resolve against that
 * base or against the override URL.
 */
package com.meituan.mars.android.network_mt_retrofit;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

public interface IOfflineApi {
    /**
     * Both GET methods send the same fixed headers to the same path. This one identifies the
     * caller through client_source, while requestOfflineUserData sends userid and enableuserid
     * instead.
     */
    @Headers({"X-Stream-Response:1", "parse:false"})
    @GET("locate/v2/sdk/station")
    Call<ResponseBody> requestOfflineData(@Query("location") String latlng,
                                          @Query("type") int resp_type,
                                          @Query("traintime") String time,
                                          @Query("client_source") String source);

    @Headers({"X-Stream-Response:1", "parse:false"})
    @GET("locate/v2/sdk/station")
    Call<ResponseBody> requestOfflineUserData(@Query("location") String location,
                                              @Query("type") int resp_type,
                                              @Query("userid") String userid,
                                              @Query("traintime") String time,
                                              @Query("enableuserid") boolean enable);

    /**
     * The caller supplies the body bytes and their media type; RetrofitNetworkRequester passes
     * them as text/plain.
     */
    @Headers("gzipped:1")
    @POST("locate/v2/sdk/error")
    Call<ResponseBody> uploadOfflineLog(@Body RequestBody gz);
}
