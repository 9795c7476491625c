/*
 * Keeps one process-wide snapshot of the latest system fix. save replaces that snapshot with a
 * copy of the fix, and readers get the same immutable Snapshot object until the next save.
 */
package com.meituan.mars.android.libmain.provider;

import android.location.Location;

/**
 * The last raw fix of the system location provider, with the boot-relative time it came at; the
 * location request sends it along.
 */
public final class LocationCache {

    /** A fix and its boot-relative time. */
    public static final class Snapshot {
        public final Location location;
        public final long time;

        Snapshot(Location location, long time) {
            this.location = location;
            this.time = time;
        }
    }

    private static volatile Snapshot last;

    private LocationCache() {
    }

    public static void save(Location location, long elapsedRealtime) {
        if (location != null) {
            // The Location is copied so that later changes by the caller don't alter the stored
            // fix; a null fix leaves the previous snapshot in place.
            last = new Snapshot(new Location(location), elapsedRealtime);
        }
    }

    /** The last fix; null before any. */
    public static Snapshot getLocationSnapshot() {
        return last;
    }
}
