/*
 * Builds one Retrofit on first use and shares it; its calls go through the raw call factory
 * registered in SharkManager and its bodies convert through Gson.
 */
package com.dianping.titans.shark;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

public final class SharkRetrofit {
    private Retrofit retrofit;
    private static volatile SharkRetrofit instance;

    private SharkRetrofit() {
        // The factory is read only once, here, so setSharkModule must run before the first
        // getInstance, and later module changes never reach this Retrofit.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://shark.example")
                .callFactory(SharkManager.getSharkModule().getRawCallFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static SharkRetrofit getInstance() {
        if (instance == null) {
            synchronized (SharkRetrofit.class) {
                if (instance == null) {
                    instance = new SharkRetrofit();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
