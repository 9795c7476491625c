/*
 * Small context helpers for the statistics library: a page-key rule, a Wi-Fi check, and the app's
 * label and version. Each falls back to a plain value instead of throwing.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device and page helpers of the statistics library.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * The key under which a page's name and labels are kept: a string names itself, any other
     * page object is keyed by its class, so every instance of one page shares the key.
     */
    public static String generatePageInfoKey(Object page) {
        // A null page gives the empty key, so all null pages share one entry.
        if (page == null) {
            return "";
        }
        if (page instanceof String) {
            return (String) page;
        }
        return page.getClass().getName();
    }

    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // True only for a connected Wi-Fi network; mobile data, no network or any exception
            // gives false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getApplicationName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            // The package name stands in when the label is null or the lookup throws, so callers
            // still get a name.
            return label == null ? context.getPackageName() : label.toString();
        } catch (Exception e) {
            return context.getPackageName();
        }
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName, or one that cannot be found, gives the empty
            // string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
