/*
 * Holds the price totals and the per-deal promotion and price data for a pay order, with small
 * accessors over its collections. An instance comes either from the two-argument constructor or
 * from empty(), and both set only the two float totals. Every other field stays null until it is
 * filled elsewhere, so each accessor treats a null or empty collection as absent and returns null
 * or false instead of throwing. @Keep stops the class from being removed or renamed when code is
 * shrunk.
 */
package com.meituan.android.movie.tradebase.deal.model;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class MoviePayOrderDealsPrice implements Serializable {
    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;

    public float allNeedPay;
    public float allReducePay;
    public float priceBeforeVoucher;
    public String totalOriginPrice;
    /**
     * Keyed by deal id, as read by getPromotionInfoByDealId; it may be null.
     */
    public Map<String, MovieDealPricePromotionInfo> promotionInfoMap;
    public List<MovieDealPriceItems> priceItems;
    public List<MovieDealPriceCellItemModel> priceCells;

    /**
     * When a patch handles this constructor, neither field is assigned here, so both stay at 0.
     */
    public MoviePayOrderDealsPrice(float allReducePay, float allNeedPay) {
        if (PatchProxy.isSupport(new Object[]{new Float(allReducePay), new Float(allNeedPay)}, this,
                changeQuickRedirect, false, "f09e566b50a2d68c6a615a359deb9fa6", 6917529027641081856L,
                new Class[]{float.class, float.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Float(allReducePay), new Float(allNeedPay)}, this,
                    changeQuickRedirect, false, "f09e566b50a2d68c6a615a359deb9fa6",
                    new Class[]{float.class, float.class}, void.class);
        } else {
            this.allReducePay = allReducePay;
            this.allNeedPay = allNeedPay;
        }
    }


    /**
     * Returns a zero-total placeholder whose list and map fields are all null, so every accessor
     * below returns null or false on it.
     */
    public static MoviePayOrderDealsPrice empty() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bef9f038208eb496de6bf3b2cd104633",
                4611686018427387904L, new Class[0], MoviePayOrderDealsPrice.class)) {
            return (MoviePayOrderDealsPrice) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "bef9f038208eb496de6bf3b2cd104633", new Class[0], MoviePayOrderDealsPrice.class);
        }
        return new MoviePayOrderDealsPrice(0f, 0f);
    }

    /**
     * Returns null both when the map is null and when it has no entry for dealId, so a caller
     * cannot tell those two cases apart.
     */
    public MovieDealPricePromotionInfo getPromotionInfoByDealId(String dealId) {
        if (PatchProxy.isSupport(new Object[]{dealId}, this, changeQuickRedirect, false,
                "80df10b199a0b0612123a36d5f42d1b7", 4611686018427387904L, new Class[]{String.class},
                MovieDealPricePromotionInfo.class)) {
            return (MovieDealPricePromotionInfo) PatchProxy.accessDispatch(new Object[]{dealId}, this,
                    changeQuickRedirect, false, "80df10b199a0b0612123a36d5f42d1b7", new Class[]{String.class},
                    MovieDealPricePromotionInfo.class);
        }
        return promotionInfoMap != null ? promotionInfoMap.get(dealId) : null;
    }

    /**
     * Only element 0 is returned, so for a list of three items the caller gets the first and never
     * sees the other two through this method.
     */
    public MovieDealPriceItems getPriceItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4750aa1e02159fc6f722b6c2d1aa0977",
                4611686018427387904L, new Class[0], MovieDealPriceItems.class)) {
            return (MovieDealPriceItems) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "4750aa1e02159fc6f722b6c2d1aa0977", new Class[0], MovieDealPriceItems.class);
        }
        return priceItems != null && priceItems.size() > 0 ? priceItems.get(0) : null;
    }

    /**
     * True only for a non-null list with at least one element; getMovieDealPriceCellItemModel
     * relies on this as its guard.
     */
    public boolean isExistMovieDealPriceCellItemModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e653d00ea03be84f592b2596394f4ca",
                4611686018427387904L, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "1e653d00ea03be84f592b2596394f4ca", new Class[0], boolean.class);
        }
        return priceCells != null && priceCells.size() > 0;
    }

    public MovieDealPriceCellItemModel getMovieDealPriceCellItemModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35c6f76c74f33efd079cc26faf665349",
                4611686018427387904L, new Class[0], MovieDealPriceCellItemModel.class)) {
            return (MovieDealPriceCellItemModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "35c6f76c74f33efd079cc26faf665349", new Class[0], MovieDealPriceCellItemModel.class);
        }
        // Index 0 exists here because the check above has already confirmed a non-null, non-empty
        // list.
        return isExistMovieDealPriceCellItemModel() ? priceCells.get(0) : null;
    }
}
