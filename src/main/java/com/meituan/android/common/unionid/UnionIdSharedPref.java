/*
 * A lazily created, process-wide wrapper over the "unionid_pref" preferences file, reading and
 * writing one string, the union id.
 */
package com.meituan.android.common.unionid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where this app keeps its union id.
 */
public final class UnionIdSharedPref {

    static final String PREFS = "unionid_pref";
    static final String KEY_UNION_ID = "unionid";
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile UnionIdSharedPref instance;
    private final SharedPreferences prefs;

    private UnionIdSharedPref(Context context) {
        // The application context is used, so the singleton keeps no caller's Activity alive;
        // later context arguments are ignored.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UnionIdSharedPref getInstance(Context context) {
        if (instance == null) {
            synchronized (UnionIdSharedPref.class) {
                if (instance == null) {
                    instance = new UnionIdSharedPref(context);
                }
            }
        }
        return instance;
    }

    public String getUnionId() {
        return prefs.getString(KEY_UNION_ID, "");
    }

    public void setUnionId(String unionId) {
        prefs.edit().putString(KEY_UNION_ID, unionId).apply();
    }
}
