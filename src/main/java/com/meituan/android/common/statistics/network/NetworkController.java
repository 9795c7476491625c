/*
 * Sends statistics over plain HttpURLConnection to the report address, which is read from
 * Statistics on every call, so a changed address takes effect on the next request. report posts a
 * JSON body, and obtainConfig sends a GET to the address's "config" child with the given query
 * parameters and returns the body text. Both give up quietly when no address is set, and they let
 * I/O failures reach the caller.
 */
package com.meituan.android.common.statistics.network;

import android.net.Uri;

import com.meituan.android.common.statistics.Statistics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The statistics library's HTTP calls. They go to the report address that Statistics holds (set
 * through Statistics.setMockUri); with none set, nothing is sent.
 */
public final class NetworkController {

    /**
     * The connect and read timeout in milliseconds (10 s), used by both calls.
     */
    private static final int TIMEOUT = 10000;

    private NetworkController() {
    }

    /** Posts a batch of records (a JSON array); true when the server answered 2xx. */
    public static boolean report(String body) throws IOException {
        Uri uri = Statistics.getReportUri();
        if (uri == null) {
            return false;
        }
        // The connection is disconnected in finally, so it is released whether the request
        // succeeds, gets a non-2xx answer or throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // Any code from 200 to 299 counts as delivered; for example, 204 gives true and 304
            // gives false.
            return code >= 200 && code < 300;
        } finally {
            connection.disconnect();
        }
    }

    /** Asks the report server for the library's config; null when no server is set. */
    public static String obtainConfig(Map<String, String> params) throws IOException {
        Uri uri = Statistics.getReportUri();
        if (uri == null) {
            return null;
        }
        // For example, a report path ending in /log with params {app=x} becomes /log/config?app=x,
        // with the values encoded by Uri.Builder.
        Uri.Builder builder = uri.buildUpon().appendPath("config");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Only 200 is accepted here, unlike report's 2xx range; any other code returns null
            // without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
