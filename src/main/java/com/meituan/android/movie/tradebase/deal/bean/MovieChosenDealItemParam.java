/*
 * Mutable, serializable record of one chosen deal line: deal id, quantity, prices, promotion and
 * card values, a plus flag and a pay type. Every setter assigns its field and returns this, so an
 * item can be built in one chain; for example, new
 * MovieChosenDealItemParam().setDealId(101).setQuantity(2).setType(11) gives dealId 101, quantity
 * 2 and type 0. MovieChosenDealsParams stores these items by dealId and sends only those whose
 * quantity is above zero. Most setters first ask PatchProxy whether the method is redirected and,
 * if so, return the dispatched result instead of assigning.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieChosenDealItemParam implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All fields are public and read directly elsewhere, for example dealId as the map key and
     * quantity as the filter for what is requested.
     */
    public long cardCode;
    public long dealId;
    public boolean plus;
    public double price;
    public long promotionId;
    public double promotionPrice;
    /**
     * An item with zero or less here is left out of request lists and out of
     * MovieDealList.getAllDealsSelectedList.
     */
    public int quantity;
    /**
     * Set through setType from a deal category, not assigned directly; it stays at the default 0,
     * the value TYPE_PAY_SNACK also uses, until a category maps to something else.
     */
    public int type;

    public MovieChosenDealItemParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c713ed1c94e43d8346198212fd980f8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c713ed1c94e43d8346198212fd980f8", new Class[0], Void.TYPE);
        }
    }

    public MovieChosenDealItemParam setDealId(long dealId) {
        if (PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, changeQuickRedirect, false, "f8063abdf3e5161d51cad0b873849c3b", 4611686018427387904L, new Class[]{Long.TYPE}, MovieChosenDealItemParam.class)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this, changeQuickRedirect, false, "f8063abdf3e5161d51cad0b873849c3b", new Class[]{Long.TYPE}, MovieChosenDealItemParam.class);
        }
        // MovieChosenDealsParams files this item under dealId when it is put, so changing dealId
        // afterwards leaves the item under its old key.
        this.dealId = dealId;
        return this;
    }

    public MovieChosenDealItemParam setQuantity(int quantity) {
        // Unlike setDealId, this setter has no PatchProxy check, so it always assigns directly.
        this.quantity = quantity;
        return this;
    }

    public MovieChosenDealItemParam setPrice(double price) {
        if (PatchProxy.isSupport(new Object[]{new Double(price)}, this, changeQuickRedirect, false, "efadd7af4476e62a6dc3ef2fac93072c", 4611686018427387904L, new Class[]{Double.TYPE}, MovieChosenDealItemParam.class)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{new Double(price)}, this, changeQuickRedirect, false, "efadd7af4476e62a6dc3ef2fac93072c", new Class[]{Double.TYPE}, MovieChosenDealItemParam.class);
        }
        this.price = price;
        return this;
    }

    public MovieChosenDealItemParam setPromotionId(long promotionId) {
        if (PatchProxy.isSupport(new Object[]{new Long(promotionId)}, this, changeQuickRedirect, false, "1d26b777e483f7cc24621e8e2ea1706f", 4611686018427387904L, new Class[]{Long.TYPE}, MovieChosenDealItemParam.class)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{new Long(promotionId)}, this, changeQuickRedirect, false, "1d26b777e483f7cc24621e8e2ea1706f", new Class[]{Long.TYPE}, MovieChosenDealItemParam.class);
        }
        this.promotionId = promotionId;
        return this;
    }

    public MovieChosenDealItemParam setPlus(boolean plus) {
        this.plus = plus;
        return this;
    }

    public MovieChosenDealItemParam setPromotionPrice(double promotionPrice) {
        if (PatchProxy.isSupport(new Object[]{new Double(promotionPrice)}, this, changeQuickRedirect, false, "05b9f70c842a5a1d958cf06181ae311d", 4611686018427387904L, new Class[]{Double.TYPE}, MovieChosenDealItemParam.class)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{new Double(promotionPrice)}, this, changeQuickRedirect, false, "05b9f70c842a5a1d958cf06181ae311d", new Class[]{Double.TYPE}, MovieChosenDealItemParam.class);
        }
        this.promotionPrice = promotionPrice;
        return this;
    }

    /**
     * Takes a deal category, not a pay type: 11 (CATEGORY_SNACK) sets type 0 (TYPE_PAY_SNACK) and
     * 15 (CATEGORY_DERI) sets type 3 (TYPE_PAY_DERI), so setType(11) yields 0 and setType(99)
     * keeps whatever type was there.
     */
    public MovieChosenDealItemParam setType(int category) {
        if (PatchProxy.isSupport(new Object[]{new Integer(category)}, this, changeQuickRedirect, false, "0e3b98aaef38371c572ec975f4f21e9f", 4611686018427387904L, new Class[]{Integer.TYPE}, MovieChosenDealItemParam.class)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{new Integer(category)}, this, changeQuickRedirect, false, "0e3b98aaef38371c572ec975f4f21e9f", new Class[]{Integer.TYPE}, MovieChosenDealItemParam.class);
        }
        // Maps the deal category (snack / derivative) to its pay type; other categories leave type unchanged
        if (category == 11) {
            this.type = 0;
        } else if (category == 15) {
            this.type = 3;
        }
        return this;
    }

    public MovieChosenDealItemParam setCardCode(long cardCode) {
        if (PatchProxy.isSupport(new Object[]{new Long(cardCode)}, this, changeQuickRedirect, false, "d8e71c74f16865aec7605b25fabb6bec", 4611686018427387904L, new Class[]{Long.TYPE}, MovieChosenDealItemParam.class)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{new Long(cardCode)}, this, changeQuickRedirect, false, "d8e71c74f16865aec7605b25fabb6bec", new Class[]{Long.TYPE}, MovieChosenDealItemParam.class);
        }
        this.cardCode = cardCode;
        return this;
    }
}
