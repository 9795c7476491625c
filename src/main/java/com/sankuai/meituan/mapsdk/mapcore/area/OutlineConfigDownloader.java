/*
 * Builds a Retrofit service once, when the class loads, on an OkHttp client, and hands out GET
 * calls that fetch any URL as a raw response body. downloadConfig reads the service the static
 * block stores, so that block must finish first. Each call comes back unexecuted, and the caller
 * decides whether to execute or enqueue it.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Outline配置的下载器
 */
public class OutlineConfigDownloader {

    /**
     * When PatchProxy finds a patch registered here for a method's signature, the method's own
     * body is skipped and the patch's result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Retrofit retrofit;
    private static DownloaderApi downloaderApi;


    static {
        // If this patch branch runs, retrofit and downloaderApi are left unassigned.
        if (PatchProxy.isSupport(new Object[0], null, OutlineConfigDownloader.changeQuickRedirect, true, "68f9e1bb330e402ae5395ecb4669c451", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, OutlineConfigDownloader.changeQuickRedirect, true, "68f9e1bb330e402ae5395ecb4669c451", new Class[0], void.class);
        } else {
            // Both timeouts are ten seconds, and a failed connection is retried.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl("https://config.mapsdk.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .callFactory(OkHttp3CallFactory.create(okHttpClient))
                    .build();

            // Retrofit generates the DownloaderApi implementation from the interface's
            // annotations.
            downloaderApi = retrofit.create(DownloaderApi.class);
        }
    }

    public static Call<ResponseBody> downloadConfig(String url) {
        Call<ResponseBody> call;
        if (PatchProxy.isSupport(new Object[]{url}, null, OutlineConfigDownloader.changeQuickRedirect, true, "f46efdc9f75460d1c3432832a61e9d0d", 4611686018427387904L, new Class[]{String.class}, Call.class)) {
            call = (Call) PatchProxy.accessDispatch(new Object[]{url}, null, OutlineConfigDownloader.changeQuickRedirect, true, "f46efdc9f75460d1c3432832a61e9d0d", new Class[]{String.class}, Call.class);
        } else {
            // This only builds the Call; no request is sent until the caller executes or enqueues
            // it.
            call = downloaderApi.download(url);
        }
        return call;
    }

    public interface DownloaderApi {
        @GET
        Call<ResponseBody> download(@Url String url);
    }

}
