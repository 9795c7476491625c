/* Stand-in for the ICBC pay SDK (pay, and pay through Alipay), which no registry serves: the ICBC app is never installed here. */
package com.icbc.paysdk;

public interface IAliPayResultHandler {
    void onResp(String resultStatus);
}
