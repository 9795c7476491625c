/*
 * Models a price response for a single deal: a success flag with an error code and message, plus a
 * NodeData payload of price strings and promotion info. The price-text getters walk data, then
 * promotionInfo, and fall back to an empty string when either is missing.
 * NodeData.withDiscountCard walks the same promotion info to reach a discount-card flag.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieSingleDealPrice implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public NodeData data;
    public String errMsg;
    /**
     * success, errCode and errMsg are not consulted by the price getters; the text comes from data
     * alone.
     */
    public boolean success;
    public int errCode;

    public MovieSingleDealPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6dd51925456bb7580ff0e105a1668573", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6dd51925456bb7580ff0e105a1668573", new Class[0], void.class);
        }
    }

    public String getPriceToastText(long dealId) {
        // dealId only travels to a registered patch; the unpatched path ignores it and returns the
        // same text as getPriceText.
        return PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, changeQuickRedirect, false, "9b49fac9016971e30624833cc8fe538b", 4611686018427387904L, new Class[]{Long.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this, changeQuickRedirect, false, "9b49fac9016971e30624833cc8fe538b", new Class[]{Long.TYPE}, String.class) : getPriceText();
    }

    public String getPriceText() {
        // Returns "" when data or promotionInfo is null, but returns priceText as stored, so a
        // null priceText comes back as null.
        return (this.data == null || this.data.promotionInfo == null) ? "" : this.data.promotionInfo.priceText;
    }

    @Keep
    public static class NodeData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String allNeedPay;
        public String allReducePay;
        public String totalOriginSellPrice;
        public MovieDealPricePromotionInfo promotionInfo;

        public NodeData() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd17a9f1f477513503e7a59792b3ca44", 6917529027641081856L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd17a9f1f477513503e7a59792b3ca44", new Class[0], void.class);
            }
        }

        public boolean withDiscountCard() {
            // False unless promotionInfo, its discountCardPriceInfo and that object's
            // withDiscountCard flag are all present and true; any null link in the chain yields
            // false instead of throwing.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c00c214989bcbf7e6999ff7ec53e755", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c00c214989bcbf7e6999ff7ec53e755", new Class[0], Boolean.TYPE)).booleanValue() : (this.promotionInfo == null || this.promotionInfo.discountCardPriceInfo == null || !this.promotionInfo.discountCardPriceInfo.withDiscountCard) ? false : true;
        }

    }
}
