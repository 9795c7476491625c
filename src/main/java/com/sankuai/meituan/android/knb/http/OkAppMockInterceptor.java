/*
 * Rewrites each outgoing OkHttp request to the mock host while AppMockManager.enbale is true, and
 * carries the original destination in headers; otherwise the request passes through unchanged. It
 * runs as an application interceptor on the client built by AppMockManager.getOkHttpClient.
 */
package com.sankuai.meituan.android.knb.http;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 开启 mock 时将请求转发到 mock 服务器
 */
public class OkAppMockInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Header name that carries the host the request was addressed to before the swap.
     */
    public static final String ORIGINAL_HOST_KEY = "MKOriginHost";
    private static final String DEFAULT_MOCK_HOST = "appmock.example";

    public OkAppMockInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18043412e345cf6d5495cb0ee4d8400d", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18043412e345cf6d5495cb0ee4d8400d", new Class[0], void.class);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "30495f5df8ec0fbdd8f7266962593185", 4611686018427387904L, new Class[]{Chain.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "30495f5df8ec0fbdd8f7266962593185", new Class[]{Chain.class}, Response.class);
        }

        Request request = chain.request();
        // The flag is read on every request, so changing it affects later calls on the same
        // client.
        if (AppMockManager.enbale) {
            // The uuid parameter is added before the host swap, so the host, scheme and port read
            // below come from the original URL.
            HttpUrl httpUrl = request.httpUrl().newBuilder()
                    .addQueryParameter("uuid", KNBWebManager.getEnvironment().getUUID())
                    .build();
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder().host(DEFAULT_MOCK_HOST);
            Request.Builder requestBuilder = request.newBuilder()
                    .url(urlBuilder.build())
                    .addHeader(ORIGINAL_HOST_KEY, httpUrl.host())
                    .addHeader("MKScheme", httpUrl.scheme())
                    .addHeader("MKTunnelType", "http")
                    .addHeader("MKAppID", "10");
            if (httpUrl.port() != HttpUrl.defaultPort(httpUrl.scheme())) {
                requestBuilder.addHeader("MKOriginPort", httpUrl.port() + "");
            }
            // A substring match on the whole URL, query included; mkunionid is added only when the
            // UUID is non-empty.
            if (httpUrl.url().toString().contains("report.example")) {
                String uuid = KNBWebManager.getEnvironment().getUUID();
                if (!TextUtils.isEmpty(uuid)) {
                    requestBuilder.addHeader("mkunionid", uuid);
                }
            }
            request = requestBuilder.build();
        }
        return chain.proceed(request);
    }
}
