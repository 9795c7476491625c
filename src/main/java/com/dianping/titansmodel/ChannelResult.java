/*
 * Result with an int channel added to the base fields. The one-argument writeToJSON writes all
 * five keys itself without calling the superclass, so a new base field must be added here as well.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道结果
 *
 */
public class ChannelResult extends BaseResult {

    public int channel;

    @Override
    public void writeToJSON(JSONObject jsonObject) {
        try {
            jsonObject.put("result", result);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("status", status);
            jsonObject.put("errorCode", errorCode);
            // An unset channel is written as 0.
            jsonObject.put("channel", channel);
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
