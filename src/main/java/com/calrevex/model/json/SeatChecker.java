/*
 * Keeps a version string, a function string and an int chance, and moves them to and from
 * SharedPreferences under the three custom_service_lua_ keys. The static writePreferences opens an
 * editor, hands it to the instance writePreferences to stage all three values, then applies it.
 * readPreferences reads the same keys back into a new instance. Each method first checks
 * PatchProxy against changeQuickRedirect, and a supported redirect replaces the normal body.
 */
package com.calrevex.model.json;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SeatChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String custom_service_lua_chance = "custom_service_lua_chance";
    public static final String custom_service_lua_url = "custom_service_lua_url";
    public static final String custom_service_lua_version = "custom_service_lua_version";
    public int chance;
    /**
     * Stored under custom_service_lua_url rather than a key matching the field name, so reads and
     * writes must keep that pairing.
     */
    public String luafunction;
    public String version;

    public SeatChecker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c80837ecc92cdbd87078e7054de35aa9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c80837ecc92cdbd87078e7054de35aa9", new Class[0], Void.TYPE);
        }
    }

    public static void writePreferences(SharedPreferences prefs, SeatChecker data) {
        if (PatchProxy.isSupport(new Object[]{prefs, data}, null, changeQuickRedirect, true, "e59196be2e8b045e5b1c7c3e6475ba06", 4611686018427387904L, new Class[]{SharedPreferences.class, SeatChecker.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{prefs, data}, null, changeQuickRedirect, true, "e59196be2e8b045e5b1c7c3e6475ba06", new Class[]{SharedPreferences.class, SeatChecker.class}, Void.TYPE);
        } else {
            // Overload resolution picks the instance method that takes an Editor; the chained
            // apply then saves the staged values asynchronously.
            data.writePreferences(prefs.edit()).apply();
        }
    }

    public static SeatChecker readPreferences(SharedPreferences preferences) {
        if (PatchProxy.isSupport(new Object[]{preferences}, null, changeQuickRedirect, true, "098aa96a879b78e3ef5bb27f56993ca0", 4611686018427387904L, new Class[]{SharedPreferences.class}, SeatChecker.class)) {
            return (SeatChecker) PatchProxy.accessDispatch(new Object[]{preferences}, null, changeQuickRedirect, true, "098aa96a879b78e3ef5bb27f56993ca0", new Class[]{SharedPreferences.class}, SeatChecker.class);
        }
        SeatChecker data = new SeatChecker();
        // Absent keys give null, null and 0, so a store that was never written reads back as an
        // instance with no version, no function and chance 0.
        data.version = preferences.getString(custom_service_lua_version, null);
        data.luafunction = preferences.getString(custom_service_lua_url, null);
        data.chance = preferences.getInt(custom_service_lua_chance, 0);
        return data;
    }

    public SharedPreferences.Editor writePreferences(SharedPreferences.Editor editor) {
        if (PatchProxy.isSupport(new Object[]{editor}, this, changeQuickRedirect, false, "8ed207f9fd6f1cd09cd0e420d20f1b97", 4611686018427387904L, new Class[]{SharedPreferences.Editor.class}, SharedPreferences.Editor.class)) {
            return (SharedPreferences.Editor) PatchProxy.accessDispatch(new Object[]{editor}, this, changeQuickRedirect, false, "8ed207f9fd6f1cd09cd0e420d20f1b97", new Class[]{SharedPreferences.Editor.class}, SharedPreferences.Editor.class);
        }
        // All three puts go into one editor, so a single apply or commit saves them together.
        editor.putString(custom_service_lua_version, this.version).putString(custom_service_lua_url, this.luafunction).putInt(custom_service_lua_chance, this.chance);
        return editor;
    }
}
