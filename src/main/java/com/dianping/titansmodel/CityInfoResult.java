/*
 * Adds the city fields to the base result's JSON, writing the parent's keys first so that these
 * five string keys sit beside them.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市信息结果
 */
public class CityInfoResult extends BaseResult {

    public String address;
    public String updateTime;
    public String sessionId;
    public String timestamp;
    public String source;

    @Override
    public void writeToJSON(JSONObject jsonObject) {
        super.writeToJSON(jsonObject);
        // A JSONException is only printed and never rethrown, so the keys put before the failure
        // stay in the object and the caller gets no signal.
        try {
            jsonObject.put("address", address);
            jsonObject.put("updateTime", updateTime);
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
