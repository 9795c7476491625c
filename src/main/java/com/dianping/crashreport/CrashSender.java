/*
 * Uploads crash report text to a configurable HTTP endpoint. send starts a new background thread
 * for each report, encodes the content with PayloadEncoder, and POSTs it through one shared
 * OkHttpClient. On a successful response it notifies the caller's SendCallback so the stored
 * report can be removed. On failure it only logs.
 */
package com.dianping.crashreport;

import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.dianping.codelog.Utils.DebugLog;
import com.dianping.util.PayloadEncoder;

/**
 * Sends crash reports to the server.
 */
public class CrashSender {
    public final static String logTag = CrashSender.class.getSimpleName();
    /**
     * One client is reused by every sender thread.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Where reports go; a setting, so that a run can point it at a server of its choice.
     */
    public static volatile String reportUrl = "https://crash-reports.example/broker-service/crashlog";

    /**
     * Returns at once, and null or empty content is dropped without starting a thread. reportUrl
     * is read inside the thread when the request is built, so it uses whatever value is current
     * then.
     */
    public static void send(final int crashType, final String content, final SendCallback callback) {
        if (!TextUtils.isEmpty(content)) {
            DebugLog.info(logTag, content);
            new Thread("send crash report") {
                @Override
                public void run() {
                    try {
                        byte[] bytes = PayloadEncoder.encode(content, null);
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
                        Request request = new Request.Builder()
                                .url(reportUrl)
                                .addHeader("Accept-Encoding", "gzip")
                                .post(body)
                                .build();
                        Response response = client.newCall(request).execute();
                        // isSuccessful means a 2xx status. For ANR (type 3) the callback is
                        // skipped even when one is passed.
                        if (response.isSuccessful()) {
                            DebugLog.info(logTag, "Crash report send success");
                            if (crashType != 3 && callback != null) {
                                callback.onSent();
                            }
                        } else {
                            DebugLog.error(logTag, "Failed to send crash report");
                        }
                    } catch (Exception e) {
                        // Errors are only logged and nothing retries, so any saved report file
                        // stays on disk.
                        DebugLog.error(logTag, "Failed to send crash report " + e);
                    }
                }
            }.start();
        }
    }

    /**
     * onSent runs on the sender thread, not on the thread that called send.
     */
    public interface SendCallback {
        void onSent();
    }
}
