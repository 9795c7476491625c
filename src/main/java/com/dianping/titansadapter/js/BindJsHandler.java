/*
 * Passes the page's bind call and its AuthParams to the app's performer, handing itself over as
 * the delegate that receives the SimpleResult.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.SimpleResult;
import com.dianping.titansmodel.apimodel.AuthParams;

/**
 * 绑定 JsHandler: 名称 bind, done by the app's performer.
 */
public class BindJsHandler extends DelegatedJsHandler<AuthParams, SimpleResult> {

    @Override
    public void exec() {
        // With no performer set the call does nothing, and isApiSupported reports false in that
        // case.
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().bind(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
