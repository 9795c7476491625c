/*
 * Hands the page's raw JSON arguments for getLocation to the app's performer, with this handler as
 * the JsBridgeResult delegate.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titans.js.JsBridgeResult;
import org.json.JSONObject;

/**
 * 定位 JsHandler: 名称 getLocation, done by the app's performer.
 */
public class GetLocationJsHandler extends DelegatedJsHandler<JSONObject, JsBridgeResult> {

    @Override
    public void exec() {
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().getLocation(args(), this);
        }
    }

    /**
     * True only while BridgeManager holds a performer.
     */
    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
