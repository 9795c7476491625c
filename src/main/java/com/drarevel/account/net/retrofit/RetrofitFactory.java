/*
 * Builds Retrofit proxies over OkHttp with RxJava call adapters and Gson conversion, each proxy
 * bound to one of two fixed hosts. createService attaches an interceptor chain whose makeup
 * depends on a flag read from AccountManager at build time, while createUrlService attaches none.
 * Each call builds a new Retrofit instance and a new OkHttpClient.
 */
package com.drarevel.account.net.retrofit;

import com.drarevel.account.AccountManager;
import com.drarevel.account.net.retrofit.interceptors.NetworkCheckInterceptor;
import com.drarevel.account.net.retrofit.interceptors.CommonParamsInterceptor;
import com.drarevel.account.net.retrofit.interceptors.BaseUrlInterceptor;
import com.drarevel.account.net.retrofit.interceptors.MockInterceptor;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

public final class RetrofitFactory {
    public RetrofitFactory() {
    }

    /**
     * 创建接口
     */
    public <T> T createService(Class<T> apiService) {
        // The verification flag is read while this runs, so toggling it later does not change a
        // proxy that has already been built.
        return new Retrofit.Builder()
                .callFactory(OkHttpCallFactory.create(createHttpClient()))
                .addInterceptors(createInterceptors())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://usercenter-inf.example")
                .build()
                .create(apiService);
    }

    /**
     * 创建拦截器
     */
    private List<Interceptor> createInterceptors() {
        // Order matters: NetworkCheckInterceptor runs first and CommonParamsInterceptor after the optional
        // BaseUrlInterceptor, with MockInterceptor last so it sees the request after all the
        // others.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new NetworkCheckInterceptor());
        // With verification off the chain is NetworkCheck then CommonParams; with it on it is
        // NetworkCheck, BaseUrl, CommonParams, Mock. The flag is read twice, so both optional
        // interceptors are added together unless the flag changes between the two reads.
        if (AccountManager.getInstance().isVerificationEnabled()) {
            interceptors.add(new BaseUrlInterceptor());
        }
        interceptors.add(new CommonParamsInterceptor());
        if (AccountManager.getInstance().isVerificationEnabled()) {
            interceptors.add(new MockInterceptor());
        }
        return interceptors;
    }

    /**
     * 创建httpClient
     */
    private OkHttpClient createHttpClient() {
        // A client with default settings; each service gets a fresh instance.
        OkHttpClient okHttpClient = new OkHttpClient();
        return okHttpClient;
    }


    /**
     * 生成urlservice
     */
    public <T> T createUrlService(Class<T> urlService) {
        // No interceptors are added here, so requests to this host skip the network check and the
        // common parameters that createService attaches.
        return new Retrofit.Builder()
                .callFactory(OkHttpCallFactory.create(createHttpClient()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://m.example")
                .build()
                .create(urlService);
    }
}
