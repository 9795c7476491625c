/*
 * Keeps a flag in the update_pref preferences that gates the stored param, and offers two
 * environment checks: an active Wi-Fi connection and writable shared storage.
 */
package com.meituan.android.uptodate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * Checks and saved values of the update check. The saved param names the version whose apk was
 * already downloaded; the next check that clears the cache sends it once.
 */
public final class UpdateUtils {

    static final String PREFS = "update_pref";
    static final String KEY_PARAM = "update_param";
    static final String KEY_FLAG = "update_flag";

    private UpdateUtils() {
    }

    /** The saved param, or "" when none is waiting to be sent. */
    public static String getStoredParam(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The flag gates the read: with the flag off, a stored param still yields "", so
        // setFlag(context, false) is enough to hide it without deleting it.
        return prefs.getBoolean(KEY_FLAG, false) ? prefs.getString(KEY_PARAM, "") : "";
    }

    public static void setFlag(Context context, boolean flag) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // an immediate getStoredParam already sees the new flag.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_FLAG, flag).apply();
    }

    public static void storeParam(Context context, String param) {
        UpdatePreferences.getInstance(context).saveString(KEY_PARAM, param);
        setFlag(context, true);
    }

    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // All three conditions must hold. A missing service, no active network, a link that is
            // still connecting, or mobile data all give false, as does any exception thrown by the
            // system.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the shared storage that downloads go to is mounted for writing. */
    public static boolean isStorageWritable() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY and so counts as not writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
