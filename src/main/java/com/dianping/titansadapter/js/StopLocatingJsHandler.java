/*
 * Passes a page's request to stop location updates to the performer from BridgeManager. Success
 * returns an empty BaseResult after the stop call; if no performer is present, failure returns
 * errorCode -1. Whether the API is supported, and the handler type, also depend on that performer.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansadapter.IJSBPerformer;
import com.dianping.titansmodel.BaseResult;

import org.json.JSONObject;

/**
 * 停止监听定位信息 JsHandler
 * <pre>
 *     名称: stopLocating<br>
 *     传出参数: {@link BaseResult}<br>
 * </pre>
 */
public class StopLocatingJsHandler extends DelegatedJsHandler<JSONObject, BaseResult> {

    @Override
    public void exec() {
        BaseResult baseResult = new BaseResult();
        IJSBPerformer jsbPerformer = BridgeManager.getJSBPerformer();
        if (jsbPerformer != null) {
            jsbPerformer.stopLocating();
            successCallback(baseResult);
        } else {
            // -1 is the only error code set here, and it means no performer was available.
            baseResult.errorCode = -1;
            failCallback(baseResult);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }

    @Override
    protected String getApiVersion() {
        return "1.2.0";
    }

    @Override
    public int jsHandlerType() {
        // Returns type 1 only when a performer exists and reports capability 12 as supported;
        // otherwise the inherited type is used.
        return BridgeManager.getJSBPerformer() != null && BridgeManager.getJSBPerformer().isCommonSupported(12) ? 1 :
                super.jsHandlerType();
    }
}
