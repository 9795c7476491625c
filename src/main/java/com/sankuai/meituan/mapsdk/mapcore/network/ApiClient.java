/*
 * Builds one Retrofit instance the first time an api is asked for, over an OkHttp client with
 * 10-second connect and read timeouts and Gson for bodies, and hands out api proxies from it.
 * Every later create reuses that instance, so its address and client are fixed for the rest of the
 * run.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The map layer's client of its config server. The server's address is a setting (baseUrl), so
 * that a run can point it at a server of its choice; it is read when the first api is made. While
 * the servers' stand-in is on (ServerStandIn), the client goes there.
 */
public enum ApiClient {
    INSTANCE;

    /**
     * Only the value seen when retrofit() first builds counts; changing it after the first create
     * has no effect on the cached instance.
     */
    public static volatile String baseUrl = "https://config.mapsdk.example/";
    private Retrofit retrofit;

    /**
     * Synchronized so that two first calls racing each other still build a single instance; later
     * calls only return the cached one.
     */
    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(standInOr(baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callFactory(OkHttp3CallFactory.create(client))
                    .build();
        }
        return retrofit;
    }

    private static String standInOr(String url) {
        String standIn = com.dianping.util.ServerStandIn.baseUrl(com.sankuai.meituan.mapsdk.maps.MapsInitializer.getContext());
        return standIn != null ? standIn + "/" : url;
    }

    public <T> T create(Class<T> api) {
        return retrofit().create(api);
    }
}
