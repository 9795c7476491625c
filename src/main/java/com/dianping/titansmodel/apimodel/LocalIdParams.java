/*
 * Reads a single localId string from page JSON, either at construction or through parseFromJSON.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

/**
 * Jsonparams Model：单张图片的 localID
 *
 */
public final class LocalIdParams implements JsonParsable {

    public String localId;

    public LocalIdParams() {

    }

    public LocalIdParams(JSONObject jsonObject) {
        parseFromJSON(jsonObject);
    }

    @Override
    public void parseFromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A missing key gives an empty string; null input leaves localId null.
            localId = jsonObject.optString("localId");
        }
    }
}
