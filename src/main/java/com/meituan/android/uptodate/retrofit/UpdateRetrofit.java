/*
 * Chooses the base URL for each version check and builds a fresh Retrofit client with it, two
 * 15-second timeouts and Gson conversion.
 */
package com.meituan.android.uptodate.retrofit;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the update server's client. Debug checks go to the servers' stand-in on this machine: the
 * setting mock_host (preferences mock_config, else the system property mock_host); the other checks
 * go there too while the app's mock route is on (ServerStandIn), else where setBaseUrl points.
 */
public final class UpdateRetrofit {

    private static volatile String baseUrl = "https://apimobile.example/";

    private UpdateRetrofit() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** The servers' stand-in, host:port. */
    static String mockHost(Context context) {
        String fallback = System.getProperty("mock_host", "127.0.0.1:8080");
        return context == null ? fallback : context.getSharedPreferences("mock_config", 0).getString("mock_host", fallback);
    }

    public static UpdateService getService(Context context, boolean debugMode) {
        String standIn = com.dianping.util.ServerStandIn.baseUrl(context);
        // Every call builds a new client. The slash appended to the mock host lets the relative
        // path appupdate/check resolve beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(debugMode ? "http://" + mockHost(context) + "/" : standIn != null ? standIn + "/" : baseUrl)
                .callFactory(UrlConnectionCallFactory.create(15 * 1000, 15 * 1000))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(UpdateService.class);
    }
}
