/*
 * Reads the "key" and "value" string arguments of the bridge call, stores the pair through
 * SharedConfig with the host's context, then answers the page with a plain callback.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.utils.SharedConfig;

public class StoreJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String key = jsBean().argsJson.optString("key");
        String value = jsBean().argsJson.optString("value");
        SharedConfig.putSharedValue(jsHost().getContext(), key, value);
        jsCallback();
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
