/*
 * Looks up a stored string by the key sent from the page and answers the callback with a JSON
 * object holding it under value.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.titans.utils.SharedConfig;

import org.json.JSONObject;

/**
 * 读取LocalStorage数据
 */
public class RetrieveJsHandler extends BaseJsHandler
{
    @Override
    public void exec() {
        String key = jsBean().argsJson.optString("key");
        String val = SharedConfig.getSharedValue(jsHost().getContext(), key);

        JSONObject jsonObject = new JSONObject();
        try {
            // A missing or empty stored value goes back as JSON null rather than an empty string.
            if (TextUtils.isEmpty(val)) {
                jsonObject.put("value", JSONObject.NULL);
            } else {
                jsonObject.put("value", val);
            }
        } catch (Exception ignored) {
        }

        jsCallback(jsonObject);
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
