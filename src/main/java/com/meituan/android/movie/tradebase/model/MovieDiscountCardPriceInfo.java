/*
 * Discount card price data whose status code drives four boolean checks. For status 0 to 3 exactly
 * one check is true, and for any other value none is.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieDiscountCardPriceInfo implements Serializable {
    public long discountCardPromotionId;
    public String discountCardReduceMoney;
    public int discountCardStatus;
    public String discountCardTag;
    public String discountCardUrl;
    public long exceedDiscountCardPromotionId;
    public long promotionQuantity;
    public boolean withDiscountCard;
    public long withoutPromotionQuantity;

    /**
     * Status values compared against discountCardStatus. A status that is never set stays at the
     * int default of 0 and so reads as no card.
     */
    private static final int CARD_STATUS_NONE = 0;
    private static final int CARD_STATUS_OPENED = 1;
    private static final int CARD_STATUS_NOT_OPENED = 2;
    private static final int CARD_STATUS_DISABLE = 3;

    public MovieDiscountCardPriceInfo() {
    }

    public boolean isCardOpened() {
        return discountCardStatus == CARD_STATUS_OPENED;
    }

    public boolean isCardNotOpened() {
        return discountCardStatus == CARD_STATUS_NOT_OPENED;
    }

    public boolean isCardOpenedButDisable() {
        return discountCardStatus == CARD_STATUS_DISABLE;
    }

    /**
     * Used by MovieDealPricePromotionInfo to decide that no card data is present.
     */
    public boolean noCard() {
        return discountCardStatus == CARD_STATUS_NONE;
    }
}
