/*
 * Subclasses forward their call to the registered performer, which reports back through this
 * handler's successCallback and failCallback.
 */
package com.dianping.titans.js;

import com.dianping.titansadapter.IJSBPerformer;

import org.json.JSONObject;

/**
 * A handler whose work the performer does under a number (getPerformerId), with the call's JSON
 * as it came.
 */
public abstract class CommonJSBPerformerJsHandler extends DelegatedJsHandler<JSONObject, JsBridgeResult> {

    protected abstract int getPerformerId();

    @Override
    public void exec() {
        IJSBPerformer performer = BridgeManager.getJSBPerformer();
        // With no performer, or an id the performer does not support, the page gets a failure with
        // code -2 and status fail.
        if (performer == null || !performer.isCommonSupported(getPerformerId())) {
            JsBridgeResult result = new JsBridgeResult();
            result.errorCode = -2;
            result.errorMsg = "not supported";
            failCallback(result);
            return;
        }
        // args() is the raw JSONObject here, because the first type argument is JSONObject.
        performer.commonPerform(getPerformerId(), args(), this);
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null && BridgeManager.getJSBPerformer().isCommonSupported(getPerformerId());
    }
}
