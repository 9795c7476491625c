/*
 * Dumps a private SharedPreferences file of the host app, either whole or for one key, with every
 * value turned into its string form. The context comes from HolmesContext and must be set before
 * calling.
 */
package com.meituan.android.common.holmes.scanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.common.holmes.HolmesContext;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences scan tool.
 */
public class PreferenceScanner {

    /**
     * Get the SharedPreferences.
     *
     * @param fileName should not be null.
     * @param key      if this param is empty, this method will return a map of this sharedpreferences, which
     *                 includes all key-values of this file.
     *                 This param is not null, a map including the key and the value corresponding to this key
     *                 will be returned, and if this key is not in this sharedpreferences file, the value will be "null".
     * @return a map of keys to the string form of their values.
     */
    public static Map<String, String> readPreferences(String fileName, String key) {
        if (TextUtils.isEmpty(fileName)) {
            throw new RuntimeException("SharedPreferences fileName is null");
        }
        Map<String, String> map = new HashMap<>();
        if (HolmesContext.getContext() == null) {
            throw new RuntimeException("context is null");
        }
        // Android returns a SharedPreferences object even for a name that has no file yet, so an
        // unknown file name gives an empty map rather than an error.
        SharedPreferences pre = HolmesContext.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (pre == null) {
            throw new RuntimeException("preferences is null");
        }
        // getAll copies the whole file even when only one key is wanted; a string-set value
        // becomes its toString form, for example [a, b].
        Map<String, ?> preferenceMap = pre.getAll();
        if (!TextUtils.isEmpty(key)) {
            map.put(key, String.valueOf(preferenceMap.get(key)));
        } else {
            for (Map.Entry<String, ?> entry : preferenceMap.entrySet()) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return map;
    }
}
