/*
 * Carries a cashier payment outcome between components as a JSON string extra on an Intent.
 * writeTo serializes the whole object with Gson under the key cashier_pay_result, and readFrom
 * parses that same key back into a new instance. The round trip only works when both sides use
 * these two methods on the same intent. rawResultCode and rawMessage sit beside resultCode and
 * message as separate string fields.
 */
package com.drarevel.android.pay.cashier.model;

import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class CashierPayResult {

  public static ChangeQuickRedirect changeQuickRedirect;

  public CashierPayResult() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e343cd741ae8dc95300d426be3ea7b0", 6917529027641081856L,
        new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e343cd741ae8dc95300d426be3ea7b0",
          new Class[0], Void.TYPE);
    }
  }

  public static final int PAY_SUCCEEDED = 0;
  public static final int PAY_FAILED = 1;
  public static final int PAY_CANCELED = 2;

  private int payChannel;
  private int resultCode;
  private String rawResultCode;
  private String message;
  private String rawMessage;
  private String tradeNum;

  /**
   * Returns null, not an empty object, when the extra is missing or empty, so callers must check
   * for null.
   */
  public static CashierPayResult readFrom(Intent intent) {
    if (PatchProxy.isSupport(new Object[] {
            intent
        }, null, changeQuickRedirect, true, "2b228c2d7ead2c746df3b132dd157f01",
        4611686018427387904L, new Class[] { Intent.class },
        CashierPayResult.class)) {
      return (CashierPayResult) PatchProxy.accessDispatch(new Object[] {
          intent
      }, null, changeQuickRedirect, true, "2b228c2d7ead2c746df3b132dd157f01", new Class[] { Intent.class },
          CashierPayResult.class);
    } else {
      // getStringExtra gives null for a missing key, and TextUtils.isEmpty treats null and an
      // empty string alike.
      String json = intent.getStringExtra("cashier_pay_result");
      // Gson fills the private fields by reflection, so renaming a field changes the JSON keys
      // both methods depend on.
      return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, CashierPayResult.class);
    }
  }

  public void writeTo(Intent intent) {
    if (PatchProxy.isSupport(new Object[] {
            intent
        }, this, changeQuickRedirect, false, "90372349650caebac6fa708ceba9f8b6",
        4611686018427387904L, new Class[] { Intent.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          intent
      }, this, changeQuickRedirect, false, "90372349650caebac6fa708ceba9f8b6", new Class[] { Intent.class },
          Void.TYPE);
    } else {
      // Overwrites any earlier result stored under the same key on this intent.
      intent.putExtra("cashier_pay_result", new Gson().toJson(this));
    }
  }

  public int getPayChannel() {
    return this.payChannel;
  }

  public void setPayChannel(int payChannel) {
    this.payChannel = payChannel;
  }

  public int getResultCode() {
    return this.resultCode;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  public String getRawResultCode() {
    return this.rawResultCode;
  }

  public void setRawResultCode(String rawResultCode) {
    this.rawResultCode = rawResultCode;
  }

  public String getMessage() {
    return this.message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getRawMessage() {
    return this.rawMessage;
  }

  public void setRawMessage(String rawMessage) {
    this.rawMessage = rawMessage;
  }

  public String getTradeNum() {
    return tradeNum;
  }

  public void setTradeNum(String tradeNum) {
    this.tradeNum = tradeNum;
  }
}
