/*
 * An OkHttp interceptor that fails fast when there is no connection. It asks ConnectivityManager
 * for the active network and throws before calling chain.proceed.
 */
package com.calrevex.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Checks the device's network before a request goes out: without one the request fails at once
 * with an IOException instead of waiting for the client's timeouts.
 */
public class ContextInterceptor implements Interceptor {

    private final Context context;

    public ContextInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // With a null context the check is skipped and every request goes through.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager counts the same as having no active network.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as offline too.
            if (info == null || !info.isConnected()) {
                throw new IOException("no network");
            }
        }
        return chain.proceed(chain.request());
    }
}
