/*
 * Declares a single Retrofit-style GET call that fetches a jar file as a stream. The caller gets
 * back a Call, runs it, and then reads the body itself.
 */
package com.meituan.mars.android.network_mt_retrofit;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Streaming;

/**
 * The download of the location library's collector module.
 */
public interface IJarDownloadApi {
    /**
     * Streaming leaves the jar body unread until the caller consumes it, so whoever executes the
     * Call must read and close the ResponseBody.
     */
    @Streaming
    @Headers({"X-Stream-Response:1", "parse:false"})
    @GET("download/locatejar")
    Call<ResponseBody> downloadMegrezJar(@Query("currentversion") String currentVersion,
                                         @Query("source") String source,
                                         @Query("minversion") String minVersion);
}
