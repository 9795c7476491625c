/*
 * Every report path builds a list of Data, serialises the app objects held in each Data and turns
 * the list into JSON with the shared Gson. It then posts that JSON through one single-thread
 * executor, so posts go out in call order. post wraps the list as {"session":..., "apkHash":...,
 * "data":[...]}. It returns without queuing anything while no report URL is set or the strategy
 * says reporting is off.
 */
package com.meituan.android.common.holmes;

import com.google.gson.Gson;
import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.cloner.HolmesObjectSerializer;
import com.meituan.android.common.holmes.util.JsonUtil;
import com.meituan.android.common.holmes.util.ThrowableUtil;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends diagnosis results to the report address of HolmesContext, one JSON post per report, on
 * its own thread, with the session id and the app's hash beside the data.
 */
public final class Reporter {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One worker thread, so posts never overlap and run in the order they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * One client is shared by all posts, so connections can be pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Used both for the data list and for quoting the session id and hash as JSON strings.
     */
    private static final Gson gson = JsonUtil.getSerializer();

    private Reporter() {
    }

    /** Reports the data of a diagnosis; their objects are serialised first. */
    public static void report(List<Data> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Data data : list) {
            // Data with no original objects skip the serializer; the others are converted by
            // HolmesObjectSerializer before Gson runs.
            if (data != null && !data.getOriginalObjects().isEmpty()) {
                HolmesObjectSerializer.serializeAll(data);
            }
        }
        // Serialisation happens on the caller's thread and only the network call runs on the
        // executor; the JSON is built even when post then finds no URL and drops it.
        post("data", gson.toJson(list));
    }

    /** Reports an error of the diagnosis itself. */
    public static void report(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // Diagnosis errors go out under request id "-1", with the stack trace text as the error.
        Data data = new Data("-1", Data.TYPE_TEXT);
        data.addError(ThrowableUtil.getStackTrace(throwable));
        report(Collections.singletonList(data));
    }

    /** Reports a text under a request id. */
    public static void reportText(String requestId, String text) {
        // Uses the same list path, so it is dropped whenever reporting is off.
        Data data = new Data(requestId, Data.TYPE_TEXT);
        data.setText(text);
        report(Collections.singletonList(data));
    }

    private static void post(final String kind, final String json) {
        final String url = HolmesContext.getReportUrl();
        // Both checks happen at call time; a URL set later does not resend reports dropped here.
        if (url == null || !HolmesContext.getStrategy().isReportable()) {
            return;
        }
        // The session id and hash are quoted by Gson, while json is inserted as is because it is
        // already JSON, for example {"session":"abc","apkHash":"","data":[...]}.
        final String body = "{\"session\":" + gson.toJson(HolmesContext.getSessionId())
                + ",\"apkHash\":" + gson.toJson(HolmesContext.getApkHash())
                + ",\"" + kind + "\":" + json + "}";
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
                    Response response = client.newCall(request).execute();
                    // The body is closed so the connection is released; the response status is not
                    // looked at.
                    response.body().close();
                } catch (Throwable t) {
                    // Failures are printed only in debug mode, and the report is not retried.
                    if (HolmesContext.isDebug()) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }
}
