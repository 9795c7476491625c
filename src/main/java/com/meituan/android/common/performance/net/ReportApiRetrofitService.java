/*
 * Declares the two report upload endpoints, each a POST to a URL given per call with a prebuilt
 * body.
 */
package com.meituan.android.common.performance.net;

import com.meituan.android.common.performance.serialize.NetReporter;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.AUTODOWNGRADE;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

public interface ReportApiRetrofitService {

    @AUTODOWNGRADE
    @Headers(value = {"Accept-Charset: UTF-8"})
    @POST
    Call<NetReporter.ReportResponse> postPerfData(@Url String url, @Body RequestBody body);

    /**
     * Only the crash endpoint declares gzip Content-Encoding; the header alone does not compress
     * the body.
     */
    @Headers(value = {"Accept-Charset: UTF-8", "Content-Encoding: gzip"})
    @POST
    Call<NetReporter.ReportResponse> postCrashData(@Url String url, @Body RequestBody body);
}
