/*
 * Reads image compression arguments from page JSON, either at construction or through
 * parseFromJSON.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

/**
 * Jsonparams Model：图片压缩参数
 *
 */
public final class ImageCompressParams implements JsonParsable {

    public int maxHeight;
    public int maxWidth;
    public int quality;

    public String imageFormat;
    public int type;
    public String imageUrl;

    public ImageCompressParams() {

    }

    public ImageCompressParams(JSONObject jsonObject) {
        parseFromJSON(jsonObject);
    }

    @Override
    public void parseFromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Missing or non-numeric keys become 0, so a request without limits arrives as
            // maxHeight 0, maxWidth 0 and quality 0. Missing strings become empty, and null input
            // leaves every field unchanged.
            maxHeight = jsonObject.optInt("maxHeight");
            maxWidth = jsonObject.optInt("maxWidth");
            quality = jsonObject.optInt("quality");
            imageFormat = jsonObject.optString("imageFormat");
            type = jsonObject.optInt("type");
            imageUrl = jsonObject.optString("imageUrl");
        }
    }
}
