/*
 * Holds payment-related data as public, directly mutated fields: the order, chosen deals, coupons,
 * card flags, quantity and submit status, and is Serializable so it can be stored or passed as one
 * object. A static table maps the numeric payType to a name, and getPayTypeName reads that table,
 * falling back to "other". getRequestDealItems gives a non-null list of chosen deal items even
 * when no deal parameters are set. The static block, the constructor and both methods first ask
 * PatchProxy whether to dispatch elsewhere and run their own body only when it does not.
 */
package com.meituan.android.movie.tradebase.pay.intent;

import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayInfo implements Serializable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so it is shared by all instances and left out of the serialized form; several codes
     * share a name, e.g. 4, 6, 8 and 12 all map to "dealSelected".
     */
    public static SparseArray<String> typeNames;
    public MovieDealList dealList;
    public MovieChosenDealsParams dealsParams;
    public String dealSelectedTag;
    public boolean hasDiscountCard;
    public boolean hasPointCard;
    public boolean isOnlinePay;
    public boolean loading;
    public MoviePayOrder order;
    public long orderId;
    public int payType;
    public long userId;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "02587cda5bec7891858be621a9d81927", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "02587cda5bec7891858be621a9d81927", new Class[0], Void.TYPE);
        } else {
            typeNames = new SparseArray<>();
            typeNames.put(0, "discountCard");
            typeNames.put(1, "drarevelActivityAndCoupon");
            typeNames.put(2, "drarevelActivityAndCoupon");
            typeNames.put(3, "other");
            typeNames.put(4, "dealSelected");
            typeNames.put(5, "dealUnionPromotion");
            typeNames.put(6, "dealSelected");
            typeNames.put(7, "dealUnionPromotion");
            typeNames.put(8, "dealSelected");
            typeNames.put(9, "dealUnionPromotion");
            typeNames.put(10, "pointCard");
            typeNames.put(11, "cardSelected");
            typeNames.put(12, "dealSelected");
            typeNames.put(13, "guidePointCard");
            typeNames.put(-1, "other");
        }
    }

    public PayInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "77003c0aacddde7287ef518707bf1cc0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "77003c0aacddde7287ef518707bf1cc0", new Class[0], Void.TYPE);
        } else {
            // -1 is the default code, which typeNames maps to "other", so a fresh PayInfo reports
            // "other" from getPayTypeName.
            this.payType = -1;
        }
    }

    public List<MovieChosenDealItemParam> getRequestDealItems() {
        // Returns the deal parameters' request list, or a new empty ArrayList when dealsParams is
        // null, so callers can iterate without a null check.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "79d6a68fa0ee7b37a4026a608181071f", 4611686018427387904L, new Class[0], List.class) ? (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "79d6a68fa0ee7b37a4026a608181071f", new Class[0], List.class) : this.dealsParams != null ? this.dealsParams.getRequestDealParams() : new ArrayList();
    }

    public List<MovieDrarevelCoupon> unusableCoupons;

    public List<MovieDrarevelCoupon> coupons;
    public String couponCode;
    public boolean submitted;
    public long createTime;
    public long expireTime;
    public boolean isDefaultSelection;
    public long dealId;
    public boolean plus;
    public int quantity;
    public int statEventValue;
    public boolean shouldProceedSubmit;

    public String getPayTypeName() {
        String typeName;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "366d82ee83aa16e8855e1e218379c152", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "366d82ee83aa16e8855e1e218379c152", new Class[0], String.class);
        }
        // SparseArray.get returns null for a code with no entry, e.g. payType 20.
        String mappedName = typeNames.get(this.payType);
        // TextUtils.isEmpty treats null and empty alike, so unknown codes fall back to "other";
        // payType 10 instead yields "pointCard".
        if (TextUtils.isEmpty(mappedName)) {
            typeName = "other";
        } else {
            typeName = mappedName;
        }
        return typeName;
    }
}
