/*
 * Opens the script's "url" argument with a view intent and reports the outcome to the script. On
 * success the callback gets an empty object; if launching throws, it gets a fail status with a
 * message.
 */
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class PopToJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String url = jsBean().argsJson.optString("url");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // CLEAR_TOP closes any activities above a matching activity already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        JSONObject resultJson = new JSONObject();
        try {
            jsHost().startActivity(intent);
        } catch (Exception e) {
            try {
                resultJson.put("status", "fail");
                resultJson.put("errMsg", "Cannot find matched activity");
            } catch (JSONException e1) {
            }
        }
        jsCallback(resultJson);
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
