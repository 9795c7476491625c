/*
 * Builds code log records as JSON with level, time, category and log fields, plus an optional
 * exception flag. Error records are uploaded at once on one shared background thread. That upload
 * wraps the record as {"package", "logs": [record]} and posts it to the upload address. The
 * address is CodelogConfig.getUploadUrl(true) unless setUploadUrl has replaced it.
 */
package com.dianping.codelog.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.codelog.Codelog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shape of a code log record ({level, time, category, log}) and the immediate upload of an
 * error record.
 */
public class LogFormatter {
    /**
     * One worker thread, so error uploads go out one at a time in the order they were posted.
     */
    private static final ExecutorService POSTER = Executors.newSingleThreadExecutor();
    /**
     * Volatile, so an address set on any thread is seen by the worker thread.
     */
    private static volatile String uploadUrl;

    /**
     * The address that error records go to; a setting, so that a run can point it at a server of
     * its choice. Unset, it is CodelogConfig's.
     */
    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }

    public static String getUploadUrl() {
        // Passing null to setUploadUrl brings back the configured address.
        return uploadUrl != null ? uploadUrl : CodelogConfig.getUploadUrl(true);
    }

    /**
     * "method" becomes the caller's line info; empty when there is none.
     */
    public static String formatMethod(String method) {
        // A null or empty method gives an empty string, and anything else loses surrounding
        // whitespace.
        return TextUtils.isEmpty(method) ? "" : method.trim();
    }

    public static String formatMessage(String msg) {
        return msg == null ? "" : msg;
    }

    public static JSONObject format(String level, long time, String category, String log) {
        JSONObject json = new JSONObject();
        try {
            json.put("level", level);
            // The time is stored as a string. Example: 42 becomes "42".
            json.put("time", String.valueOf(time));
            json.put("category", category);
            json.put("log", log);
        } catch (JSONException e) {
            // A record that can't be built is null, and postLog ignores a null record.
            return null;
        }
        return json;
    }

    public static JSONObject buildJson(String level, long time, String category, String log) {
        return format(level, time, category, log);
    }

    public static JSONObject buildJson(String level, long time, String category, String log, boolean hasException) {
        JSONObject json = format(level, time, category, log);
        // The exception flag is added only when the base record was built.
        if (json != null) {
            try {
                json.put("exception", hasException);
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    /**
     * Sends an error record to the log server at once, off the caller's thread (other records
     * wait for the file's upload). The listener's onStart tells that the record could not be
     * sent, onStop that it was.
     */
    public static void postLog(boolean isError, final JSONObject json, final LogListener listener) {
        // A non-error record, a null record, or a run with reporting turned off returns without
        // touching the listener.
        if (!isError || json == null || !CodelogConfig.isReportEnabled()) {
            return;
        }
        POSTER.execute(new Runnable() {
            @Override
            public void run() {
                boolean sent = post(json);
                // The listener is called on the worker thread, not the caller's.
                if (listener != null) {
                    if (sent) {
                        listener.onStop();
                    } else {
                        listener.onStart();
                    }
                }
            }
        });
    }

    static boolean post(JSONObject json) {
        HttpURLConnection conn = null;
        try {
            Context context = Codelog.getContext();
            JSONObject body = new JSONObject();
            // A null Codelog context sends an empty package name instead of failing.
            body.put("package", context == null ? "" : context.getPackageName());
            body.put("logs", new JSONArray().put(json));
            conn = (HttpURLConnection) new URL(getUploadUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // The response stream is fetched and closed only to finish the exchange; its body is
            // never read. getErrorStream can be null, hence the check.
            InputStream in = code / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                in.close();
            }
            // Success is any 200-range status. Every other status, and every exception, gives
            // false.
            return code / 100 == 2;
        } catch (Exception e) {
            DebugLog.error("LogFormatter", "post log: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
