/*
 * Models the reply to a deal order submission, and Gson maps the JSON keys "data", "errCode",
 * "errMsg" and "resultCode" onto the renamed fields. The outer needPay asks PatchProxy first, then
 * delegates to the nested PaymentInfo. PaymentInfo carries the trade number, pay token,
 * price-change tips and amount, and it reports that payment is needed only when payCode equals 2.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieDealOrderSubmitResult implements Serializable {
  /**
   * Static hook read by the PatchProxy guards of the outer class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public boolean success;

  @SerializedName("data")
  public PaymentInfo paymentInfo;

  @SerializedName("errCode")
  public int errorCode;

  @SerializedName("errMsg")
  public String errorMessage;

  @SerializedName("resultCode")
  public int resultCode;

  public String url;

  public MovieDealOrderSubmitResult() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "baf3683d55173158426a92948264a6e5", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "baf3683d55173158426a92948264a6e5", new Class[0], Void.TYPE);
    }
  }

  public boolean needPay() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6dc7536643ff96048d50dd8ee07e3358", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6dc7536643ff96048d50dd8ee07e3358", new Class[0], Boolean.TYPE);
    }
    // A reply without a "data" object leaves paymentInfo null, which means no payment is needed.
    return paymentInfo != null && paymentInfo.needPay();
  }

  @Keep
  public static class PaymentInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the only payCode that needPay treats as requiring payment. Any other value returns
     * false, including the 0 left when the field is absent.
     */
    public static final int TYPE_PAY_CODE_NEED_PAY = 2;

    public int payCode;

    @SerializedName("tradeno")
    public String tradeNo;

    @SerializedName("pay_token")
    public String payToken;

    // 价格变化的提示
    public String priceChangeTips;
    // 需要支付的金额
    public double needPayMoney;
    public long disOrderId;

    public PaymentInfo() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ba2ee5f1be6c386a867d88a07bdb1bc", 6917529027641081856L, new Class[0], Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ba2ee5f1be6c386a867d88a07bdb1bc", new Class[0], Void.TYPE);
      }
    }

    /**
     * Unlike the outer needPay, this check has no PatchProxy guard.
     */
    public boolean needPay() {
      return payCode == TYPE_PAY_CODE_NEED_PAY;
    }
  }
}
