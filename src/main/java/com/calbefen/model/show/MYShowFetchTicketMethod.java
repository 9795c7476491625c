/*
 * Serializable record of one way to receive tickets, returned as list items by
 * MYShowFetchTicketMethodResponse. fee is a BigDecimal, so amounts keep exact decimals.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

@Keep
public class MYShowFetchTicketMethod implements Serializable {
    public int fetchTicketWayId;//领取存票方式
    public String fetchTypeName;//存票方式名称,如快递、上门领取
    public BigDecimal fee;//领取费用
    public String tips;
    public String fetchAddress;//上门领取地邮寄地址
    public String fetchTime;//上门领取时间
    public boolean needId;//是否需要实名
    public String sellerContractMobile;
    public int fetchType;
}
