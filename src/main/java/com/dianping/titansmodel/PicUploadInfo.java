/*
 * A single upload entry that implements JsonSerializable directly rather than extending
 * BaseResult. writeToJSON creates an object and fills it through writeFieldsToJSON, so entries can
 * be collected with ModelUtils.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传信息
 *
 */
public class PicUploadInfo implements JsonSerializable {

    public String localId;
    public String picKey;
    public double height;
    public double width;

    public void writeFieldsToJSON(JSONObject jsonObject) {
        try {
            jsonObject.put("picKey", picKey);
            // put rejects NaN or infinite doubles. A NaN height therefore throws here, and width
            // and localId are left unwritten.
            jsonObject.put("height", height);
            jsonObject.put("width", width);
            jsonObject.put("localId", localId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject writeToJSON() {
        JSONObject jsonObject = new JSONObject();
        writeFieldsToJSON(jsonObject);
        return jsonObject;
    }
}
