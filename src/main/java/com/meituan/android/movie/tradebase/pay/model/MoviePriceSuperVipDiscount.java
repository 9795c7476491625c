/*
 * Holds a super VIP discount price whose extra fields arrive in a MoviePriceSuperVipExt held in
 * the ext field of the generic MoviePrice base. getDesc and getPrice read from that ext and return
 * an empty string when it is null. getDisplay returns the display field unchanged.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MoviePriceSuperVipDiscount extends MoviePrice<MoviePriceSuperVipDiscount.MoviePriceSuperVipExt> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MoviePriceSuperVipDiscount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0222dfeddb02dd3d78d61a23573b2604", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0222dfeddb02dd3d78d61a23573b2604", new Class[0], Void.TYPE);
        }
    }

    public String getDesc() {
        return ext != null ? ext.discountedDesc : "";
    }

    public String getPrice() {
        return ext != null ? ext.discountedPrice : "";
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Serializable payload for the ext slot; either field may still be null when ext itself is
     * set, so getDesc and getPrice can return null as well as an empty string.
     */
    @Keep
    public static class MoviePriceSuperVipExt implements Serializable {
        public String discountedDesc;
        public String discountedPrice;
    }
}
