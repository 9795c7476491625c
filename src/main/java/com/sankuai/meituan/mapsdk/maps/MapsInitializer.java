/*
 * Keeps the process-wide map settings in static volatile fields: one write in initMapSDK, then
 * reads from every other class. Until it runs, the context and key are null, the app id is 0 and
 * the map type is 2.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;

import com.sankuai.meituan.mapsdk.mapcore.preference.MapSdkPreference;

/**
 * The map layer's set-up: which vendor draws the maps (0 Gaode, 1 Tencent, 2 Baidu), the app and
 * the device. It runs before a MapView is made.
 */
public class MapsInitializer {
    private static volatile Context context;
    /**
     * Default read by CameraUpdateFactory and MapView when initMapSDK has not run.
     */
    private static volatile int mapType = 2;
    private static volatile int appId;
    private static volatile String key;

    public static void initMapSDK(Context ctx, int type, int id, String uuid, String mapKey) {
        // Keeps the application context rather than the passed one, so an Activity given here is
        // not held for the whole process; a null ctx throws here.
        context = ctx.getApplicationContext();
        mapType = type;
        appId = id;
        key = mapKey;
        // A null uuid leaves the stored uuid as it was.
        if (uuid != null) {
            MapSdkPreference.getInstance(context).setUuid(uuid);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static int getMapType() {
        return mapType;
    }

    public static int getAppId() {
        return appId;
    }

    public static String getKey() {
        return key;
    }
}
