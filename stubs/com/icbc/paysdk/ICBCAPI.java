/* Stand-in for the ICBC pay SDK (pay, and pay through Alipay), which no registry serves: the ICBC app is never installed here. */
package com.icbc.paysdk;

import android.app.Activity;
import android.content.Intent;

import com.icbc.paysdk.model.PayReq;
import com.icbc.paysdk.model.PayResp;

public class ICBCAPI {
    /** The ICBC app is not there: nothing is sent. */
    public void sendReq(Activity activity, PayReq req) {
    }

    /** The payment that comes back is answered with the stand-in's answer. */
    public void handleIntent(Intent intent, IPayResultHandler handler) {
        // Ignores the intent, unlike the SDK; onErr is never called.
        if (handler != null) {
            handler.onResp(new PayResp(StandInAnswer.tranCode));
        }
    }
}
