/*
 * Result with only the four base keys. It rewrites them itself rather than delegating to
 * BaseResult.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单结果
 *
 */
public class SimpleResult extends BaseResult {

    @Override
    public void writeToJSON(JSONObject jsonObject) {
        try {
            // Null strings drop their keys, while errorCode is always present.
            jsonObject.put("result", result);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("status", status);
            jsonObject.put("errorCode", errorCode);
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
