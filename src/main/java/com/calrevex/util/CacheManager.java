/*
 * Caches values by string key with an expiry time, in a HashMap and, for Serializable values, also
 * as one file per key under the app cache directory. put writes both layers; getEntry checks
 * memory first and falls back to load, which reads the file and copies the entry into memory, then
 * drops an expired entry from both layers. Every method touching the map or the files is
 * synchronized on the single instance, so all threads share one view of the cache.
 */
package com.calrevex.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's cache of response objects by key, each kept for a given number of seconds: in
 * memory, and on disk (app cache dir) for serializable objects, so that it outlives the process.
 */
public class CacheManager {

    /**
     * Created lazily by getInstance and kept for the life of the process; it holds only the cache
     * directory, not the context.
     */
    private static CacheManager instance;

    private final File dir;
    /**
     * Entries stay here until getEntry finds them expired or clearCache empties the map, so an
     * expired entry that is never read again stays in memory.
     */
    private final Map<String, CacheEntry<Object>> memory = new HashMap<>();

    public static class CacheEntry<T> implements Serializable {
        public T value;
        /** When the entry stops being valid, in ms since the epoch. */
        public long expires;

        public CacheEntry(T value, long expires) {
            this.value = value;
            this.expires = expires;
        }

        public boolean isExpired() {
            return System.currentTimeMillis() > expires;
        }
    }

    private CacheManager(Context context) {
        this.dir = new File(context.getCacheDir(), "app_cache");
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            // Prefers the application context so the singleton keeps no activity alive; the
            // context passed on any later call is ignored.
            instance = new CacheManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private File file(String key) {
        // The file name is the key's hash in hex plus its length, so "ab" gives "c21_2". Different
        // keys can share a name, which is why put writes the key first and load checks it.
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    /** Keeps value under key for seconds. */
    public synchronized void put(String key, Object value, int seconds) {
        // seconds * 1000L widens to long before multiplying, so long durations don't overflow int;
        // 60 seconds gives now + 60000 ms.
        CacheEntry<Object> entry = new CacheEntry<>(value, System.currentTimeMillis() + seconds * 1000L);
        memory.put(key, entry);
        if (value instanceof Serializable) {
            dir.mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                out.writeObject(key);
                out.writeObject(entry);
            } catch (Exception e) {
                // A failed write, such as a value holding a non-serializable field, can leave a
                // partial file. Removing it leaves the entry in memory only.
                file(key).delete();
            }
        }
    }

    /** The valid entry of key, read from disk when it isn't in memory; null with none. */
    @SuppressWarnings("unchecked")
    public synchronized CacheEntry<Object> getEntry(String key) {
        CacheEntry<Object> entry = memory.get(key);
        if (entry == null) {
            entry = load(key);
        }
        // Expiry is checked only on read, and an expired entry is removed from both layers here.
        if (entry != null && entry.isExpired()) {
            memory.remove(key);
            file(key).delete();
            return null;
        }
        return entry;
    }

    public CacheEntry get(String key) {
        return getEntry(key);
    }

    /** Reads key's entry from disk into memory. */
    @SuppressWarnings("unchecked")
    public synchronized CacheEntry<Object> load(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // Guards against a hash collision: a file written for another key with the same name
            // yields null and is left in place.
            if (!key.equals(in.readObject())) {
                return null;
            }
            CacheEntry<Object> entry = (CacheEntry<Object>) in.readObject();
            memory.put(key, entry);
            return entry;
        } catch (Exception e) {
            // An unreadable or incompatible file is deleted so that it isn't read again.
            f.delete();
            return null;
        }
    }

    public synchronized void clearCache() {
        memory.clear();
        // listFiles returns null when the directory doesn't exist yet, for example before the
        // first Serializable put.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
