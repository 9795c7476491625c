/*
 * Declares the retrofit call for the performance config: getConfig sends a GET to perf/config with
 * each map entry as a query parameter and yields a ConfigResponse call.
 */
package com.meituan.android.common.performance.net;

import com.meituan.android.common.performance.common.PerformanceConfig;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * The performance config of the report server.
 */
public interface ConfigApiRetrofitService {

    @GET("perf/config")
    Call<PerformanceConfig.ConfigResponse> getConfig(@QueryMap Map<String, String> params);
}
