/*
 * Holds the share request read from the page's JSON, filled either by the JSON constructor or by a
 * later parseFromJSON on a blank instance.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

/**
 * Jsonparams Model：分享参数
 */
public final class ShareParams implements JsonParsable {

    public String title;
    public String image;
    public String path;
    public String channel;
    public String type;
    public String desc;
    public String url;

    public ShareParams() {
    }

    public ShareParams(JSONObject jsonObject) {
        parseFromJSON(jsonObject);
    }

    @Override
    public void parseFromJSON(JSONObject jsonObject) {
        // A null object leaves every field as it was, null on a new instance. A missing key
        // becomes an empty string through optString, so after parsing the fields are not null.
        if (jsonObject != null) {
            title = jsonObject.optString("title");
            image = jsonObject.optString("image");
            path = jsonObject.optString("path");
            channel = jsonObject.optString("channel");
            type = jsonObject.optString("type");
            desc = jsonObject.optString("desc");
            url = jsonObject.optString("url");
        }
    }
}
