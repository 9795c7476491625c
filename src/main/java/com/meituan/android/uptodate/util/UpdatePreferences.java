/*
 * Stores update-related values in a private SharedPreferences file named "update_pref", reached
 * through one lazily created shared instance. Each method first asks PatchProxy whether
 * changeQuickRedirect holds a replacement for it; if so, the call is dispatched there and the
 * local body is skipped.
 */
package com.meituan.android.uptodate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdatePreferences {
    /**
     * Redirect table that every method here checks before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPreferences preferences;
    private static UpdatePreferences instance;


    /**
     * Direct construction gives a separate object, but it still opens the same "update_pref" file.
     */
    public UpdatePreferences(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cc5767e18382eb77d9323f8ee35e602e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cc5767e18382eb77d9323f8ee35e602e", new Class[]{Context.class}, Void.TYPE);
        } else {
            // MODE_PRIVATE limits the file to the calling app.
            preferences = context.getSharedPreferences("update_pref", Context.MODE_PRIVATE);
        }
    }

    public static UpdatePreferences getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b1400043d570972301163213492e8cee", 4611686018427387904L, new Class[]{Context.class}, UpdatePreferences.class)) {
            return (UpdatePreferences) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "b1400043d570972301163213492e8cee", new Class[]{Context.class}, UpdatePreferences.class);
        }
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each building an instance. Only the first caller's
        // Context is ever used.
        if (instance == null) {
            synchronized (UpdatePreferences.class) {
                if (instance == null) {
                    instance = new UpdatePreferences(context);
                }
            }

        }
        return instance;
    }

    public void saveInt(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, "42f7f234215a101196528b7563b042f3", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, "42f7f234215a101196528b7563b042f3", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // apply updates the in-memory values at once and writes to disk in the background,
            // returning no success result.
            preferences.edit().putInt(key, value).apply();
        }
    }

    public void saveString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "1a823d2c4c344e47f18984d043dcccb4", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "1a823d2c4c344e47f18984d043dcccb4", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            // On Android, a null value passed to putString removes the key instead of storing a
            // string.
            preferences.edit().putString(key, value).apply();
        }
    }

}
