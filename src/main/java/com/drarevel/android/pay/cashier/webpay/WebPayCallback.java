/*
 * Receives what a web pay handler produces: either a finished pay result or an Intent to start.
 */
package com.drarevel.android.pay.cashier.webpay;

import android.content.Intent;

import com.drarevel.android.pay.cashier.model.CashierPayResult;

public interface WebPayCallback {
    void onPayResult(CashierPayResult payResult);

    void launchIntent(Intent intent);
}
