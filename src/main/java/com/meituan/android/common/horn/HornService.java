/*
 * Declares Retrofit-style HTTP calls. One is a GET of Horn configuration with caller-supplied
 * query parameters and headers, and the other is a POST of log data to a fixed absolute URL.
 */
package com.meituan.android.common.horn;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface HornService {

    /**
     * Identity Accept-Encoding asks the server for an uncompressed config body.
     */
    @Headers({"Accept-Encoding:identity"})
    @GET("horn")
    Call<ResponseBody> loadBabelConfig(@QueryMap Map<String, Object> query, @HeaderMap Map<String, String> headerMap);


    /**
     * The absolute URL overrides the service's base URL for this call only.
     */
    @Headers({"Content-Encoding:gzip"})
    @POST("https://perf-report.example/fe_perf")
    Call<HornManager.ResponseStatus> postLogData(@Body RequestBody logData);
}
