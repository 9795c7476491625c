/*
 * Result with a fingerprint string added to the base fields. Its one-argument writeToJSON writes
 * every key itself instead of delegating to the superclass, so changes to the base keys must be
 * repeated here.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指纹信息结果
 *
 */
public class FingerprintResult extends BaseResult {

    public String fingerprint;

    @Override
    public void writeToJSON(JSONObject jsonObject) {
        try {
            jsonObject.put("result", result);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("status", status);
            jsonObject.put("errorCode", errorCode);
            // A null fingerprint leaves the key out.
            jsonObject.put("fingerprint", fingerprint);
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
