/*
 * Appends the installed packages' names to a request's extras under "app_list". It does so only
 * after setAppListUploadEnabled(true) and when the last stored upload time in UpdaterPrefs is at
 * least a day old. The stored time is updated only after the list has been added.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Adds the list of installed apps to a location request, at most once a day and only while the
 * remote config allows it (off until it does).
 */
public class AppListUploader {

    /**
     * One day, 86,400,000 ms.
     */
    private static final long INTERVAL = 24 * 60 * 60 * 1000L;

    private final Context context;
    /**
     * False until setAppListUploadEnabled(true), so a new instance adds nothing. It is volatile
     * because the setter and uploadAppList may run on different threads.
     */
    private volatile boolean enabled;

    public AppListUploader(Context context) {
        this.context = context;
    }

    public void setAppListUploadEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void uploadAppList(JSONObject extras) {
        if (!enabled || extras == null || context == null) {
            return;
        }
        SharedPreferences prefs = UpdaterPrefs.getPreferences(context);
        long now = System.currentTimeMillis();
        // With no stored time the last upload counts as 0, so the first call passes. Example: a
        // last upload 23 hours ago gives 82,800,000 < 86,400,000 and skips. A clock set backwards
        // gives a negative age, which also skips. Without preferences there is no limit at all.
        if (prefs != null && now - prefs.getLong("app_list_upload_time", 0L) < INTERVAL) {
            return;
        }
        try {
            JSONArray apps = new JSONArray();
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            if (packages != null) {
                for (PackageInfo info : packages) {
                    apps.put(info.packageName);
                }
            }
            extras.put("app_list", apps);
            if (prefs != null) {
                // The time is written only after "app_list" is in extras, so a failure before that
                // leaves the next call free to try again.
                prefs.edit().putLong("app_list_upload_time", now).apply();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed; extras may then lack "app_list" and the caller
            // is not told.
            LogUtils.log(AppListUploader.class, e);
        }
    }
}
