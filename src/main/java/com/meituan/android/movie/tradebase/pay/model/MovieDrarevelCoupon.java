/*
 * Value object for a coupon that is identified by its code together with a source number. Equality
 * and hashing both use code and source, so instances can serve as keys in hash-based sets and
 * maps. Two coupons with the same code but different sources stay distinct.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 猫眼通用券
 */
@Keep
public class MovieDrarevelCoupon implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String code;
    public int source;

    /**
     * If a patch handles the call, the constructor returns at once and leaves both fields
     * unassigned. Otherwise code and source are stored as given.
     */
    public MovieDrarevelCoupon(String code, int source) {
        if (PatchProxy.isSupport(new Object[]{code, new Integer(source)}, this, changeQuickRedirect, false, "a623775ae2f273cfed4d6babe0dd07cc", 6917529027641081856L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code, new Integer(source)}, this, changeQuickRedirect, false, "a623775ae2f273cfed4d6babe0dd07cc", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.code = code;
        this.source = source;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, "c8aef917a483d2dfd0322aa2237e9f71", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, "c8aef917a483d2dfd0322aa2237e9f71", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == other) {
            return true;
        } else {
            if (!(other instanceof MovieDrarevelCoupon)) {
                return false;
            }
            MovieDrarevelCoupon drarevelCoupon = (MovieDrarevelCoupon) other;
            // code is dereferenced directly, so equals needs a non-null code on this instance.
            // source is compared by value.
            return this.code.equals(drarevelCoupon.code) && this.source == drarevelCoupon.source;
        }
    }

    @Override
    public int hashCode() {
        // Adds code's hash to source shifted right by three, which keeps it consistent with
        // equals. For example, sources 8 through 15 all add 1, so code "A" with source 9 gives 65
        // + 1 = 66.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdc79d0c10a91887bc1e68cd743deedd", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdc79d0c10a91887bc1e68cd743deedd", new Class[0], Integer.TYPE)).intValue() : this.code.hashCode() + (this.source >>> 3);
    }
}
