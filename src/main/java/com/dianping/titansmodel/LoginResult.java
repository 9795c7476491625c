/*
 * Result with token, unionId and userId added to the base fields. Its one-argument writeToJSON
 * writes all seven keys itself instead of calling the superclass, so base key changes must be
 * repeated here.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果
 *
 */
public class LoginResult extends BaseResult {

    public String token;
    public String unionId;
    public String userId;

    @Override
    public void writeToJSON(JSONObject jsonObject) {
        try {
            jsonObject.put("result", result);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("status", status);
            jsonObject.put("errorCode", errorCode);
            // Each of the three strings drops its key when null.
            jsonObject.put("token", token);
            jsonObject.put("unionId", unionId);
            jsonObject.put("userId", userId);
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
