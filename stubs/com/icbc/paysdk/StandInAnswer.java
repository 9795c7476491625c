/* Stand-in for the ICBC pay SDK (pay, and pay through Alipay), which no registry serves: the ICBC app is never installed here. */
package com.icbc.paysdk;

/**
 * The answer that the stand-in gives when a payment comes back: unpaid ("0", and "4000" through
 * Alipay) unless a test has set another.
 */
public final class StandInAnswer {
    static String tranCode = "0";
    static String aliPayStatus = "4000";

    private StandInAnswer() {
    }

    /** For tests only. */
    public static void set(String icbcTranCode, String aliPayResultStatus) {
        tranCode = icbcTranCode;
        aliPayStatus = aliPayResultStatus;
    }
}
