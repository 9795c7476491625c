/*
 * Turns a string-to-string map into an org.json JSONObject with one property per entry.
 * StatisticTracker nests the result under a custom key in its label maps. The static block and
 * toJson each first check PatchProxy for a redirect and dispatch to it instead when it applies. A
 * null or empty map gives null, not an empty object.
 */
package com.calbefen.statistic;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapJsonConverter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the static block to the simple class name and used only as the tag when a put
     * fails.
     */
    private static String logTag;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "14cbab9f9fda8b1e4f6aa4f8c53df5a6", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "14cbab9f9fda8b1e4f6aa4f8c53df5a6", new Class[0], void.class);
        } else {
            logTag = MapJsonConverter.class.getSimpleName();
        }
    }

    public MapJsonConverter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c5ab92d6b1b0b5557911760b3e2f904f", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c5ab92d6b1b0b5557911760b3e2f904f", new Class[0], void.class);
        }
    }

    public static JSONObject toJson(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, patchRedirect, true, "d7d47cffdbcd2c8198736e062e75a011", 4611686018427387904L, new Class[]{Map.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{map}, null, patchRedirect, true, "d7d47cffdbcd2c8198736e062e75a011", new Class[]{Map.class}, JSONObject.class);
        }
        // Callers that store the result get null, not {}, for a null or empty map.
        // StatisticTracker's model methods do this under their custom key.
        if (map != null && map.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            // The try wraps the whole loop, so a JSONException from one put ends the copy early.
            // The partly filled object is still returned, holding the entries copied before the
            // failing one.
            try {
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                Log.i(logTag, e.toString(), e);
            }
            return jsonObject;
        } else {
            return null;
        }
    }
}
