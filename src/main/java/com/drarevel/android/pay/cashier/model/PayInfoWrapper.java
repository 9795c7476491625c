/*
 * Result wrapper whose data holds the visible and hidden PayChannel lists together with two
 * amounts, an expiry in seconds and a description.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PayInfoWrapper extends Result<PayInfoWrapper.PayInfo> implements Serializable {

  @Keep
  public static class PayInfo implements Serializable {

    public long confirmMoney;
    public long payMoney;
    public int expireSecs;
    public List<PayChannel> channels;
    public List<PayChannel> hiddenChannels;
    public String payDesc;


  }
}
