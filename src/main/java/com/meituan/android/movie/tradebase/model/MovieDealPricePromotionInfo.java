/*
 * Holds a deal's price and promotion data, and answers whether any promotion applies and which
 * promotion ids go with it. The activity part counts as absent when it is null, or when it has
 * both an empty tag and a zero-or-empty reduce amount. The card part counts as absent when it is
 * null or its status reports no card. Each id getter returns 0 when the matching info object is
 * null.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.StringUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieDealPricePromotionInfo implements Serializable {
    public MovieActivityPriceInfo activityPriceInfo;
    public String discountCardPrice;
    public MovieDiscountCardPriceInfo discountCardPriceInfo;
    public String originSellPrice;
    public List<MovieDealPriceCellItemModel> priceCells;
    public String priceText;
    public String promotionLogo;
    public String promotionPrice;
    public String title;

    public MovieDealPricePromotionInfo() {
    }

    /**
     * True only when both checks find nothing; for example, a null activity with a card status of
     * 1 returns false.
     */
    public boolean noPromotionInfo() {
        // 活动信息与会员卡信息均为空
        return noActivityInfo() && noDiscountCardInfo();
    }

    private boolean noActivityInfo() {
        // Both conditions must hold, so an activity with a tag but a zero reduce amount still
        // counts as present.
        return activityPriceInfo == null
                || ((TextUtils.isEmpty(activityPriceInfo.activityTag))
                && StringUtils.isZeroOrEmpty(activityPriceInfo.activityReduceMoney));
    }

    private boolean noDiscountCardInfo() {
        return discountCardPriceInfo == null || discountCardPriceInfo.noCard();
    }

    public long getPromotionId() {
        return activityPriceInfo != null ? activityPriceInfo.activityId : 0;
    }

    public long getDiscountCardPromotionId() {
        return discountCardPriceInfo != null ? discountCardPriceInfo.discountCardPromotionId : 0;
    }

    public long getExceedDiscountCardPromotionId() {
        return discountCardPriceInfo != null ? discountCardPriceInfo.exceedDiscountCardPromotionId : 0;
    }
}
