/*
 * Common result payload for bridge handlers, serialized under keys named after its four fields.
 * The no-argument writeToJSON makes a new object and fills it through the one-argument form, which
 * subclasses override.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsHandler 结果的基类。开发者需要继承自该类，以实现自己的 JsHandler 返回结果对象。
 *
 */
public class BaseResult implements JsonSerializable {

    public String result;
    public String errorMsg;
    public String status;
    /**
     * Stays 0 unless a handler sets it; StopLocatingJsHandler sets -1.
     */
    public int errorCode;

    public void writeToJSON(JSONObject jsonObject) {
        try {
            // org.json's put removes a key given null, so an unset string field leaves its key
            // out.
            jsonObject.put("result", result);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("status", status);
            jsonObject.put("errorCode", errorCode);
        } catch (JSONException e) {
            // The error is printed and swallowed, so keys written before the failure stay in the
            // object.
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
