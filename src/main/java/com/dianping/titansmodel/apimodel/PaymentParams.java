/*
 * Reads tradeno and paytoken strings from page JSON, either at construction or through
 * parseFromJSON.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

/**
 * Jsonparams Model：支付参数
 *
 */
public final class PaymentParams implements JsonParsable {

    public String tradeno;
    public String paytoken;

    public PaymentParams() {

    }

    public PaymentParams(JSONObject jsonObject) {
        parseFromJSON(jsonObject);
    }

    @Override
    public void parseFromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Missing keys give empty strings; null input leaves both fields null.
            tradeno = jsonObject.optString("tradeno");
            paytoken = jsonObject.optString("paytoken");
        }
    }
}
