/*
 * Lazily created per-process singleton holding the host package name and version. Double-checked
 * locking on the volatile field builds it once. The first context passed decides the values, and
 * later calls ignore their argument.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The host app's package name and version, as the location request names them.
 */
public final class AppPackageInfo {

    private static volatile AppPackageInfo instance;

    public final String packageName;
    public final String versionName;

    private AppPackageInfo(Context context) {
        packageName = context.getPackageName();
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // A null versionName is stored as "", so the field is never null.
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception ignored) {
        }
        // Any failure to read the package info, such as an exception from getPackageInfo, also
        // leaves "".
        versionName = version;
    }

    public static AppPackageInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPackageInfo.class) {
                if (instance == null) {
                    // The application context is preferred when there is one, so the singleton
                    // does not hold on to the caller's own context.
                    instance = new AppPackageInfo(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
