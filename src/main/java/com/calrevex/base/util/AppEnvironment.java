/*
 * Holds process-wide app facts as public static fields and exposes instance getters that read city
 * and location data again on every call. init fills the version, debuggable flag, label, manifest
 * channel and appkey, and device id from the package manager and DeviceIdHelper. Fields start as
 * empty strings, so readers such as DeviceUtil see "" rather than null before init runs.
 * getInstance returns one lazily created object whose getters keep no state of their own.
 */
package com.calrevex.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calrevex.base.init.AppContext;
import com.calrevex.base.init.DeviceIdHelper;
import com.calrevex.base.LocationHolder;
import com.calrevex.util.PermissionUtil;

/**
 * The app's environment: uuid, version, channel, device id and push token as statics that the
 * start-up fills in, and the city and location answers, read on each call: the selected city from
 * the stored city setting (the keys that LocationHelper saves it under), the location and the
 * located city from the app's location source (LocationHolder). The city getters keep the names
 * that their callers use: getTimestamp and getCityId give the selected city id, getSessionId its
 * name, getLastUpdateTime the located city id and getAddress its name.
 */
public class AppEnvironment {

    /**
     * init never assigns uuid, customData, macAddress or sourceTag, so they stay "" unless set
     * elsewhere.
     */
    public static String uuid = "";
    public static String channel = "";
    /** The device id that requests send as imei / deviceid. */
    public static String appChannel = "";
    public static String deviceId = "";
    public static String versionName = "";
    /**
     * Stays 0 before init, and also when the package lookup fails on the first init.
     */
    public static int versionCode;
    public static String appKey = "";
    public static String appName = "";
    /** The push token. */
    public static String customData = "";
    public static String macAddress = "";
    public static String sourceTag = "";
    /** True for a debuggable build. */
    public static boolean enabled;

    private static AppEnvironment instance;

    /**
     * Synchronized, so concurrent first callers still get the same single instance.
     */
    public static synchronized AppEnvironment getInstance() {
        if (instance == null) {
            instance = new AppEnvironment();
        }
        return instance;
    }

    /**
     * Reads the version, name, channel and device id of the installed package.
     */
    public static void init(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            versionName = "";
        }
        ApplicationInfo app = context.getApplicationInfo();
        // Tests the FLAG_DEBUGGABLE bit of the application flags.
        enabled = (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        CharSequence label = app.loadLabel(context.getPackageManager());
        appName = label == null ? "" : label.toString();
        try {
            // 128 is PackageManager.GET_META_DATA, without which metaData would not be filled in.
            ApplicationInfo meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (meta.metaData != null) {
                // The current field value is the default, so a missing key leaves channel or
                // appkey unchanged.
                channel = meta.metaData.getString("channel", channel);
                appKey = meta.metaData.getString("appkey", appKey);
            }
        } catch (Exception ignored) {
        }
        String id = DeviceIdHelper.getDeviceId(context);
        deviceId = id == null ? "" : id;
        // appChannel always mirrors deviceId after init, including "" when no id is available.
        appChannel = deviceId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public double getLatitude() {
        LocationHolder.LocationSource2 source = LocationHolder.getProvider();
        // Returns 0 when no location provider is registered, the same as a real coordinate of 0.
        return source == null ? 0 : source.getLatitude();
    }

    public double getLongitude() {
        LocationHolder.LocationSource2 source = LocationHolder.getProvider();
        return source == null ? 0 : source.getLongitude();
    }

    /** The selected city id. */
    public long getTimestamp() {
        Context context = AppContext.getContext();
        // With no stored city_id, the default "10" parses to 10; a stored "abc" parses to 0
        // through toLong; and a missing context also gives 0.
        return context == null ? 0 : toLong(PermissionUtil.getString(context, "city_id", "10"));
    }

    /** The selected city id. */
    public long getCityId() {
        return getTimestamp();
    }

    /** The selected city name. */
    public String getSessionId() {
        Context context = AppContext.getContext();
        // Falls back to a fixed city name when none is stored, and to "" without a context.
        return context == null ? "" : PermissionUtil.getString(context, "city_name", "上海");
    }

    /** The located city id, 0 before a fix. */
    public long getLastUpdateTime() {
        LocationHolder.LocationSource2 source = LocationHolder.getProvider();
        return source == null ? 0 : source.getCityId();
    }

    /** The located city name. */
    public String getAddress() {
        LocationHolder.LocationSource2 source = LocationHolder.getProvider();
        // Both a missing provider and a null name end up as "".
        String name = source == null ? null : source.getCityName();
        return name == null ? "" : name;
    }

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 with none. */
    public static int getNetworkType() {
        Context context = AppContext.getContext();
        if (context == null) {
            return -1;
        }
        // Returns -1 both when the service is unavailable and when no network is active.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /**
     * Returns 0 for null, non-numeric or out-of-range input; for example, "10" gives 10 and "10a"
     * gives 0.
     */
    private static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
