/*
 * A singleton wrapper over the private preferences "uuid_store", holding one string under "uuid".
 */
package com.meituan.uuid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This app's own record of its uuid.
 */
public final class UuidStore {

    static final String PREFS = "uuid_store";
    static final String KEY_UUID = "uuid";
    private static final UuidStore INSTANCE = new UuidStore();

    private UuidStore() {
    }

    public static UuidStore getInstance() {
        return INSTANCE;
    }

    /**
     * Returns "" when nothing is stored; the stored value isn't validated here.
     */
    public String getUuid(Context context) {
        return prefs(context).getString(KEY_UUID, "");
    }

    public boolean saveUuid(Context context, String uuid) {
        // commit writes synchronously and returns whether the write succeeded.
        return prefs(context).edit().putString(KEY_UUID, uuid).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
