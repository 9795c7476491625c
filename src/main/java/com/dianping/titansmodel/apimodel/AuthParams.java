/*
 * Reads authorization arguments from page JSON. The JSONObject constructor parses at once; the
 * empty constructor leaves Java defaults for later parseFromJSON.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

/**
 * Jsonparams Model：授权参数
 *
 */
public final class AuthParams implements JsonParsable {

    public String url;
    public String scope;
    public int type;
    public String appKey;

    public AuthParams() {

    }

    public AuthParams(JSONObject jsonObject) {
        parseFromJSON(jsonObject);
    }

    @Override
    public void parseFromJSON(JSONObject jsonObject) {
        // Null input leaves the fields unchanged. Missing keys become an empty string through
        // optString, or 0 through optInt.
        if (jsonObject != null) {
            url = jsonObject.optString("url");
            scope = jsonObject.optString("scope");
            type = jsonObject.optInt("type");
            appKey = jsonObject.optString("appKey");
        }
    }
}
