/* Stand-in for the UnionPay SDK (pay), which no registry serves: the UnionPay app is never installed here. */
package com.unionpay;

import android.app.Activity;
import android.content.Context;

/**
 * The UnionPay app is not there: a payment starts nothing and stays unpaid, and no phone pay is
 * supported on this device.
 */
public final class UPPayAssistEx {
    private UPPayAssistEx() {
    }

    /** Returns -1: nothing was started. */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return -1;
    }

    /** Returns -1: nothing was started. */
    public static int startSEPay(Activity activity, String spId, String sysProvider, String tn, String mode, String seType) {
        return -1;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError(null, null, "-1", "UnionPay is not installed");
        return -1;
    }
}
