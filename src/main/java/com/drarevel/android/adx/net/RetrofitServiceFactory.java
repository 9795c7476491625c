/*
 * Builds Retrofit service proxies for the ad API. Each createService call assembles a fresh
 * Retrofit instance rooted at baseUrl, with a logging and a mock interceptor, an OkHttp client
 * with a 10 second connect timeout, RxJava call adapters and Gson parsing. createService reads
 * baseUrl, so it relies on the constructor having set that field.
 */
package com.drarevel.android.adx.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class RetrofitServiceFactory {
    public static ChangeQuickRedirect patchRedirect;

    private String baseUrl;
    private String stagingUrl;
    private String devUrl;
    private String testUrl;
    private String adminUrl;

    public RetrofitServiceFactory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "68aec9e04dc99a84e540213e3abcfbe2", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "68aec9e04dc99a84e540213e3abcfbe2", new Class[0], void.class);
            return;
        }
        baseUrl= "https://ad.movieapp.example";
        stagingUrl = "http://ad.movie.st.movieinfra.example/api/";
        testUrl = "http://ad.movie.test.movieinfra.example/api/";
        devUrl = "http://ad.movie.dev.movieinfra.example/api/";
        adminUrl = "http://ad-admin.movie.vip.movieinfra.example/api/";
    }

    /**
     * Nothing is cached: each call builds a new Retrofit and a new OkHttpClient.
     * RxJavaCallAdapterFactory lets interface methods return Observable, as ServiceApi's methods
     * do, and GsonConverterFactory fills the bean classes from the JSON body.
     */
    public <T> T createService(final Class<T> service) {
        if (PatchProxy.isSupport(new Object[]{service}, this, patchRedirect, false, "c37a8aed681761589d46bf97db6e76b1", 4611686018427387904L, new Class[]{Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{service}, this, patchRedirect, false, "c37a8aed681761589d46bf97db6e76b1", new Class[]{Class.class}, Object.class);
        }
        // Interceptors are registered in this order, with the logging one first.
        return new Retrofit.Builder()
            .addInterceptor(new LogInterceptor())
            // The code's own mock route: with the setting mock_host it sends the call to the servers' stand-in.
            .addInterceptor(new com.drarevel.account.net.retrofit.interceptors.MockInterceptor())
            .callFactory(OkHttpCallFactory.create(createOkHttpClient()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(service);
    }

    /**
     * Only the connect timeout is changed; read and write timeouts keep OkHttpClient's defaults.
     */
    private OkHttpClient createOkHttpClient() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b746cc75f20558411d8aa4cd003c95ca", 4611686018427387904L, new Class[0], OkHttpClient.class)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b746cc75f20558411d8aa4cd003c95ca", new Class[0], OkHttpClient.class);
        }
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);

        return client;
    }
}
