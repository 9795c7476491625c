/*
 * Sends one asynchronous GET per call through a shared client and only logs failures. A null or
 * empty URL returns at once, and a URL the builder rejects with IllegalArgumentException is logged
 * and dropped instead of being thrown to the caller.
 */
package com.zenvovia;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Tells an ad's monitor that the ad was shown or tapped: one background GET of the monitor URL
 * that the ad data names; its answer is not read.
 */
public final class ClickUrlReporter {
    private static final String TAG = "ClickUrlReporter";
    /**
     * One client shared by all reports, so they reuse its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ClickUrlReporter() {
    }

    public static void report(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "not a monitor url: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.w(TAG, "monitor not reached: " + request.urlString(), e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is closed unread so the connection is released.
                response.body().close();
            }
        });
    }
}
