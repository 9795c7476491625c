/*
 * Result holding an array of PhotoInfo added to the base fields. The array is serialized under the
 * key photoInfos through each element's writeToJSON, via ModelUtils.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片列表结果
 *
 */
public class PhotoListResult extends BaseResult {

    public PhotoInfo[] photoInfos;

    @Override
    public void writeToJSON(JSONObject jsonObject) {
        try {
            jsonObject.put("result", result);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("status", status);
            jsonObject.put("errorCode", errorCode);
            // A null photoInfos still yields an empty JSON array, and null entries are skipped.
            jsonObject.put("photoInfos", ModelUtils.toJsonArray(photoInfos));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject writeToJSON() {
        JSONObject jsonObject = new JSONObject();
        writeToJSON(jsonObject);
        return jsonObject;
    }
}
