/*
 * Point-card usage data sent with an order. The constructor sets card number, money used and card
 * code in that order, and keeps saveMoney as a BigDecimal so the amount stays exact.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 点卡使用数据 requestModel
 */
@Keep
public class MYPointCardForOrder implements Serializable {
    public long       pointCardNo;//点卡编号
    public BigDecimal saveMoney;//使用的点卡金额
    public String     cardCode;//点卡编码

    public MYPointCardForOrder(long pointCardNo, BigDecimal saveMoney, String cardCode) {
        this.pointCardNo = pointCardNo;
        this.saveMoney = saveMoney;
        this.cardCode = cardCode;
    }
}
