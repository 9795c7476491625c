/*
 * Registers this handler with the host under the "action" named in the arguments, then answers the
 * page with a plain callback.
 */
package com.dianping.titans.js.jshandler;

public class SubscribeJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String action = jsBean().argsJson.optString("action");
        jsHost().subscribe(action, this);
        jsCallback();
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
