/*
 * Deletes the "key" argument from the "jsbridge_storage" preferences, then answers the script.
 */
package com.dianping.titans.js.jshandler;

import android.content.Context;
import android.content.SharedPreferences;

public class RemoveJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String key = jsBean().argsJson.optString("key");
        Context context = jsHost().getContext();
        SharedPreferences preferences = context.getSharedPreferences("jsbridge_storage", 0);
        // commit() writes synchronously, so the removal has finished before the script is
        // answered.
        preferences.edit().remove(key).commit();
        jsCallback();
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
