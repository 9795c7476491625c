/*
 * Wraps one Retrofit client for the report service and hands out Calls, not yet executed, for
 * fetching config and for posting performance or crash data. The constructor picks its call
 * factory once. It uses the factory given to setCallFactory if there is one, otherwise the shared
 * one from CallFactoryProvider. So setCallFactory must run before getInstance first builds the
 * instance, or it has no effect. Each request method builds a fresh service proxy from the same
 * Retrofit and forwards its arguments.
 */
package com.meituan.android.common.performance.net;

import com.meituan.android.common.performance.common.PerformanceConfig;
import com.meituan.android.common.performance.serialize.NetReporter;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.Map;

public class ReportApiRetrofit {
    private static volatile ReportApiRetrofit instance;

    public static ReportApiRetrofit getInstance() {
        if (instance == null) {
            synchronized (ReportApiRetrofit.class) {
                if (instance == null) {
                    instance = new ReportApiRetrofit();
                }
            }
        }
        return instance;
    }

    private Retrofit retrofit;
    /**
     * This is static and read only by the constructor, so later assignments leave instances that
     * already exist unchanged.
     */
    private static RawCall.Factory callFactory = null;

    public ReportApiRetrofit() {

        retrofit = new Retrofit.Builder()
                .baseUrl("http://report.example/")
                .callFactory(callFactory != null ? callFactory : CallFactoryProvider.getFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Call<PerformanceConfig.ConfigResponse> getConfig(@QueryMap Map<String, String> params) {
        return retrofit.create(ConfigApiRetrofitService.class).getConfig(params);
    }

    /**
     * These annotations only mark parameters; the service interface's own annotations decide how
     * the URL and body are sent.
     */
    public Call<NetReporter.ReportResponse> postPerfData(@Url String url, @Body RequestBody body) {
        return retrofit.create(ReportApiRetrofitService.class).postPerfData(url, body);
    }

    public Call<NetReporter.ReportResponse> postCrashData(@Url String url, @Body RequestBody body) {
        return retrofit.create(ReportApiRetrofitService.class).postCrashData(url, body);
    }

    public static void setCallFactory(RawCall.Factory factory) {
        callFactory = factory;
    }

}
