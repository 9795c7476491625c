/*
 * Keeps a small key/value record of upload task ids in the app-private SharedPreferences file
 * "logan_old_task", keyed by log file name. UploadTask writes a server-issued task id here after
 * an upload reply, checks hasTask to decide between a full upload and a kick carrying the old id,
 * and reads the id back with a String default. Every method opens the same preferences file, so
 * all callers share one store.
 */
package com.dianping.networklog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class OldTaskStore {

    private static final String STORE_NAME = "logan_old_task";

    public static Map<String, ?> getAllTasks(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        return preferences.getAll();
    }

    /**
     * apply queues the disk write in the background, but the in-memory preferences already reflect
     * the removal for the next read.
     */
    public static void removeTask(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Stores by the value's runtime type; any other object is saved as its toString() text, and a
     * null value fails at that toString() call.
     */
    public static void putTask(Context context, String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The default's type picks the typed getter, so getTask(ctx, key, "-1") reads a string; a
     * default of any other type, including null, returns null without reading.
     */
    public static Object getTask(Context context, String key, Object defValue) {
        SharedPreferences preferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof String) {
            return preferences.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return preferences.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
        }
        return null;
    }

    public static boolean hasTask(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        return preferences.contains(key);
    }
}
