/*
 * Declares a handler that adds nothing to BasePayResultHandler's behaviour.
 */
package com.calrevex.icbcPay;

import com.drarevel.android.pay.cashier.icbc.BasePayResultHandler;

public class PayResultHandler extends BasePayResultHandler {
}
