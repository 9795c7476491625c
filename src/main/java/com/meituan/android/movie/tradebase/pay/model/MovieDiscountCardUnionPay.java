/*
 * Plain data holder for a discount-card union-pay option: support and selection flags, display
 * strings, a link, an applyType code and a float payMoney amount.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieDiscountCardUnionPay implements Serializable {
    public boolean supportUnionPay;
    public boolean select;
    public String title;
    public String expiryDate;
    public String link;
    public String desc;
    public float payMoney;
    public String priceDetailTitle;
    public int applyType;
    public String titleSuffix;
    public String priceDesc;
    public String selectName;
}
