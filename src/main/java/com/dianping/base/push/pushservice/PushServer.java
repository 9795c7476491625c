/*
 * Resolves the push server base address and performs a blocking JSON POST to it. Every caller in
 * this code runs post on a thread of its own. The address comes from the "pushServer" preference.
 * When that is unset, it comes from ServerStandIn.baseUrl, or DEFAULT_HOST when that is null.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The push server's address and the one way to post to it. The address is a setting
 * (push preference "pushServer"), so that a run can point it at a server of its choice.
 */
public class PushServer {
    public static final String DEFAULT_HOST = "https://push.example";

    public static String getHost(Context context) {
        // The fallback host is worked out on every call, even when the preference is set.
        return PushPrefs.getInstance(context, "dppushservice").getString("pushServer", standInOr(context, DEFAULT_HOST));
    }

    private static String standInOr(Context context, String host) {
        String standIn = com.dianping.util.ServerStandIn.baseUrl(context);
        return standIn != null ? standIn : host;
    }

    public static void setHost(Context context, String host) {
        PushPrefs.getInstance(context, "dppushservice").putString("pushServer", host);
    }

    /**
     * Posts a JSON body to the path and returns the answer's body, or null when the server
     * can't be reached or answers with an error status.
     */
    public static String post(Context context, String path, String json) {
        HttpURLConnection conn = null;
        try {
            // The path is appended as given, so it must start with a slash, as "/pushreport" does.
            conn = (HttpURLConnection) new URL(getHost(context) + path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // Any status outside 200 to 299 counts as failure. Example: 404 gives 404 / 100 = 4,
            // so the code is logged and null is returned.
            if (conn.getResponseCode() / 100 != 2) {
                PushLog.error("push server answered " + conn.getResponseCode() + " for " + path);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            // The loop ends when read returns -1 at the end of the stream.
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } catch (Exception e) {
            PushLog.error("push server " + path + ": " + e);
            return null;
        } finally {
            // Disconnecting in finally releases the connection on the success, error-status and
            // exception paths alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
