/*
 * Describes one cached location and builds the keys it is filed under. A key joins the sorted cell
 * ids and, optionally, the access points' BSSIDs. The public constructor takes a server Location
 * and can also carry a second, cell-only entry from the answer's "cgiCoord" extras. GearsCache
 * reads the package-private fields to persist entries and calls toLocation to answer from the
 * cache.
 */
package com.meituan.mars.android.libmain.locator.gears.cache;

import android.location.Location;
import android.os.Bundle;

import com.meituan.mars.android.libmain.locator.GearsLocator;
import com.meituan.mars.android.libmain.provider.CellInfo;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A location that the server answered for one scan: the key is the scan's cells and access
 * points, so the same scan later gets the same location without asking the server.
 */
public class GearsCacheEntry {

    final String key;
    final double latitude;
    final double longitude;
    final float accuracy;
    final long savedAt;

    /**
     * Used by GearsCache.load to rebuild an entry from the stored fields; no cgi companion is set
     * on this path.
     */
    GearsCacheEntry(String key, double latitude, double longitude, float accuracy, long savedAt) {
        this.key = key;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.savedAt = savedAt;
    }

    public GearsCacheEntry(GearsLocator.LocateInput input, Location location) {
        // savedAt is the time the entry is built, so its age counts from then, not from the fix's
        // own time.
        this(key(input, true), location.getLatitude(), location.getLongitude(), location.getAccuracy(), System.currentTimeMillis());
        Bundle extras = location.getExtras();
        // A missing "lat", "lng" or "accuracy" in the bundle reads as 0, since Bundle's getters
        // return 0 for absent keys.
        Bundle coord = extras == null ? null : extras.getBundle("cgiCoord");
        if (coord != null) {
            // The companion gets the same savedAt, so both entries go overdue together. Its key
            // has no access points, so it answers any later scan with the same cells.
            cgi = new GearsCacheEntry(key(input, false), coord.getDouble("lat"), coord.getDouble("lng"), coord.getFloat("accuracy"), savedAt);
        }
    }

    /**
     * The entry for the cells alone, with the location that the server gave for them (the
     * "cgiCoord" of the answer); this entry when there is none.
     */
    public GearsCacheEntry cgiEntry() {
        // When no cgiCoord was present this returns the entry itself; putting it again just
        // overwrites the same key.
        return cgi == null ? this : cgi;
    }

    /**
     * Null for entries built by the package-private constructor, and for those whose Location had
     * no cgiCoord.
     */
    private GearsCacheEntry cgi;

    Location toLocation() {
        Location location = new Location("gears");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        // The time is savedAt, not now, so a consumer can tell how old the cached fix is.
        location.setTime(savedAt);
        Bundle extras = new Bundle();
        // Marks the result as cached; the extras of the original answer are not restored.
        extras.putString("from", "cache");
        location.setExtras(extras);
        return location;
    }

    /** The scan's cells, and with withWifi its access points, in a fixed order; "" for none. */
    static String key(GearsLocator.LocateInput input, boolean withWifi) {
        List<String> parts = new ArrayList<>();
        if (input != null && input.cellList != null) {
            for (CellInfo cell : input.cellList) {
                // Every id is appended whatever the radio type, so unset ones show as 0. Example:
                // "cgsm:4123:56789:0:0:0".
                parts.add("c" + cell.radioType + ":" + cell.lac + ":" + cell.cid + ":" + cell.sid + ":" + cell.nid + ":" + cell.bid);
            }
        }
        if (withWifi && input != null && input.wifiList != null) {
            for (ScanResult result : input.wifiList) {
                // Only the BSSID is used, so the same access points at different signal strengths
                // give the same key.
                parts.add("w" + result.BSSID);
            }
        }
        // Sorting makes the key independent of scan order; every "c…" part sorts before every "w…"
        // part.
        Collections.sort(parts);
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Each part is followed by '|'. Example: one cell and one access point give
            // "cgsm:1:2:0:0:0|wAA|", written with the real BSSID; no parts give "", which
            // GearsCache treats as no key.
            sb.append(part).append('|');
        }
        return sb.toString();
    }
}
