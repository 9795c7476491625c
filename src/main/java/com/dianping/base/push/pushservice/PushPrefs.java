/*
 * Wraps one SharedPreferences file per name with typed getters and setters. Setters use apply, so
 * writes are queued asynchronously and their failure is not reported. getInstance hands out a
 * shared instance per name from a cache of weak references, guarded by the class lock. Once the
 * old instance has been collected, the next call builds a new one.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PushPrefs {
    private SharedPreferences prefs;

    /**
     * Weak values let an unused instance be collected; capacity 2 with load factor 1.0 holds two
     * names before the map resizes.
     */
    private static final Map<String, WeakReference<PushPrefs>> cache = new HashMap<String, WeakReference<PushPrefs>>(2, 1.0f);

    public static PushPrefs getInstance(Context context) throws Exception {
        if (context == null) {
            throw new Exception("push service is dead");
        }
        return PushPrefs.getInstance(context, "dppushservice");
    }

    /**
     * Unlike the one-argument overload, context is not null-checked; on a cache hit it is not used
     * at all, since the key is the name alone.
     */
    public static PushPrefs getInstance(Context context, String name) {
        synchronized (PushPrefs.class) {
            PushPrefs prefs = null;
            // A cleared reference yields null, which falls through to building a fresh instance
            // and replacing the entry.
            if(cache.containsKey(name) && cache.get(name) != null) {
                prefs = cache.get(name).get();
            }

            if (prefs == null) {
                prefs = new PushPrefs(context, name);
                cache.put(name, new WeakReference<PushPrefs>(prefs));
            }

            return prefs;
        }
    }

    private PushPrefs(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences(name, 0);
    }

    public int getInt(String name, int value) {
        return prefs.getInt(name, value);
    }

    public void putInt(String name, int value) {
        prefs.edit().putInt(name, value).apply();
    }

    public boolean getBoolean(String name, boolean value) {
        return prefs.getBoolean(name, value);
    }

    public void putBoolean(String name, boolean value) {
        prefs.edit().putBoolean(name, value).apply();
    }

    public long getLong(String name, long value) {
        return prefs.getLong(name, value);
    }

    public void putLong(String name, long value) {
        prefs.edit().putLong(name, value).apply();
    }

    public String getString(String name, String value) {
        return prefs.getString(name, value);
    }

    public void putString(String name, String value) {
        prefs.edit().putString(name, value).apply();
    }

    public void remove(String name) {
        prefs.edit().remove(name).apply();
    }
}
