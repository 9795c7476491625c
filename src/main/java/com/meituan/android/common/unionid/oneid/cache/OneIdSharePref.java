/*
 * A lazily created, process-wide wrapper over the "oneid_pref" preferences file, holding two
 * strings: the server-issued one id and a locally made substitute. Both getters return "" when
 * nothing is saved, so callers test for emptiness, not for null.
 */
package com.meituan.android.common.unionid.oneid.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where this app keeps its one id and the local id that stands in for it until the server gives one.
 */
public final class OneIdSharePref {

    static final String PREFS = "oneid_pref";
    static final String KEY_ONE_ID = "oneid";
    static final String KEY_LOCAL_ID = "local_simulated_oneid";
    private static volatile OneIdSharePref instance;
    private final SharedPreferences prefs;

    private OneIdSharePref(Context context) {
        // Built from the application context, so later context arguments to getInstance are
        // ignored.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static OneIdSharePref getInstance(Context context) {
        if (instance == null) {
            synchronized (OneIdSharePref.class) {
                if (instance == null) {
                    instance = new OneIdSharePref(context);
                }
            }
        }
        return instance;
    }

    public String getOneId() {
        return prefs.getString(KEY_ONE_ID, "");
    }

    public void setOneId(String oneId) {
        prefs.edit().putString(KEY_ONE_ID, oneId).apply();
    }

    public String getLocalSimulatedOneid() {
        return prefs.getString(KEY_LOCAL_ID, "");
    }

    public void setLocalSimulatedOneid(String localId) {
        // apply puts the value in memory at once and writes it to disk in the background, so a
        // read right after it sees the new id.
        prefs.edit().putString(KEY_LOCAL_ID, localId).apply();
    }
}
