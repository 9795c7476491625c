/*
 * Declares an entry activity that adds nothing to BaseAliPayEntryActivity and inherits its
 * behaviour unchanged.
 */
package com.calrevex.alipay;

import com.drarevel.android.pay.cashier.icbc.BaseAliPayEntryActivity;

public class AliPayEntryActivity extends BaseAliPayEntryActivity {

}
