/*
 * Reads the urls and current strings from page JSON, either at construction or through
 * parseFromJSON.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

/**
 * Jsonparams Model：图片预览
 *
 */
public final class PreviewParams implements JsonParsable {

    public String urls;
    public String current;
    public PreviewParams() {

    }

    public PreviewParams(JSONObject jsonObject) {
        parseFromJSON(jsonObject);
    }

    @Override
    public void parseFromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            // urls stays one string rather than being parsed into a list; missing keys give empty
            // strings.
            urls = jsonObject.optString("urls");
            current = jsonObject.optString("current");
        }
    }
}
