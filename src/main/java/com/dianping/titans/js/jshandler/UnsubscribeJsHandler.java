/*
 * Removes the host's subscription for the "action" argument, undoing what the subscribe handler
 * registers, then answers with a plain callback.
 */
package com.dianping.titans.js.jshandler;

public class UnsubscribeJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String action = jsBean().argsJson.optString("action");
        jsHost().unsubscribe(action);
        jsCallback();
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
