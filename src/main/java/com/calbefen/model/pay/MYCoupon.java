/*
 * Holds one coupon as the server sends it. @Keep stops shrinking from removing or renaming the
 * class, so the field names stay available to Gson. Fields for the exchange kind and the voucher
 * kind share this one class, and isCouponCode starts false. The voucher rules sit in a private
 * list behind a plain getter and setter, and YPOrderBonus reuses the nested DiscountRuleVO type.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 代金券
 */
@Keep
public class MYCoupon implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson fills couponId from either a couponId or a couponCodeId key, and writes it back out
     * under couponId.
     */
    @SerializedName(alternate = "couponCodeId", value = "couponId")
    public String couponId;

    public boolean isCouponCode;

    //以下是兑换券独有的字段
    public BigDecimal denomination;//代金券面额
    public String    ruleStr;//给前端提供的规则描述
    public String    useUrl;//跳转链接
    public String    couponDesc;//一级标题
    public int       status; //00-未领取；01-未使用；02-已使用；03-过期
    public long      beginDate;//代金券可用时间
    public long      endDate;//代金券截至时间

    public String beginDateStr;
    public String endDateStr;

    public String title;
    //给列表以及详情页提供的展示
    public String dateDisplayStr;

    public boolean available;

    //以下是代金券独有的字段

    private List<DiscountRuleVO> discountRuleVOs;
    //可领取的ID
    public int couponGroupId;

    public MYCoupon() {
        // When PatchProxy.isSupport returns true, the constructor hands off to
        // PatchProxy.accessDispatch and skips the else branch, so isCouponCode is set here only on
        // the normal path.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61cc7346ac678a617b0e77a1729f4fdd",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "61cc7346ac678a617b0e77a1729f4fdd", new Class[0], void.class);
        } else {
            isCouponCode = false;
        }
    }

    public List<DiscountRuleVO> getDiscountRuleVOs() {
        return discountRuleVOs;
    }

    public void setDiscountRuleVOs(List<DiscountRuleVO> discountRuleVOs) {
        this.discountRuleVOs = discountRuleVOs;
    }

    @Keep
    public class DiscountRuleVO implements Serializable {
        public int    type;
        public String value;
        public String displayText;
    }
}
