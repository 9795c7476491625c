/*
 * Broadcasts a script-chosen action with its "data" string, limited to this app's package, then
 * passes the same arguments to JsHandlerFactory.publish. The script gets an empty object on
 * success, or a fail status if any step throws.
 */
package com.dianping.titans.js.jshandler;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dianping.titans.js.JsHandlerFactory;

import org.json.JSONObject;

public class PublishJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String action = jsBean().argsJson.optString("action");
        String data = jsBean().argsJson.optString("data");
        // A "level" of 1 selects an in-process LocalBroadcastManager broadcast; any other value,
        // including the default 0 for a missing key, sends a normal system broadcast.
        int local = jsBean().argsJson.optInt("level", 0);
        JSONObject resultJson = new JSONObject();
        try {
            Context context = jsHost().getContext();
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra("data", data);
            if (local == 1) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                context.sendBroadcast(intent);
            }
            JsHandlerFactory.publish(jsBean().argsJson);
        } catch (Exception e) {
            try {
                resultJson.put("status", "fail");
            } catch (Exception e1) {
            }
        }
        jsCallback(resultJson);
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
