/*
 * Serializable holder for a single URL string, ccbUrl.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class CcbPayParam implements Serializable {

  public String ccbUrl;
}
