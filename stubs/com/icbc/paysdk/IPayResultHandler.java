/* Stand-in for the ICBC pay SDK (pay, and pay through Alipay), which no registry serves: the ICBC app is never installed here. */
package com.icbc.paysdk;

import com.icbc.paysdk.model.ErrorResp;
import com.icbc.paysdk.model.PayResp;

public interface IPayResultHandler {
    void onErr(ErrorResp resp);

    void onResp(PayResp resp);
}
