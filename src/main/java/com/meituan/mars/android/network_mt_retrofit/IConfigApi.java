/*
 * Declares one GET call on a path relative to the client's base URL, with five query parameters;
 * the caller gets the raw body and parses the JSON itself.
 */
package com.meituan.mars.android.network_mt_retrofit;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The location library's remote config, as key-value JSON.
 */
public interface IConfigApi {
    @GET("locate/v2/sdk/config")
    Call<ResponseBody> getConfigJson(@Query("key") String key, @Query("trace_id") String traceId,
                                     @Query("id") String id, @Query("app") String app,
                                     @Query("platform") String platform);
}
