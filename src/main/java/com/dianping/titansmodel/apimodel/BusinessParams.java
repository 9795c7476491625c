/*
 * Reads a single business string from page JSON, either at construction or through parseFromJSON.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

/**
 * Jsonparams Model：业务参数
 *
 */
public final class BusinessParams implements JsonParsable {

    public String business;

    public BusinessParams() {

    }

    public BusinessParams(JSONObject jsonObject) {
        parseFromJSON(jsonObject);
    }

    @Override
    public void parseFromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Null input leaves business null; a missing key gives an empty string.
            business = jsonObject.optString("business");
        }
    }
}
