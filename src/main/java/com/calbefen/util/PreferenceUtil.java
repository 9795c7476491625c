/*
 * Stores app settings as string, boolean and int values in one SharedPreferences file, reached
 * mostly through the lazily created instance that getInstance returns. Getters fall back to a
 * default when a key is absent, and setters queue the change with apply. The static helpers keep
 * two flags: SHOW_HELP, which reads as true until hideHelp stores false, and CITY_SELECTED, which
 * reads as false until markCitySelected stores true. Most methods first let PatchProxy run a patch
 * in place of their body.
 */
package com.calbefen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps one preferences file named "Calrevex". Every instance reads and writes through the same
 * static sPreferences, so constructing another instance repoints all of them.
 */
public class PreferenceUtil {

    /**
     * Assigned once by getInstance and never cleared in this class.
     */
    private static PreferenceUtil sInstance;
    private static SharedPreferences sPreferences;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PreferenceUtil(Context context) {
        // When a patch handles construction, this body does not assign sPreferences.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2e96188945705674bab6c4abe6a54d56", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2e96188945705674bab6c4abe6a54d56", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        sPreferences = context.getSharedPreferences("Calrevex", 0);

    }

    /**
     * Builds the instance from the application context on first use, while sInstance is still
     * null. Later calls return the stored instance and ignore their context.
     */
    public static PreferenceUtil getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "66a7678662e05b2a1206d58426dc196c", 4611686018427387904L, new Class[]{Context.class}, PreferenceUtil.class)) {
            return (PreferenceUtil) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "66a7678662e05b2a1206d58426dc196c", new Class[]{Context.class}, PreferenceUtil.class);
        } else {
            if (sInstance == null) {
                sInstance = new PreferenceUtil(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    /**
     * Returns the empty string, not null, for a missing key, so a missing key reads the same as a
     * stored empty value.
     */
    public String getString(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "8dc745ebdc14a641f1e045a6bfe7171c", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "8dc745ebdc14a641f1e045a6bfe7171c", new Class[]{String.class}, String.class);
        } else {
            return sPreferences.getString(key, "");
        }
    }

    /**
     * A missing key reads as false; use the two-argument form when absence should mean true.
     */
    public boolean getBoolean(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "01dadd39c7e6ace07f000a0a82a3b4a7", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "01dadd39c7e6ace07f000a0a82a3b4a7", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else {
            return sPreferences.getBoolean(key, false);
        }
    }

    /**
     * Passes the caller's default through; shouldShowHelp relies on this to treat an absent
     * SHOW_HELP as true.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bac1837e63822ef7d273a67bc606158d", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bac1837e63822ef7d273a67bc606158d", new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            return sPreferences.getBoolean(key, defaultValue);
        }
    }

    /**
     * If the key was stored with another type, SharedPreferences throws ClassCastException instead
     * of returning the default.
     */
    public int getInt(String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(defaultValue)}, this, changeQuickRedirect, false, "b2aacdbc9caffbec5a3f1dea84815c3e", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key, new Integer(defaultValue)}, this, changeQuickRedirect, false, "b2aacdbc9caffbec5a3f1dea84815c3e", new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            return sPreferences.getInt(key, defaultValue);
        }
    }

    public void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "24f3d09ce0d62d7a7c41b68c30723110", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "24f3d09ce0d62d7a7c41b68c30723110", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right afterward already sees the new value.
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        if (PatchProxy.isSupport(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c3e887eada71e92f7da2acea7118508e", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c3e887eada71e92f7da2acea7118508e", new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, "fa597fb3f260595cd9e5f3f5242540ae", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, "fa597fb3f260595cd9e5f3f5242540ae", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void remove(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "5c4f8cbb8e93e38dc22d1b878e0f5189", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "5c4f8cbb8e93e38dc22d1b878e0f5189", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Removing a key that is not there has no effect; later reads of it return their defaults.
        sPreferences.edit().remove(key).apply();
    }

    /**
     * True until hideHelp runs, including on first launch when the key does not exist yet.
     */
    public static boolean shouldShowHelp(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "dff1189d256118ed24ce29d2fe6d55ed", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "dff1189d256118ed24ce29d2fe6d55ed", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        } else {
            return getInstance(context).getBoolean("SHOW_HELP", true);
        }
    }

    /**
     * Persists false, so help stays hidden across restarts; nothing in this class sets the flag
     * back to true.
     */
    public static void hideHelp(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "e9636f14b9c79b67924b3d83274e020a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "e9636f14b9c79b67924b3d83274e020a", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        getInstance(context).putBoolean("SHOW_HELP", false);
    }

    /**
     * True until the user has picked a city on the city screen that the cover opens
     * (markCitySelected).
     */
    public static boolean needCitySetting(Context context) {
        // Reads with default false, so a fresh install reports that city setting is needed.
        return !getInstance(context).getBoolean("CITY_SELECTED", false);
    }

    /**
     * Only ever writes true; in this class, only remove("CITY_SELECTED") can bring the flag back
     * to false.
     */
    public static void markCitySelected(Context context) {
        getInstance(context).putBoolean("CITY_SELECTED", true);
    }

}
