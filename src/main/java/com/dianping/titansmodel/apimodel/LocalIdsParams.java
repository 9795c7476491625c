/*
 * Reads localIds as a single string from page JSON, without splitting it into a list.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

/**
 * Jsonparams Model：多张图片的 localID
 *
 */
public final class LocalIdsParams implements JsonParsable {

    public String localIds;

    public LocalIdsParams() {

    }

    public LocalIdsParams(JSONObject jsonObject) {
        parseFromJSON(jsonObject);
    }

    @Override
    public void parseFromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A missing key gives an empty string; null input leaves localIds null.
            localIds = jsonObject.optString("localIds");
        }
    }
}
