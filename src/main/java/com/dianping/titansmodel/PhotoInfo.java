/*
 * Turns photo details into JSON for the page. writeToJSON creates a fresh object and fills it
 * through writeFieldsToJSON, which a caller can also use to add the same keys to an object it
 * already holds.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片信息结果
 *
 */
public class PhotoInfo implements JsonSerializable {

    public String localId;
    public int orientation;
    public String longitude;
    public int width;
    public String latitude;
    public int height;
    public String base64;


    /**
     * Writes the fields into a given object; a JSON error is printed and the keys before it stay.
     */
    public void writeFieldsToJSON(JSONObject jsonObject) {
        try {
            // Null strings such as base64 are left out, while the int fields are always written.
            jsonObject.put("base64", base64);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("localId", localId);
            // An int field never set writes 0, so a missing size or orientation looks the same as
            // a real 0.
            jsonObject.put("orientation", orientation);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject writeToJSON() {
        // Each call returns a new object, so changes to it don't affect later calls.
        JSONObject jsonObject = new JSONObject();
        writeFieldsToJSON(jsonObject);
        return jsonObject;
    }
}
