/*
 * Result whose data is a single Boolean; it adds no fields of its own.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

@Keep
public class PayDetailResult extends Result<Boolean> {

  public PayDetailResult() {
  }
}
