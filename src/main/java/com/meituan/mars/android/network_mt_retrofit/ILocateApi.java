/*
 * Declares the POST calls that the location client makes to one server. There are two variants of
 * the location request that share one path and query, plus uploads for error logs and collector
 * records. Each call sends only the RequestBody it is given, so the caller builds and encodes the
 * body.
 */
package com.meituan.mars.android.network_mt_retrofit;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The location server: network location from cell and Wi-Fi scans, error logs and collector
 * records.
 */
public interface ILocateApi {
    /**
     * Has the same path and query as the gzipped variant; only the headers differ, declaring an
     * uncompressed body with encryptv 0.
     */
    @Headers({"Content-Type:application/octet-stream", "encryptv:0"})
    @POST("locate/v2/sdk/loc")
    Call<ResponseBody> sendGearsRequestWithPlain(@Body RequestBody body, @Query("ver") String ver,
                                                 @Query("client_source") String clientSource);

    /**
     * The body goes out exactly as passed in, so the caller must already have put it in the form
     * that gzipped:1 and encryptv:1 declare.
     */
    @Headers({"Content-Type:application/octet-stream", "gzipped:1", "encryptv:1"})
    @POST("locate/v2/sdk/loc")
    Call<ResponseBody> sendGearsRequestWithGzipped(@Body RequestBody body, @Query("ver") String ver,
                                                   @Query("client_source") String clientSource);

    /**
     * The parameter is named gz and the header says gzipped, so the body is handed in already
     * compressed.
     */
    @Headers("gzipped:1")
    @POST("locate/v2/sdk/error")
    Call<ResponseBody> send2ErrorLog(@Body RequestBody gz);

    @Headers("gzipped:1")
    @POST("locate/v2/sdk/locationreport")
    Call<ResponseBody> reportCollectorrecord(@Body RequestBody gz);
}
