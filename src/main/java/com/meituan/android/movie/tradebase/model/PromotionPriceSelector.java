/*
 * Decides whether to show a promotion price text as the purchase quantity changes, remembering the
 * last price level so the text appears only when the level rises. selectPriceText stores the info,
 * then computePriceLevel reads it to place the quantity against the activity and discount card
 * promotion limits. reset clears both pieces of state.
 */
package com.meituan.android.movie.tradebase.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PromotionPriceSelector {
    public static ChangeQuickRedirect redirect;
    /**
     * Level from the previous selectPriceText call: 0, 1 or 2, and 0 after reset or when the info
     * or its text is missing.
     */
    public int lastPriceLevel;
    private MovieDealPricePromotionInfo promotionInfo;

    public PromotionPriceSelector() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "38ef5e7aea1844db541792d3f341f841", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "38ef5e7aea1844db541792d3f341f841", new Class[0], Void.TYPE);
            return;
        }
        this.lastPriceLevel = 0;
    }

    public void reset() {
        this.lastPriceLevel = 0;
        this.promotionInfo = null;
    }

    public String selectPriceText(MovieDealPricePromotionInfo movieDealPricePromotionInfo, long quantity) {
        if (PatchProxy.isSupport(new Object[]{movieDealPricePromotionInfo, new Long(quantity)}, this, redirect, false, "f64372699b22daa8ac589a18285f5eee", 4611686018427387904L, new Class[]{MovieDealPricePromotionInfo.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movieDealPricePromotionInfo, new Long(quantity)}, this, redirect, false, "f64372699b22daa8ac589a18285f5eee", new Class[]{MovieDealPricePromotionInfo.class, Long.TYPE}, String.class);
        }
        String priceText = "";
        // Must be stored before computePriceLevel runs, since that method reads this field rather
        // than taking the info as an argument.
        this.promotionInfo = movieDealPricePromotionInfo;
        if (movieDealPricePromotionInfo != null && !TextUtils.isEmpty(movieDealPricePromotionInfo.priceText)) {
            int priceLevel = computePriceLevel(quantity);
            // With activity limit 2 and card limit 4, quantities 1, 3, 4, 5 give levels 0, 1, 1,
            // 2, so text is returned for 3 and 5 only. Dropping back to 4 lowers the saved level
            // to 1, so reaching 5 again shows the text again.
            if (priceLevel > this.lastPriceLevel) {
                priceText = movieDealPricePromotionInfo.priceText;
            }
            if (priceLevel <= this.lastPriceLevel) {
                priceText = "";
            }
            this.lastPriceLevel = priceLevel;
        } else {
            this.lastPriceLevel = 0;
        }
        return priceText;
    }

    private int computePriceLevel(long quantity) {
        if (PatchProxy.isSupport(new Object[]{new Long(quantity)}, this, redirect, false, "a7e47207bfb4c337b482e2fb4048ebab", 4611686018427387904L, new Class[]{Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(quantity)}, this, redirect, false, "a7e47207bfb4c337b482e2fb4048ebab", new Class[]{Long.TYPE}, Integer.TYPE)).intValue();
        }
        long activitiPromo = activityPromotionQuantity(this.promotionInfo.activityPriceInfo);
        long discountCardPromo = discountCardPromotionQuantity(this.promotionInfo.discountCardPriceInfo);
        // A missing price info counts as limit 0, so with both missing any quantity above 0 is
        // level 2.
        long min = Math.min(activitiPromo, discountCardPromo);
        long max = Math.max(activitiPromo, discountCardPromo);
        if (quantity <= min) {
            return 0;
        }
        if (quantity <= max) {
            return 1;
        }
        return 2;
    }

    private long activityPromotionQuantity(MovieActivityPriceInfo activityPriceInfo) {
        if (activityPriceInfo == null) {
            return 0;
        }
        return activityPriceInfo.promotionQuantity;
    }

    private long discountCardPromotionQuantity(MovieDiscountCardPriceInfo discountCardPriceInfo) {
        if (discountCardPriceInfo == null) {
            return 0;
        }
        return discountCardPriceInfo.promotionQuantity;
    }
}
