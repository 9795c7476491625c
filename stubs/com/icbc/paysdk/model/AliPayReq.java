/* Stand-in for the ICBC pay SDK (pay, and pay through Alipay), which no registry serves: the ICBC app is never installed here. */
package com.icbc.paysdk.model;

public class AliPayReq extends PayReq {
    private String clientType;

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
