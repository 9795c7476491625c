/*
 * Copies every entry of a string-keyed map into a new org.json JSONObject, and returns null for a
 * null map.
 */
package com.meituan.android.common.performance.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static JSONObject toJsonObject(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, "eb450beb9b73afb08293a8743784c00e", 6917529027641081856L, new Class[]{Map.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, true, "eb450beb9b73afb08293a8743784c00e", new Class[]{Map.class}, JSONObject.class);
        }
        if (map == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Entries are put in keySet order. A JSONException, for example from a null key or a
            // NaN or infinite double value, stops the loop. The object is still returned, holding
            // only the entries put before the failure.
            for (String key : map.keySet()) {
                jsonObject.put(key, map.get(key));
            }
        } catch (JSONException jsonException) {
        }
        return jsonObject;
    }

}
