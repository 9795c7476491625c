/*
 * Copies string labels into a JSONObject one entry at a time, returning an empty object for a null
 * map.
 */
package com.calrevex.base.statistic;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Turns a report's label map into the JSON object that the statistics channel sends as its
 * "custom" part; null entries are left out.
 */
public final class StatisticJsonConverter {

    public static JSONObject toJsonObject(Map<String, String> labels) {
        JSONObject json = new JSONObject();
        // A null map gives an empty object rather than null, so callers can always attach the
        // result.
        if (labels == null) {
            return json;
        }
        for (Map.Entry<String, String> entry : labels.entrySet()) {
            // Skipping null keys here is what keeps put below from throwing.
            if (entry.getKey() == null) {
                continue;
            }
            try {
                // JSONObject.put with a null value removes the mapping, so entries with null
                // values do not appear in the output.
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
                // put only throws for a null key, which is skipped above
            }
        }
        return json;
    }
}
