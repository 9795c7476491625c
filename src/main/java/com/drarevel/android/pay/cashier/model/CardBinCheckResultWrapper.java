/*
 * Result wrapper whose data carries payment parameters in one field per channel, plus a
 * paymentType, a remind text and an untyped abcPay value. error() builds a failed instance, and
 * getUnionpayTn reads the union pay tn while tolerating a missing unionpay object.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class CardBinCheckResultWrapper extends Result<CardBinCheckResultWrapper.CardBinCheckResult>
    implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;

  public CardBinCheckResultWrapper() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb78adf9d4ad7d5d165edbb30fc45b2d", 6917529027641081856L,
        new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb78adf9d4ad7d5d165edbb30fc45b2d",
          new Class[0], Void.TYPE);
    }
  }

  /**
   * The result has success false while data and error stay null, so Result.getError on it returns
   * the generic RuntimeException, not an ErrorCodeException.
   */
  public static CardBinCheckResultWrapper error() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0e053d6ce7a9bbd55c720cccc4d08cc0", 4611686018427387904L,
        new Class[0],
        CardBinCheckResultWrapper.class)) {
      return (CardBinCheckResultWrapper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
          "0e053d6ce7a9bbd55c720cccc4d08cc0", new Class[0], CardBinCheckResultWrapper.class);
    } else {
      CardBinCheckResultWrapper result = new CardBinCheckResultWrapper();
      result.success = false;
      return result;
    }
  }

  @Keep
  public static class CardBinCheckResult implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CardBinCheckResult() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cc4ba7fe7a317d153af82b0d8839e62",
          6917529027641081856L,
          new Class[0], Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cc4ba7fe7a317d153af82b0d8839e62",
            new Class[0], Void.TYPE);
      }
    }

    public String alipay;
    public UnionPayParam unionpay;
    public WxPayParams wechat;
    public int paymentType;
    public String remind;
    /**
     * Declared as Object, so callers must cast or convert it before use.
     */
    public Object abcPay;

    public String getUnionpayTn() {
      // Returns an empty string instead of null when unionpay is absent; if unionpay exists, tn is
      // returned as is and may itself be null.
      return unionpay != null ? unionpay.tn : "";
    }
  }
}
