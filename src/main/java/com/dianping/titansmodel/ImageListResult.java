/*
 * Result holding an array of PicUploadInfo added to the base fields. Each element is serialized
 * through ModelUtils, and all keys are written here rather than by the superclass.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传结果
 *
 */
public class ImageListResult extends BaseResult {

    public PicUploadInfo[] images;

    @Override
    public void writeToJSON(JSONObject jsonObject) {
        try {
            jsonObject.put("result", result);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("status", status);
            jsonObject.put("errorCode", errorCode);
            // The array goes under the key ret, not images; a null or empty array gives an empty
            // JSON array.
            jsonObject.put("ret", ModelUtils.toJsonArray(images));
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
