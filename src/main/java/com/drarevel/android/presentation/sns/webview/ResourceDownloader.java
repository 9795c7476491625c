/*
 * Opens a stream over the body of an HTTP GET for a resource URL, using one OkHttpClient shared by
 * every call.
 */
package com.drarevel.android.presentation.sns.webview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

public class ResourceDownloader {
    public static ChangeQuickRedirect changeRedirect;
    private static OkHttpClient httpClient;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "213e7934b2705ed7c060cf5d2c525856", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "213e7934b2705ed7c060cf5d2c525856", new Class[0], Void.TYPE);
        } else {
            // Leaves the client unset, so the first fetchStream call creates it and later calls
            // reuse it.
            httpClient = null;
        }
    }

    public final static InputStream fetchStream(String url) throws IOException {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeRedirect, true, "4a5c5e5915a95c4429dd847a146623b6", 4611686018427387904L, new Class[]{String.class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{url}, null, changeRedirect, true, "4a5c5e5915a95c4429dd847a146623b6", new Class[]{String.class}, InputStream.class);
        }
        if (httpClient == null)
            httpClient = new OkHttpClient();
        // execute blocks the calling thread until the response arrives, so this belongs off
        // Android's main thread.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // The caller owns the returned stream and must close it. Non-success HTTP responses
        // are reported as an IOException instead of being returned as content.
        Response response = httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            // The failed response is closed here because the caller only receives the exception,
            // never the response.
            response.body().close();
            throw new IOException("Unexpected HTTP status " + response.code() + " for " + url);
        }
        return response.body().byteStream();
    }

}
