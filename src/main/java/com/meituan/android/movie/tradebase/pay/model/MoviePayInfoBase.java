/*
 * Abstract base for payment responses that owns the shared Data payload and leaves the error code,
 * message and success flag to subclasses. Its string getters return an empty string when data is
 * null, but a present data with a null field still yields null. isNeedPay reads payCode inside
 * Data, and isRiskRefresh compares the subclass code with RISK_REFRESH_CODE.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 新版支付的数据模型 实现交互接口
 */
@Keep
public abstract class MoviePayInfoBase implements Serializable {

  /**
   * 需要刷新订单的风控错误码
   */
  public static final int RISK_REFRESH_CODE = 105613;
  public static ChangeQuickRedirect changeQuickRedirect;

  public Data data;

  public MoviePayInfoBase() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eafea08ff94cdd760b5aab6dde6b1e7f", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eafea08ff94cdd760b5aab6dde6b1e7f", new Class[0], Void.TYPE);
    }
  }

  /**
   * 获取交易号
   */
  public String getTradeNo() {
    return data != null ? data.tradeNo : "";
  }

  /**
   * 获取pay token
   */
  public String getPayToken() {
    return data != null ? data.payToken : "";
  }

  /**
   * 订单信息Str，订单id list json 串
   */
  public String getSellOrderIdListStr() {
    // Returns the raw JSON string, so turning it into ids is left to the caller.
    return data != null ? data.sellOrderIdList : "";
  }


  /**
   * 获取支付提醒提示信息
   */
  public String getPayPrompt() {
    return data != null ? data.payPrompt : "";
  }


  /**
   * 获取价格变动提示
   */
  public String getPriceChangeTips() {
    return data != null ? data.priceChangeTips : "";
  }


  /**
   * 是否需要支付
   */
  public boolean isNeedPay() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba8af71800221ec8b67d890f251d5a11", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba8af71800221ec8b67d890f251d5a11", new Class[0], Boolean.TYPE)).booleanValue();
    }
    // Short-circuits on null data, so a response without data never reports a need to pay.
    return data != null && data.isNeedPay();
  }

  /**
   * 风控错误码刷新
   */
  public boolean isRiskRefresh() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1bc1e41ed05b23be66b57002709ed4c4", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1bc1e41ed05b23be66b57002709ed4c4", new Class[0], Boolean.TYPE)).booleanValue();
    }
    // getCode is defined by the subclass. In MovieMultiPayInfo it returns errCode, so errCode
    // 105613 makes this true and any other value, including 0, makes it false.
    return getCode() == RISK_REFRESH_CODE;
  }


  /**
   * 获取具体错误码
   */
  public abstract int getCode();
  /**
   * 获取返回的错误信息（用于显示）
   */
  public abstract String getMessage();

  /**
   * 判断请求是否成功
   */
  public abstract boolean isRequestSucceed();

  @Keep
  public static class Data implements Serializable {
    /**
     * isNeedPay compares only against TYPE_PAY_CODE_NEED_PAY, so a payCode of 1, 3 or anything
     * else gives false.
     */
    private static final int TYPE_PAY_CODE_NO_NEED_PAY = 1;
    private static final int TYPE_PAY_CODE_NEED_PAY = 2;
    private static final int TYPE_PAY_CODE_DUPLICATION_PAY = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson maps either tradeno or tradeNo onto this field, just as pay_token or payToken both fill
     * payToken below.
     */
    @SerializedName(
      alternate = {"tradeNo"},
      value = "tradeno")
    public String tradeNo;
    @SerializedName(
      alternate = {"payToken"},
      value = "pay_token")
    public String payToken;
    public int payCode;  // 支付code

    /**
     * 订单id字符串，json list
     */
    public String sellOrderIdList;
    /**
     * 需要展示的支付信息
     */
    public String payPrompt;
    /**
     * 价格变动tips
     */
    public String priceChangeTips;

    public Data() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e71b97b7cf4c2c266673add4d54f107", 6917529027641081856L, new Class[0], Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e71b97b7cf4c2c266673add4d54f107", new Class[0], Void.TYPE);
      }
    }

    public boolean isNeedPay() {
      return TYPE_PAY_CODE_NEED_PAY == payCode;
    }
  }
}
