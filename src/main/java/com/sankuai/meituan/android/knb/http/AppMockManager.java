/*
 * Serves WebView resource requests by sending them again through one shared OkHttp client, then
 * wraps the HTTP reply as a WebResourceResponse. getMockResponse builds an OkHttp request from the
 * WebView request's method, URL and headers, runs it synchronously on the calling thread, and
 * converts the status, headers and body. getOkHttpClient creates the client on first use and
 * attaches OkAppMockInterceptor, so the static enbale flag read by that interceptor decides
 * whether requests go to the mock server.
 */
package com.sankuai.meituan.android.knb.http;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AppMockManager {
    /**
     * Public and mutable; the static initializer sets it to false unless PatchProxy takes that
     * path.
     */
    public static boolean enbale;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once under the class lock; volatile so a thread that skips the lock never sees a
     * half-built client.
     */
    private volatile static OkHttpClient okHttpClient;

    static {
        // Each method first asks PatchProxy whether a replacement is registered in
        // changeQuickRedirect; if so, the call is dispatched there and the body below does not
        // run.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0ca230e3684e5cf3781f8fda0385a44e", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0ca230e3684e5cf3781f8fda0385a44e", new Class[0], void.class);
        } else {
            enbale = false;
        }
    }

    public AppMockManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e886a813be1b1aee7950faf6e6d4414", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e886a813be1b1aee7950faf6e6d4414", new Class[0], void.class);
        }
    }

    public static WebResourceResponse getMockResponse(WebResourceRequest request) throws IOException {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, true, "490116ff2906aa4a6dde1d991dedfe8d", 4611686018427387904L, new Class[]{WebResourceRequest.class}, WebResourceResponse.class)) {
            return (WebResourceResponse) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, true, "490116ff2906aa4a6dde1d991dedfe8d", new Class[]{WebResourceRequest.class}, WebResourceResponse.class);
        }
        // A request body is not available from WebResourceRequest, so POST, PUT and PATCH return
        // null and loading falls back to the WebView's own request.
        if ("post".equalsIgnoreCase(request.getMethod())
                || "put".equalsIgnoreCase(request.getMethod())
                || "patch".equalsIgnoreCase(request.getMethod())) {
            return null;
        }

        OkHttpClient client = getOkHttpClient();

        Headers.Builder headerBuilder = new Headers.Builder();
        if (request.getRequestHeaders() != null) {
            Map<String, String> headerMap = request.getRequestHeaders();
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }

        // A null body is passed, which is why POST, PUT and PATCH must return before this point.
        Request requestForm = new Request.Builder()
                .headers(headerBuilder.build())
                .url(request.getUrl().toString())
                .method(request.getMethod(), null)
                .build();

        // An IOException from the call goes to the caller; a status outside 200 to 299 gives null
        // instead of a response.
        Response response = client.newCall(requestForm).execute();
        if (response == null || !response.isSuccessful()) {
            return null;
        }
        Headers headers = response.headers();
        // Used when there is no Content-Type header or its value is empty.
        String mimetype = "text/plain";
        Map<String, String> headMap = new HashMap<String, String>();
        int len = headers.size();
        for (int i = 0; i < len; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if ("Content-Type".equalsIgnoreCase(name)) {
                if (!TextUtils.isEmpty((value))) {
                    // text/html;charset=UTF-8
                    int p_semicolon = value.indexOf(";");
                    // Strips parameters, so "text/html;charset=UTF-8" gives "text/html"; a value
                    // starting with ';' (index 0) is kept whole.
                    if (p_semicolon > 0) {
                        mimetype = value.substring(0, p_semicolon);
                    } else {
                        mimetype = value;
                    }
                }
            }
            // Content-Type is copied too; a repeated header name keeps only its last value,
            // because HashMap.put overwrites.
            headMap.put(name, value);
        }
        // The body stream is passed on unread, so whoever reads the WebResourceResponse consumes
        // it; the encoding is always UTF-8 here.
        WebResourceResponse webResponse = new WebResourceResponse(mimetype, "UTF-8", response.code(), response.message(), headMap, response.body().byteStream());
        return webResponse;
    }

    public static OkHttpClient getOkHttpClient() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cce8f9049ce0c36b21ce9c8500bc62a8", 4611686018427387904L, new Class[0], OkHttpClient.class)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cce8f9049ce0c36b21ce9c8500bc62a8", new Class[0], OkHttpClient.class);
        }
        // The outer check skips the lock once the client exists; the inner check keeps two threads
        // that both saw null from building two clients.
        if (okHttpClient == null) {
            synchronized (AppMockManager.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient();
                    okHttpClient.interceptors().add(new OkAppMockInterceptor());
                }
            }
        }
        return okHttpClient;
    }
}
