/*
 * Forwards getFingerprint and its BusinessParams to the app's performer, which answers through
 * this handler with a FingerprintResult.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.FingerprintResult;
import com.dianping.titansmodel.apimodel.BusinessParams;

/**
 * 设备指纹 JsHandler: 名称 getFingerprint, done by the app's performer.
 */
public class GetFingerprintJsHandler extends DelegatedJsHandler<BusinessParams, FingerprintResult> {

    @Override
    public void exec() {
        // With no performer set, nothing is sent from here and isApiSupported reports false.
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().getFingerprint(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
