/*
 * Serializable row of an order list. It holds display fields, buttons, times, and type and status
 * codes, with constants naming the values for order type, list filter and pay status.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieOrderListItem implements Serializable {

    /*
    订单类型，
    seat（选座订单）=1，
    discountCard（会员卡）=2，
    deal（团购优惠券）=5
    show（演出票订单）=6
    merchandise（影品订单）=7
    couponOrder（代金券）=8
    discountGroup（动态团订单）=9
    vod（点播）=13
     */
    public static final int ORDER_TYPE_SEAT = 1;
    public static final int ORDER_TYPE_DISCOUNT_CARD = 2;
    public static final int ORDER_TYPE_DEAL = 5;
    public static final int ORDER_TYPE_SHOW = 6;
    public static final int ORDER_TYPE_MERCHANDISE = 7;
    public static final int ORDER_TYPE_MOVIE_COUPON = 8;
    public static final int ORDER_TYPE_GROUP_PURCHASE_SHOW_TICKET = 9;
    public static final int ORDER_TYPE_VOD = 13;


    /**
     * Filter values from 0 (all) to 4 (refunded). No field in this class holds them.
     */
    public static final int FILTER_STATUS_ALL = 0;
    public static final int FILTER_STATUS_UNUSED = 1;
    public static final int FILTER_STATUS_UNPAID = 2;
    public static final int FILTER_STATUS_UNREVIEWED = 3;
    public static final int FILTER_STATUS_REFUNDED = 4;

    /**
     * Values for payStatus. An unset payStatus defaults to 0 and so reads as unpaid.
     */
    public static final int PAY_STATUS_UNPAID = 0;
    public static final int PAY_STATUS_PAID = 1;

    public boolean canDelete;
    public boolean migrateSuccess;
    public String pic;
    public ButtonInfo title;
    public List<String> infos;
    public String orderStatus;
    public int payStatus;
    public String price;
    public String detailUrl;
    public long orderTime;
    public long remainingPayTime;
    public long validTime;
    /**
     * Compared against the ORDER_TYPE constants. The codes skip 3, 4 and 10 to 12, so those values
     * match no constant.
     */
    public int orderType;
    public long orderId;
    public List<ButtonInfo> bottomButtons;
    public ButtonInfo contentButton;

    @Keep
    public static class ButtonInfo implements Serializable {
        public String actionUrl;
        public int style;
        public String text;
    }
}
