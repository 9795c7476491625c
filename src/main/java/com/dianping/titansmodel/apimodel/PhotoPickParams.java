/*
 * Reads photo picking arguments from page JSON, either at construction or through parseFromJSON.
 * Numbers default to 0, strings to empty and ensureUpright to false when a key is missing.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Jsonparams Model：选择图片参数
 *
 */
public final class PhotoPickParams implements JsonParsable {

    public int count;
    public String selectedPhotos;
    public String type;
    public boolean ensureUpright;
    public int quality;
    public int maxHeight;
    public int height;
    public int maxWidth;
    public int width;
    public String returnType;
    public JSONObject options;
    /**
     * Stays null if parseFromJSON gets null input; otherwise it is always a non-null array.
     */
    public String[] filter;


    public PhotoPickParams() {

    }

    public PhotoPickParams(JSONObject jsonObject) {
        parseFromJSON(jsonObject);
    }

    @Override
    public void parseFromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            count = jsonObject.optInt("count");
            selectedPhotos = jsonObject.optString("selectedPhotos");
            type = jsonObject.optString("type");
            ensureUpright = jsonObject.optBoolean("ensureUpright");
            quality = jsonObject.optInt("quality");
            maxHeight = jsonObject.optInt("maxHeight");
            height = jsonObject.optInt("height");
            maxWidth = jsonObject.optInt("maxWidth");
            width = jsonObject.optInt("width");
            returnType = jsonObject.optString("returnType");
            // A missing or non-array filter gives a zero-length array, so the loop does not run
            // and array is never dereferenced while null.
            JSONArray array = jsonObject.optJSONArray("filter");
            filter = new String[array == null ? 0 : array.length()];
            for (int i = 0; i < filter.length; i++) {
                // optString turns non-string entries into text, so a 3 in the array becomes "3".
                filter[i] = array.optString(i);
            }
            // options stays null when the key is absent or its value is not an object.
            options = jsonObject.optJSONObject("options");
        }
    }
}
