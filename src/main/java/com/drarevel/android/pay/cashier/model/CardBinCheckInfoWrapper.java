/*
 * Result wrapper whose data holds a pay amount as a long, an expiry in seconds and a pay
 * description.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class CardBinCheckInfoWrapper extends Result<CardBinCheckInfoWrapper.CardBinCheckInfo>
    implements Serializable {

  @Keep
  public static class CardBinCheckInfo implements Serializable {

    public long payMoney;
    public int expireSecs;
    public String payDesc;
  }
}
