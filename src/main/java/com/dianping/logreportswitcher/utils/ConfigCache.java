/*
 * Holds the module switches in memory and mirrors the raw JSON text in the "logreportswitcher"
 * preferences under the key "config". prepare loads the saved text once, saveConfig replaces both
 * the map and the saved text, and get calls prepare before every lookup. A read made before
 * LogReportSwitcher has a context finds nothing and returns null. All access goes through the
 * instance lock.
 */
package com.dianping.logreportswitcher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dianping.logreportswitcher.LogReportSwitcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The last fetched switches, kept in the preferences so that they hold from the start of the next
 * run. An item of "hertz" is {"module": name, "enable": true|false}.
 */
public class ConfigCache {
    private static final ConfigCache INSTANCE = new ConfigCache();
    private static final String PREFS = "logreportswitcher";
    private final Map<String, Boolean> switches = new HashMap<String, Boolean>();
    /**
     * Set only after the switches were read from preferences or saved, so a prepare that found no
     * context is retried on the next get.
     */
    private volatile boolean prepared;

    public static ConfigCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = LogReportSwitcher.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, 0);
    }

    /**
     * Reads the kept switches, once.
     */
    public synchronized void prepare() {
        if (prepared) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            parse(prefs.getString("config", null));
            prepared = true;
        }
    }

    public synchronized void saveConfig(String content) {
        parse(content);
        prepared = true;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("config", content).apply();
        }
    }

    /**
     * Null text, bad JSON or a missing "hertz" array leave the current switches as they are; only
     * a present array clears and refills them. Items without "module" are skipped, a missing
     * "enable" counts as true, and a repeated module keeps its last value.
     */
    private void parse(String content) {
        if (content == null) {
            return;
        }
        try {
            JSONArray hertz = new JSONObject(content).optJSONArray("hertz");
            if (hertz == null) {
                return;
            }
            switches.clear();
            for (int i = 0; i < hertz.length(); i++) {
                JSONObject item = hertz.optJSONObject(i);
                if (item != null && item.has("module")) {
                    switches.put(item.optString("module"), item.optBoolean("enable", true));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The module's switch, or null when the config says nothing of it.
     */
    public synchronized Boolean get(String module) {
        prepare();
        return switches.get(module);
    }
}
