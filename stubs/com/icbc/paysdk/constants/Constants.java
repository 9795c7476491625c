/* Stand-in for the ICBC pay SDK (pay, and pay through Alipay), which no registry serves: the ICBC app is never installed here. */
package com.icbc.paysdk.constants;

/** The bank's two addresses that a debug screen may switch; nothing here connects to them. */
public final class Constants {
    public static String PAY_LIST_IP = "https://b2c.icbc.com.cn";
    public static String START_B2C_IP = "https://mywap2.icbc.com.cn";

    private Constants() {
    }
}
