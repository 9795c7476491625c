/*
 * Pre-order model for a deal purchase that combines a brief of the deal, its promotion info and a
 * price package. Its accessors read through the nested objects and fall back to fixed defaults (0,
 * 0L or "0") when a part is null, so callers get a value without checking for null.
 * getCouponPriceCell relies on isExistCouponPriceCell as the guard before it reads the first price
 * cell.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.deal.model.MovieDealTerm;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieDealPreOrder implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DealBriefBean dealBrief;
    public MovieDealPricePromotionInfo promotionInfo;
    public PricePackageBean pricePackage;

    public MovieDealPreOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32badbbd70963e33994d73cacee774aa", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32badbbd70963e33994d73cacee774aa", new Class[0], Void.TYPE);
        }
    }

    /**
     * Delegates to promotionInfo. A missing promotionInfo yields 0L, which looks the same to
     * callers as a real id of 0.
     */
    public long getPromotionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac36c0260f0f09995ba8feb21807dfe5", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac36c0260f0f09995ba8feb21807dfe5", new Class[0], Long.TYPE)).longValue();
        }
        return this.promotionInfo != null ? this.promotionInfo.getPromotionId() : 0L;
    }

    /**
     * dealId is an int widened to long. A null dealBrief gives 0L, the same fallback the promotion
     * id getters use.
     */
    public long getDealId() {
        return this.dealBrief != null ? this.dealBrief.dealId : 0L;
    }

    public long getDiscountCardPromotionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d93be40a0d4ee482d8cba00b290120d5", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d93be40a0d4ee482d8cba00b290120d5", new Class[0], Long.TYPE)).longValue();
        }
        return this.promotionInfo != null ? this.promotionInfo.getDiscountCardPromotionId() : 0L;
    }

    public long getExceedDiscountCardPromotionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "302d59f2f340ce62d7132f8a5d3d76a2", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "302d59f2f340ce62d7132f8a5d3d76a2", new Class[0], Long.TYPE)).longValue();
        }
        return this.promotionInfo != null ? this.promotionInfo.getExceedDiscountCardPromotionId() : 0L;
    }

    /**
     * True only when promotionInfo and its discountCardPriceInfo are both non-null and
     * withDiscountCard is set. Any null link in the chain gives false.
     */
    public boolean isWithDiscountCard() {
        return this.promotionInfo != null && this.promotionInfo.discountCardPriceInfo != null && this.promotionInfo.discountCardPriceInfo.withDiscountCard;
    }

    public int getAllowBuyMaxCount() {
        return this.dealBrief != null ? this.dealBrief.maxNumber : 0;
    }

    /**
     * Falls back to the string "0" rather than null, so code that shows or parses the price still
     * gets a value when dealBrief is missing.
     */
    public String getDealOriginPrice() {
        return this.dealBrief != null ? this.dealBrief.originPrice : "0";
    }

    public int getCategory() {
        return this.dealBrief != null ? this.dealBrief.category : 0;
    }

    /**
     * promotionInfo is checked first, so priceCells is never read through a null promotionInfo.
     * The result is true only when CollectionUtils.isEmpty reports priceCells as non-empty.
     */
    public boolean isExistCouponPriceCell() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3e635e471e17d5fa3f427cc906e8c82", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3e635e471e17d5fa3f427cc906e8c82", new Class[0], Boolean.TYPE)).booleanValue() : (this.promotionInfo == null || CollectionUtils.isEmpty(this.promotionInfo.priceCells)) ? false : true;
    }

    /**
     * get(0) is reached only after isExistCouponPriceCell passes. For example, with cells [A, B]
     * it returns A, and with no promotionInfo or no cells it returns null.
     */
    public MovieDealPriceCellItemModel getCouponPriceCell() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15382df262b021e89451266b3604d233", 4611686018427387904L, new Class[0], MovieDealPriceCellItemModel.class) ? (MovieDealPriceCellItemModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15382df262b021e89451266b3604d233", new Class[0], MovieDealPriceCellItemModel.class) : isExistCouponPriceCell() ? this.promotionInfo.priceCells.get(0) : null;
    }

    /**
     * maxNumber feeds getAllowBuyMaxCount and category feeds getCategory. Prices are held as
     * strings.
     */
    @Keep
    public static class DealBriefBean implements Serializable {
        public String dealTip;
        public String value;
        public int dealId;
        public String title;
        public String imageUrl;
        public String originPrice;
        public String priceText;
        public int maxNumber;
        public int category;
        public RefundTag refundTag;
        public List<DealDataTerms> validTime;
        public List<MovieMenu> menus;
        public List<MovieDealTerm> terms;
        public int recommendPersonNum;//推荐下单人数
    }

    /**
     * Holds a quantity with its total, reduced and payable amounts as strings, so any arithmetic
     * needs parsing first.
     */
    @Keep
    public static class PricePackageBean implements Serializable {
        public int quantity;
        public String totalOriginSellPrice;
        public String allReducePay;
        public String allNeedPay;
    }

    /**
     * A title and content pair, one per entry of DealBriefBean.validTime.
     */
    @Keep
    public static class DealDataTerms implements Serializable {
        public String title;
        public String content;
    }

    /**
     * Refund support flags, kept as ints and reached through DealBriefBean.refundTag.
     */
    @Keep
    public static class RefundTag implements Serializable {
        public int supportTimeRefund;
        public int supportExpireRefund;
    }
}
