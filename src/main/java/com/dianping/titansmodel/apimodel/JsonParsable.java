/*
 * Single-method contract that fills an object's fields in place from a JSONObject.
 */
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

/**
 * A bridge call's parameters, read from the JSON that the page passes.
 */
public interface JsonParsable {
    void parseFromJSON(JSONObject jsonObject);
}
