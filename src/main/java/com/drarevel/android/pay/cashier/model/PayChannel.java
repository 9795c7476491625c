/*
 * One payment option: an int id, display texts and logos, a list of BankActivity entries and a
 * selected flag, with named constants for the channel ids.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PayChannel implements Serializable {

  public static final int WECHAT = 1;
  public static final int ALIPAY = 2;
  public static final int UNIONPAY = 3;
  public static final int ICBC = 4;
  public static final int ICBC_ALIPAY = 5;
  public static final int UNION_FAST_PAY = 6;
  public static final int UNION_ANDROID_PAY = 7;
  public static final int UNION_APPLE_PAY = 8;
  public static final int BANK_ABC_PAY = 9;
  /**
   * The numbering jumps from 9 to 13; ids 10 to 12 have no constant here.
   */
  public static final int CCB_PAY = 13;

  public int id;
  public String name;
  public String logo;
  public String secondLogo;
  public String desc;
  public String recommendIcon;
  public String recommendInfo;
  public String recommendComment;
  public List<BankActivity> activities;
  public boolean selected;
}
