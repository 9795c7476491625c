/*
 * init must run before the switches take effect; until then, reads return the caller's default and
 * writes are dropped.
 */
package com.sankuai.meituan.android.knb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The container's switches, kept in the preferences "knb_config" (a switch that was never set
 * has its default).
 */
public class KNBConfig {
    private static volatile SharedPreferences sPrefs;

    public static void init(Context context) {
        // Uses the application context's preferences; 0 is MODE_PRIVATE.
        sPrefs = context.getApplicationContext().getSharedPreferences("knb_config", 0);
    }

    public static boolean hasInited() {
        return sPrefs != null;
    }

    public static boolean getBooleanConfig(String key, boolean defValue) {
        // Reads the field once into a local, so a concurrent init can't change it between the null
        // check and the use.
        SharedPreferences prefs = sPrefs;
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }

    public static void setBooleanConfig(String key, boolean value) {
        SharedPreferences prefs = sPrefs;
        if (prefs != null) {
            // apply saves asynchronously, but the new value is visible to reads at once.
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
