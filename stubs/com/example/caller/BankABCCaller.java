/* Stand-in for the Agricultural Bank of China pay SDK (pay), which no registry serves: the ABC app is never installed here. */
package com.example.caller;

import android.app.Activity;
import android.content.Context;

public final class BankABCCaller {
    private BankABCCaller() {
    }

    /** The ABC app is not installed. */
    public static boolean isBankABCAvailable(Context context) {
        return false;
    }

    /** Without the ABC app nothing is started, and the payment stays unpaid. */
    public static void startBankABC(Activity activity, String packageName, String callbackClassName, String method, String tokenId) {
    }
}
