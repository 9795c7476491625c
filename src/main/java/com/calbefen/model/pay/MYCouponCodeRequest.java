/*
 * Request body for checking a coupon code against an order. The constructor takes five Strings in
 * a fixed order (code, amount, performance, category, tpId), so swapping two arguments would still
 * compile but send wrong data.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MYCouponCodeRequest implements Serializable {
    public String couponCode;//券号
    public String orderAmount;//订单金额即单价
    public String performanceId;//场次id
    public String categoryId;//项目id
    public String tpId;//场馆id

    public MYCouponCodeRequest(String couponCode, String orderAmount, String performanceId, String categoryId, String tpId) {
        this.couponCode = couponCode;
        this.orderAmount = orderAmount;
        this.performanceId = performanceId;
        this.categoryId = categoryId;
        this.tpId = tpId;
    }
}
