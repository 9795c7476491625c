/*
 * Carries arbitrary key-value pairs in a private JSONObject and merges them into the base result's
 * JSON on output. The no-argument writeToJSON builds a fresh object through the filling form, so
 * both forms give the same keys.
 */
package com.dianping.titans.js;

import com.dianping.titansmodel.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A result of free keys, for bridge methods without a model of their own.
 */
public class JsBridgeResult extends BaseResult {
    private final JSONObject properties = new JSONObject();

    /**
     * A key or value that JSONObject refuses is printed and dropped, never thrown.
     */
    public void putProperty(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Object getProperty(String key) {
        return properties.opt(key);
    }

    @Override
    public void writeToJSON(JSONObject jsonObject) {
        // Base fields are written first, so a property with the same key as a base field
        // overwrites it in the output.
        super.writeToJSON(jsonObject);
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                jsonObject.put(key, properties.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public JSONObject writeToJSON() {
        JSONObject jsonObject = new JSONObject();
        writeToJSON(jsonObject);
        return jsonObject;
    }
}
