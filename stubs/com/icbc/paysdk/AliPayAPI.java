/* Stand-in for the ICBC pay SDK (pay, and pay through Alipay), which no registry serves: the ICBC app is never installed here. */
package com.icbc.paysdk;

import android.app.Activity;
import android.content.Intent;

import com.icbc.paysdk.model.AliPayReq;

public final class AliPayAPI {
    private static final AliPayAPI INSTANCE = new AliPayAPI();

    private AliPayAPI() {
    }

    public static AliPayAPI getInstance() {
        return INSTANCE;
    }

    /** Alipay is not there: nothing is sent. */
    public void sendReq(Activity activity, AliPayReq req) {
    }

    /**
     * Ignores the intent, unlike the SDK: the result is always StandInAnswer.aliPayStatus.
     */
    public void handleIntent(Intent intent, IAliPayResultHandler handler) {
        if (handler != null) {
            handler.onResp(StandInAnswer.aliPayStatus);
        }
    }
}
