/*
 * Keeps server-answered locations in a ConcurrentHashMap mirrored to the private preferences file
 * "mars_gears_cache", one "lat,lng,accuracy,savedAt" string per key. load() must run before get()
 * can find entries from earlier starts. get() looks up the exact scan first and then the cells
 * alone. Overdue entries are only removed when a read finds them. put() drops everything once the
 * map holds MAX_ENTRIES.
 */
package com.meituan.mars.android.libmain.locator.gears.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.meituan.mars.android.libmain.locator.GearsLocator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The locations that the server answered per scan, kept across starts until they are overdue
 * (the server sets how long they stay valid; five minutes until it does).
 */
public class GearsCache {

    /**
     * Reaching this size clears the whole cache in put; no single entry is evicted.
     */
    private static final int MAX_ENTRIES = 200;

    private final SharedPreferences store;
    private final Map<String, GearsCacheEntry> entries = new ConcurrentHashMap<>();
    /**
     * Volatile because setOverdue may run on a different thread from get; the default is 300,000
     * ms.
     */
    private volatile long overdue = 5 * 60 * 1000L;

    public GearsCache(Context context) {
        store = context.getSharedPreferences("mars_gears_cache", Context.MODE_PRIVATE);
    }

    /** Reads the stored entries; entries that can't be read are dropped. */
    public void load() {
        for (Map.Entry<String, ?> stored : store.getAll().entrySet()) {
            // The stored numbers come from Double, Float and Long toString, which never contain a
            // comma, so splitting on "," gives back the four fields in the order put wrote them.
            String[] parts = String.valueOf(stored.getValue()).split(",");
            try {
                entries.put(stored.getKey(), new GearsCacheEntry(stored.getKey(), Double.parseDouble(parts[0]),
                        Double.parseDouble(parts[1]), Float.parseFloat(parts[2]), Long.parseLong(parts[3])));
            } catch (RuntimeException e) {
                // Too few parts or an unparsable number lands here, and the key is removed from
                // the file so it is not parsed again on the next load.
                store.edit().remove(stored.getKey()).apply();
            }
        }
    }

    public void setOverdue(long overdueMillis) {
        // Zero or negative values are ignored and the previous validity is kept.
        if (overdueMillis > 0) {
            overdue = overdueMillis;
        }
    }

    /** The location of the same scan, or of the same cells, while it isn't overdue; null else. */
    public Location get(GearsLocator.LocateInput input) {
        // The key with access points is tried first because it matches the whole scan; only if
        // that is missing or overdue does the cell-only key get a chance.
        GearsCacheEntry entry = fresh(GearsCacheEntry.key(input, true));
        if (entry == null) {
            entry = fresh(GearsCacheEntry.key(input, false));
        }
        return entry == null ? null : entry.toLocation();
    }

    private GearsCacheEntry fresh(String key) {
        // An empty key comes from an input with nothing to key on, and it never matches.
        if (key.length() == 0) {
            return null;
        }
        GearsCacheEntry entry = entries.get(key);
        // Example with the default 300,000 ms: an entry saved at 10:00:00.000 is still returned at
        // 10:05:00.000 (age exactly 300,000) and is removed from both the map and the file at
        // 10:05:00.001.
        if (entry != null && System.currentTimeMillis() - entry.savedAt > overdue) {
            entries.remove(key);
            store.edit().remove(key).apply();
            return null;
        }
        return entry;
    }

    public void put(GearsLocator.LocateInput input, GearsCacheEntry entry) {
        if (entry == null || entry.key.length() == 0) {
            return;
        }
        // The check does not look at whether entry.key is already present, so replacing an
        // existing key at the limit also clears everything.
        if (entries.size() >= MAX_ENTRIES) {
            entries.clear();
            store.edit().clear().apply();
        }
        entries.put(entry.key, entry);
        // Only this entry is stored. The cell-only lookup in get finds only what was put under a
        // cell-only key, such as the result of cgiEntry().
        store.edit().putString(entry.key, entry.latitude + "," + entry.longitude + "," + entry.accuracy + "," + entry.savedAt).apply();
    }
}
