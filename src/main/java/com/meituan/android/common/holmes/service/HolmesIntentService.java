/*
 * Handles work intents on a background worker thread. For intents marked with from 1, it reads a
 * JSON payload, takes its url, appends the current session id and the client id as extra path
 * segments, and fetches that address asynchronously with OkHttp. A reply whose JSON has enabled
 * set to true goes whole to HolmesCore.processPushData. Every other outcome goes to reportError,
 * which sends the text to Reporter under code -1.
 */
package com.meituan.android.common.holmes.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.holmes.HolmesCore;
import com.meituan.android.common.holmes.HolmesContext;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.uuid.UuidManager;
import com.sankuai.common.utils.ServiceForegroundHelper;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class HolmesIntentService extends IntentService {

    private static String WORKER_NAME = "HolmesIntentService";

    public HolmesIntentService() {
        super(WORKER_NAME);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any intent reaches onHandleIntent, so HolmesCore is initialised for the work
        // below.
        HolmesCore.init(getApplicationContext());
        ServiceForegroundHelper.startForeground(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Intents without the extra get -1 and, like any value other than 1, are ignored.
        int from = intent.getIntExtra("from", -1);
        switch (from) {
            case 1:
                final String data = intent.getStringExtra("data");
                try {
                    JSONObject object = new JSONObject(data);
                    final String url = object.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        // 构造参数
                        Uri.Builder builder = Uri.parse(url).buildUpon();
                        // 把当前 session id 当做参数 append 到 url 中
                        builder.appendPath(HolmesContext.getSessionId());
                        // 把clientId 当做参数 append 到 url 中
                        builder.appendPath(UuidManager.getInstance().getUuid(getApplicationContext()));
                        // For a url whose path ends in /cfg, the request goes to /cfg/<session
                        // id>/<client id>.
                        sendRequest(builder.build().toString());
                    } else {
                        // A missing or empty url is reported with the raw payload and no exception
                        // text.
                        reportError(data, null);
                    }
                } catch (JSONException e) {
                    reportError(data, e);
                }
                break;
            default:
                break;
        }
    }

    private void sendRequest(final String url) {
        if (!TextUtils.isEmpty(url)) {
            OkHttpClient mClient = new OkHttpClient();
            Request req = new Request.Builder().url(url).build();
            Call call = mClient.newCall(req);
            // enqueue returns at once, so onHandleIntent finishes before the reply arrives, and
            // the callbacks run on an OkHttp thread rather than the service's worker.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    reportError(url, e);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    if (response != null && response.body() != null) {
                        String responseBody = response.body().string();
                        try {
                            JSONObject object = new JSONObject(responseBody);
                            // optBoolean counts a missing enabled field as false, so such replies
                            // are reported rather than processed.
                            if (object.optBoolean("enabled")) {
                                HolmesCore.processPushData(responseBody);
                            } else {
                                reportError(responseBody, null);
                            }
                        } catch (JSONException e) {
                            reportError(responseBody, e);
                        }
                    } else {
                        reportError("response or response body is null", null);
                    }
                }
            });
        }
    }

    /**
     * Joins the text and the exception message with a dash, so data "x" and message "bad" give
     * "x-bad"; without an exception, only the text is sent.
     */
    private void reportError(String data, Exception e) {
        StringBuilder sb = new StringBuilder();
        sb.append(data);
        if (e != null) {
            sb.append("-");
            sb.append(e.getMessage());
        }
        Reporter.reportText("-1", sb.toString());
    }
}
