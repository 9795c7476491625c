/*
 * Saves and loads a list of ThemeData as one JSON string in SharedPreferences. writePreferences
 * serializes the list with the Gson from CommonUtil and applies the edit. readPreference reads the
 * same key and parses the string back into a list. Both methods first check PatchProxy against
 * changeQuickRedirect.
 */
package com.calrevex.model.json;

import android.content.SharedPreferences;
import android.support.annotation.Keep;

import com.calrevex.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class ThemeData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The whole list is held as one JSON string under this key, so each write replaces the
     * previously stored list.
     */
    public static final String custom_server_theme_list = "custom_service_theme_list";

    public ThemeData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93b6e19164592d2d6b70338ca981aa4d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93b6e19164592d2d6b70338ca981aa4d", new Class[0], Void.TYPE);
        }
    }

    public static List<ThemeData> readPreference(SharedPreferences preferences) {
        if (PatchProxy.isSupport(new Object[]{preferences}, null, changeQuickRedirect, true, "c2eaaf09e06d890fb12efaeaea590329", 4611686018427387904L, new Class[]{SharedPreferences.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{preferences}, null, changeQuickRedirect, true, "c2eaaf09e06d890fb12efaeaea590329", new Class[]{SharedPreferences.class}, List.class);
        }
        String json = preferences.getString(custom_server_theme_list, null);
        // A missing key returns null rather than an empty list, so callers must check for null.
        if (json != null) {
            // Uses the shared Gson from CommonUtil so reading and writing share one configuration.
            Gson gson = CommonUtil.getGson();
            // The anonymous TypeToken subclass keeps the List<ThemeData> element type that erasure
            // would drop, so Gson builds ThemeData elements rather than generic maps.
            return (List) gson.fromJson(json, new TypeToken<List<ThemeData>>() {
            }.getType());
        }
        return null;
    }

    public static void writePreferences(SharedPreferences preferences, List<ThemeData> data) {
        if (PatchProxy.isSupport(new Object[]{preferences, data}, null, changeQuickRedirect, true, "7312558feb7d88072a1c41a496d39a26", 4611686018427387904L, new Class[]{SharedPreferences.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{preferences, data}, null, changeQuickRedirect, true, "7312558feb7d88072a1c41a496d39a26", new Class[]{SharedPreferences.class, List.class}, Void.TYPE);
            return;
        }
        Gson gson = CommonUtil.getGson();
        String value = gson.toJson(data);
        // apply() writes to disk asynchronously, but readPreference on the same preferences sees
        // the new string immediately.
        preferences.edit().putString(custom_server_theme_list, value).apply();
    }
}
