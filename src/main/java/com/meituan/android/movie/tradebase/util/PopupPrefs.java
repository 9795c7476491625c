/*
 * Singleton wrapper over one private SharedPreferences file that holds a boolean flag per popup
 * key; every call looks the file up again through the application context.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which one-time popups (guides, prompts) the user has had, in the app's preferences.
 */
public final class PopupPrefs {
    public static final class PopupPrefsKeys {
        public static final String MOVIE_SELECT_SEAT_LAYER = "movie_select_seat_layer";
        public static final String PAYSEAT_NEED_POPUP_COUNTDOWN_PROMPT = "payseat_need_popup_countdown_prompt";

        private PopupPrefsKeys() {
        }
    }

    private static final String PREFS_NAME = "movie_popup_prefs";
    private static final PopupPrefs INSTANCE = new PopupPrefs();

    private PopupPrefs() {
    }

    /**
     * The single instance holds no state; all data lives in the preferences file.
     */
    public static PopupPrefs getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** False until set. */
    public boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public void setBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
