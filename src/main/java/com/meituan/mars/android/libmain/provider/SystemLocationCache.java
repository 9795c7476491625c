package com.meituan.mars.android.libmain.provider;

import android.location.Location;

/**
 * The last raw fix of the system location provider, with the boot-relative time it came at.
 */
public final class SystemLocationCache {

    private static volatile Location lastLocation;
    private static volatile long lastElapsedRealtime;

    private SystemLocationCache() {
    }

    public static synchronized void save(Location location, long elapsedRealtime) {
        if (location == null) {
            return;
        }
        lastLocation = new Location(location);
        lastElapsedRealtime = elapsedRealtime;
    }
}
