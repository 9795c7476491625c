/*
 * Builds the base URL of the local server from app preferences, with a system property as
 * fallback. Callers get null whenever the route is switched off.
 */
package com.dianping.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The servers' stand-in on this machine, as the app's mock route reads it: on when the setting
 * mock_enable of the preferences mock_config says so (unset: when the system property mock_host
 * is given), at host:port mock_host of those preferences, else the system property mock_host.
 */
public class ServerStandIn {

    /**
     * "http://host:port" of the stand-in while it is on, else null. With no context only the
     * system property counts.
     */
    public static String baseUrl(Context context) {
        String fallback = System.getProperty("mock_host");
        if (context == null) {
            return fallback == null ? null : "http://" + fallback;
        }
        SharedPreferences prefs = context.getSharedPreferences("mock_config", 0);
        if (!prefs.getBoolean("mock_enable", fallback != null)) {
            return null;
        }
        // When enabled with neither a stored host nor the property, the built-in host and port are
        // used.
        return "http://" + prefs.getString("mock_host", fallback == null ? "127.0.0.1:8080" : fallback);
    }
}
