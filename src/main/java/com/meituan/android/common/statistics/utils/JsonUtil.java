/*
 * Turns maps into JSON text for statistics records.
 */
package com.meituan.android.common.statistics.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON helpers of the statistics library.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /** The map as a JSON object's text; nested maps become nested objects. */
    public static String mapToJSONString(Map<?, ?> map) {
        // A null map gives the empty object "{}" rather than the text "null".
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
