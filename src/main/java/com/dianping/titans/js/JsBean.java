/*
 * Holds one parsed page call; argsJson is never null, and callbackId is never null, because a
 * missing id becomes "0".
 */
package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * One call of the page through the bridge: the method, its arguments and the id under which the
 * page waits for the answer ("0" when it waits for none).
 */
public class JsBean {
    public String method;
    public String args;
    public JSONObject argsJson;
    public String callbackId;
    public String url;

    public JsBean(String method, String args, String callbackId) {
        this.method = method;
        this.args = args;
        this.callbackId = callbackId == null ? "0" : callbackId;
        JSONObject json;
        try {
            // Null, empty or unparsable args all give an empty object, so a JSON array text such
            // as "[1]" falls back to {} as well.
            json = args == null || args.length() == 0 ? new JSONObject() : new JSONObject(args);
        } catch (Exception e) {
            json = new JSONObject();
        }
        this.argsJson = json;
    }
}
