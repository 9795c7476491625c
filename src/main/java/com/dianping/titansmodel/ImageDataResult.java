/*
 * Result with an imageData string added to the base fields. Every key is written here rather than
 * through the superclass, so base key changes must be copied into this class.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片 base64 结果
 *
 */
public class ImageDataResult extends BaseResult {

    public String imageData;

    @Override
    public void writeToJSON(JSONObject jsonObject) {
        try {
            jsonObject.put("result", result);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("status", status);
            jsonObject.put("errorCode", errorCode);
            // A null imageData leaves the key out.
            jsonObject.put("imageData", imageData);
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
