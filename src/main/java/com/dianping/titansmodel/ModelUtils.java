/*
 * Converts arrays of JsonSerializable into a JSONArray by calling writeToJSON on each element.
 */
package com.dianping.titansmodel;

import org.json.JSONArray;

/**
 * Model 工具类
 *
 */
public class ModelUtils {

    /**
     * 将 JsonSerializable 数组转换为 JSONArray
     */
    public static JSONArray toJsonArray(JsonSerializable[] jsonSerializables) {
        JSONArray jsonArray = new JSONArray();
        // Null or empty input gives an empty array, never null. Null elements are skipped, so [a,
        // null, b] yields two entries.
        if (jsonSerializables != null && jsonSerializables.length > 0) {
            for (JsonSerializable jsonSerializable : jsonSerializables) {
                if (jsonSerializable != null) {
                    jsonArray.put(jsonSerializable.writeToJSON());
                }
            }
        }
        return jsonArray;
    }

}
