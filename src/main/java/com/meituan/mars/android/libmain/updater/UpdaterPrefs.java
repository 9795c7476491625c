/*
 * Keeps the library's settings in one private SharedPreferences file that all its parts share.
 * applyConfig writes a server config answer into that file key by key, picking the preference type
 * from each JSON value's type. Readers such as WifiInfoProvider.getScanInterval must therefore use
 * the matching getter. getConfigUrl builds the direct download address from ClientInfo, and
 * prepareCollect re-arms the collector's upload alarm after new settings arrive.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.mars.android.collector.LocationCollector;
import com.meituan.mars.android.collector.reporter.ReporterAlarmManager;
import com.meituan.mars.android.libmain.utils.LogUtils;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The location library's stored settings: the remote config's keys and values, and the flags that
 * its parts set and read.
 */
public class UpdaterPrefs {

    /**
     * One file name for every caller, so each part reads the values that applyConfig wrote.
     */
    private static final String NAME = "mars_locate_config";
    /** The config server; the config request that goes through the network requester names the same. */
    private static final String CONFIG_URL = "http://config.mobile.example/locate/v2/sdk/config";
    /** Keys of the config that their readers read as int; other whole numbers are kept as long. */
    private static final Set<String> INT_KEYS = new HashSet<>(Arrays.asList("alog_item_count", "alog_upload_limit", "crash_upload_limit"));

    public static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        // The application context is used so the same file is opened from any component's context.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the remote config, a JSON object of keys and values (inside "data" when the answer
     * wraps it): booleans, numbers and strings as they are. A text that isn't such an object
     * changes nothing.
     */
    public static void applyConfig(Context context, String config) {
        SharedPreferences prefs = getPreferences(context);
        if (prefs == null || TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            // When a "data" object is present, only its keys are stored and the outer keys are
            // ignored; e.g. {"code":0,"data":{"wifi_scan_interval":60000}} stores only
            // wifi_scan_interval.
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                json = data;
            }
            // All keys go into one editor, and apply writes them together, so a failure before
            // apply stores none of them.
            SharedPreferences.Editor editor = prefs.edit();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer || value instanceof Long) {
                    long number = ((Number) value).longValue();
                    if (INT_KEYS.contains(key)) {
                        editor.putInt(key, (int) number);
                    } else {
                        editor.putLong(key, number);
                    }
                } else if (value instanceof Number) {
                    editor.putFloat(key, ((Number) value).floatValue());
                } else if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value != JSONObject.NULL) {
                    editor.putString(key, value.toString());
                }
            }
            editor.apply();
        } catch (Exception e) {
            // Text that isn't valid JSON lands here before any edit has been applied, so the
            // stored settings stay as they were.
            LogUtils.d("UpdaterPrefs applyConfig exception: " + e.getMessage());
        }
    }

    /** The address of the config for this app, for the direct download; at the servers' stand-in while it is on. */
    public static String getConfigUrl(Context context) {
        ClientInfo info = new ClientInfo(context);
        String standIn = com.dianping.util.ServerStandIn.baseUrl(context);
        // When ServerStandIn.baseUrl returns a base, the same path is appended to it instead of
        // CONFIG_URL; the query is the same either way, e.g. ending "&sdkver=2.8&channel=" when
        // the app has no channel.
        return (standIn != null ? standIn + "/locate/v2/sdk/config" : CONFIG_URL) + "?platform=android&app=" + info.getPackageName()
                + "&sdkver=" + info.getSdkVersion() + "&channel=" + info.getActualChannel();
    }

    /** After a config update: the collector's upload alarm follows the new settings. */
    public static void prepareCollect(Context context) {
        // Does nothing while LocationCollector.getContext returns null, so the alarm is updated
        // only once the collector has a context.
        if (context != null && LocationCollector.getContext() != null) {
            ReporterAlarmManager.updateAlarm(context);
        }
    }
}
