/*
 * Singleton wrapper over its own private SharedPreferences file that stores strings by key,
 * separate from the file that PopupPrefs uses.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The trade module's own stored values (the order page's red-envelope window records), as strings
 * in the app's preferences.
 */
public final class PreferenceUtils {
    public static final class Keys {
        /**
         * Values under this key are opaque strings to this class; their format is up to the
         * callers.
         */
        public static final String RED_ENVELOP_WINDOW = "red_envelop_window";

        private Keys() {
        }
    }

    private static final String PREFS_NAME = "movie_trade_prefs";
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    private PreferenceUtils() {
    }

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Null until put. */
    public String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public void put(Context context, String key, String value) {
        // Saved with apply, which returns before the disk write; putting null removes the key, so
        // get returns null again.
        prefs(context).edit().putString(key, value).apply();
    }
}
