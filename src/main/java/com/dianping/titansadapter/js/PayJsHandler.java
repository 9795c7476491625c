/*
 * Bridges the page's pay call to the performer registered in BridgeManager. exec passes args() and
 * this handler to its pay method. With no performer, exec does nothing and isApiSupported returns
 * false.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.OrderResult;
import com.dianping.titansmodel.apimodel.PaymentParams;

/**
 * 支付 JsHandler: 名称 pay, done by the app's performer.
 */
public class PayJsHandler extends DelegatedJsHandler<PaymentParams, OrderResult> {

    @Override
    public void exec() {
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().pay(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }
}
