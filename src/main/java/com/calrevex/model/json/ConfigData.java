/*
 * Holds three strings (welcom, action, chance) and persists them in SharedPreferences under three
 * fixed keys. The instance writePreferences is the one place that maps fields to keys. The static
 * writer reuses it on a new editor and applies the result, and readPreferences reads the same
 * three keys back, so a change to a key constant affects both directions together.
 */
package com.calrevex.model.json;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConfigData {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String welcom;
    public String action;
    public String chance;

    public static final String custom_service_welcome_word = "custom_service_welcome_word";
    public static final String custom_service_action_word = "custom_service_action_word";
    public static final String custom_service_show_enter_percent = "custom_service_show_enter_percent";


    public ConfigData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08ec101760d8be150177ef25ef1494dd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08ec101760d8be150177ef25ef1494dd", new Class[0], Void.TYPE);
        }
    }

    /**
     * Delegates to the instance writer and applies the editor it returns, so all three values are
     * written in one batch.
     */
    public static void writePreferences(SharedPreferences sharedPreferences, ConfigData configData) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences, configData}, null, changeQuickRedirect, true, "4ef802f2564e5c3b8e41672762873a28", 4611686018427387904L, new Class[]{SharedPreferences.class, ConfigData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences, configData}, null, changeQuickRedirect, true, "4ef802f2564e5c3b8e41672762873a28", new Class[]{SharedPreferences.class, ConfigData.class}, Void.TYPE);
        } else {
            configData.writePreferences(sharedPreferences.edit()).apply();
        }
    }

    public static ConfigData readPreferences(SharedPreferences sharedPreferences) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences}, null, changeQuickRedirect, true, "ce5b33777648473f2fd2969d3b7e993a", 4611686018427387904L, new Class[]{SharedPreferences.class}, ConfigData.class)) {
            return (ConfigData) PatchProxy.accessDispatch(new Object[]{sharedPreferences}, null, changeQuickRedirect, true, "ce5b33777648473f2fd2969d3b7e993a", new Class[]{SharedPreferences.class}, ConfigData.class);
        }
        // Each field falls back to null when its key was never stored, so a store holding only
        // some of the keys reads back with the other fields null.
        ConfigData configData = new ConfigData();
        configData.welcom = sharedPreferences.getString(custom_service_welcome_word, null);
        configData.action = sharedPreferences.getString(custom_service_action_word, null);
        configData.chance = sharedPreferences.getString(custom_service_show_enter_percent, null);
        return configData;
    }

    /**
     * Puts all three values on the given editor and returns it without applying. InsOpenCountFeed
     * uses this to batch these keys with its own writes before a single apply. A null field is
     * passed to putString as null, which removes that key rather than storing text.
     */
    public SharedPreferences.Editor writePreferences(SharedPreferences.Editor editor) {
        if (PatchProxy.isSupport(new Object[]{editor}, this, changeQuickRedirect, false, "7d720bafa33f75ba740a884d09160b30", 4611686018427387904L, new Class[]{SharedPreferences.Editor.class}, SharedPreferences.Editor.class)) {
            return (SharedPreferences.Editor) PatchProxy.accessDispatch(new Object[]{editor}, this, changeQuickRedirect, false, "7d720bafa33f75ba740a884d09160b30", new Class[]{SharedPreferences.Editor.class}, SharedPreferences.Editor.class);
        }
        editor
                .putString(custom_service_welcome_word, welcom)
                .putString(custom_service_action_word, action)
                .putString(custom_service_show_enter_percent, chance);
        return editor;
    }
}
