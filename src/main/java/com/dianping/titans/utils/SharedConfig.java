/*
 * Keeps named string values in one private SharedPreferences file; its put, get, remove and clear
 * helpers ignore a null context, with get returning "".
 */
package com.dianping.titans.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedConfig {
    private static String KEY_SHARED_NAME = "jsbridge_storage";

    public static void putSharedValue(Context context, String bridgeName, String bridgeValue) {
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE; apply() updates memory at once and writes to disk in
            // the background.
            SharedPreferences.Editor editor = context.getSharedPreferences(KEY_SHARED_NAME, 0).edit();
            editor.putString(bridgeName, bridgeValue);
            editor.apply();
        }
    }

    public static String getSharedValue(Context context, String bridgeName) {
        if (context != null) {
            // A missing key and a null context both give "", so callers cannot tell them apart.
            return context.getSharedPreferences(KEY_SHARED_NAME, 0).getString(bridgeName, "");
        }
        return "";
    }

    public static void removeSharedValue(Context context, String bridgeName) {
        if (context != null) {
            context.getSharedPreferences(KEY_SHARED_NAME, 0).edit().remove(bridgeName).apply();
        }
    }

    public static void clearSharedValue(Context context) {
        if (context != null) {
            // Removes every stored value in this file, not one key.
            context.getSharedPreferences(KEY_SHARED_NAME, 0).edit().clear().apply();
        }
    }
}
