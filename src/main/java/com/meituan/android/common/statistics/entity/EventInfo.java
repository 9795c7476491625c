/*
 * Public fields that callers fill in, turned by toJson into the JSON body of one record, with nm
 * written as its enum constant name.
 */
package com.meituan.android.common.statistics.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One statistics event as the callers fill it in: its kind, business and page ids, event type and
 * labels.
 */
public class EventInfo {
    public EventName nm;
    public String val_bid;
    public String val_cid;
    public String event_type;
    public Map<String, Object> val_lab;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json's put removes the key for a null value, so null fields, nm included, are left
        // out of the result. A null val_lab is skipped explicitly.
        json.put("nm", nm == null ? null : nm.name());
        json.put("val_bid", val_bid);
        json.put("val_cid", val_cid);
        json.put("event_type", event_type);
        if (val_lab != null) {
            json.put("val_lab", new JSONObject(val_lab));
        }
        return json;
    }
}
