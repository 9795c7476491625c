/*
 * Supplies the identity fields that the library's requests carry: package name, app version name,
 * the fixed library version, and the channel from the app's manifest meta-data. Each value is read
 * fresh from the context or the package manager on every call. A failure gives an empty string
 * instead of an exception, so request builders can use the values directly.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app that hosts the location library, as the library's servers are told of it: package,
 * app version, library version and channel.
 */
public class ClientInfo {

    /** The location library's version (the config request names the same). */
    public static final String SDK_VERSION = "2.8";

    private final Context context;

    public ClientInfo(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        // A null context gives "" here, and through their catch blocks getVersionName and
        // getActualChannel give "" as well.
        return context == null ? "" : context.getPackageName();
    }

    /** The app's version name; "" when unknown. */
    public String getVersionName() {
        try {
            // Flag 0 asks for no extra package details, since only versionName is used.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /** The source that requests name: the app's package. */
    public String getSourceName() {
        return getPackageName();
    }

    /** The app's id for the config server: its package. */
    public String getAi() {
        return getPackageName();
    }

    /** The channel that the app was shipped through (meta-data "channel"); "" when none. */
    public String getActualChannel() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get("channel");
            // A meta-data value may be a string or a number, hence String.valueOf; e.g. integer
            // meta-data 1001 gives "1001".
            return channel == null ? "" : String.valueOf(channel);
        } catch (Exception e) {
            return "";
        }
    }
}
