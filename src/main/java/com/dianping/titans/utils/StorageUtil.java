/*
 * A null context writes nothing and reads as "". Any level other than 1, such as 2, goes to
 * SharedConfig just like level 0.
 */
package com.dianping.titans.utils;

import android.content.Context;

/**
 * The page's key-value storage. Level 0 keeps the value in the shared bridge storage that every
 * page reads (store/retrieve); level 1 keeps it in the storage of the app's own pages alone.
 */
public class StorageUtil {
    static final String PRIVATE_NAME = "jsbridge_storage_private";

    public static void putSharedValue(Context context, String key, String value, int level) {
        if (context == null) {
            return;
        }
        if (level == 1) {
            // Mode 0 is Context.MODE_PRIVATE; apply writes to disk in the background, so the value
            // is readable at once but may not yet be saved.
            context.getSharedPreferences(PRIVATE_NAME, 0).edit().putString(key, value).apply();
        } else {
            SharedConfig.putSharedValue(context, key, value);
        }
    }

    public static String getSharedValue(Context context, String key, int level) {
        if (context == null) {
            return "";
        }
        if (level == 1) {
            // A missing key reads as "" rather than null.
            return context.getSharedPreferences(PRIVATE_NAME, 0).getString(key, "");
        }
        return SharedConfig.getSharedValue(context, key);
    }
}
