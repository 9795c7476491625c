/*
 * Field holder with a token id, a redirect URL and a method string.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

@Keep
public class ABCBankPayParam {

  public String tokenId;
  public String payRedirectURL;
  public String method;
}
