/*
 * Holds one discount entry offered on an order, covering both the exchange kind and the voucher
 * kind in one class, with isCouponCode telling them apart as its own comment says. The voucher
 * rules reuse MYCoupon.DiscountRuleVO and sit in a private list. Its getter and setter hand over
 * the list itself, not a copy.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 优惠券和代金券的bean
 */
@Keep
public class YPOrderBonus implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int couponGroupId;
    public String    id;
    public long      price;//原价
    /**
     * price is a long while couponPrice is a BigDecimal, so the two amounts are stored in
     * different types and nothing here converts between them.
     */
    public BigDecimal couponPrice;//优惠后的价格
    public String    name;
    public String    desc;
    public String    start_time;//有效期开始时间
    public String    end_time;//有效期结束时间
    public int          status;//使用状态（1：可使用。2：不可使用）
    public int          min;//最小使用数量
    public int          max;//最大使用量
    public boolean      isCouponCode;//false为礼品券；true为兑换券
    //当使用的是兑换券的时候以下信息不为空
    public String       link;//跳转链接
    //当使用的是代金券的时候以下信息不为空
    private List<MYCoupon.DiscountRuleVO> discountRuleVOs;//代金券优惠规则，可能包含多个

    public YPOrderBonus() {
        // isCouponCode is set to false only when the PatchProxy check does not redirect the
        // constructor.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3667d5a918fce85eda222f07ce4dbc2f",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "3667d5a918fce85eda222f07ce4dbc2f", new Class[0], void.class);
        } else {
            isCouponCode = false;
        }
    }

    public List<MYCoupon.DiscountRuleVO> getDiscountRuleVOs() {
        return discountRuleVOs;
    }

    public void setDiscountRuleVOs(List<MYCoupon.DiscountRuleVO> discountRuleVOs) {
        this.discountRuleVOs = discountRuleVOs;
    }
}
