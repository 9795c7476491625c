/*
 * Payment response for a combined deal and movie-seat order that fills the abstract hooks of
 * MoviePayInfoBase from its own fields. success drives isRequestSucceed, errCode drives getCode
 * and so isRiskRefresh, and errMsg is the message.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 猫眼组合售卖订单（团购与电影）支付的数据模型
 */
@Keep
public class MovieMultiPayInfo extends MoviePayInfoBase {
  public static ChangeQuickRedirect changeQuickRedirect;

  public boolean success;  // 请求状态，true 成功

  /**
   * Gson reads this from either all_need_pay or allNeedPay and writes it as all_need_pay. The two
   * pay flags below follow the same scheme with their own names.
   */
  @SerializedName(
    alternate = {"allNeedPay"},
    value = "all_need_pay")
  public float allNeedPay;  // 需要支付的总金额

  @SerializedName(
    alternate = {"goAlreadyPay"},
    value = "go_already_pay")
  public boolean dealAlreadyPay; //团购是否已支付

  @SerializedName(
    alternate = {"moAlreadyPay"},
    value = "mo_already_pay")
  public boolean seatAlreadyPay;//电影是否已支付

  /**
   * resultCode is separate from errCode, and getCode does not return it.
   */
  public int resultCode;
  public int errCode;     // 错误码
  public String errMsg;   // 错误原因

  public MovieMultiPayInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "573974b69d06d0af61e3b7030894cfdc", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "573974b69d06d0af61e3b7030894cfdc", new Class[0], Void.TYPE);
    }
  }

  @Override
  public String getMessage() {
    return errMsg;
  }

  @Override
  public boolean isRequestSucceed() {
    return success;
  }

  @Override
  public int getCode() {
    return errCode;
  }
}
