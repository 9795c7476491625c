/*
 * Serializable data for one coupon row, read by the adapter and the view holder. The three
 * is-methods turn integer codes into flags.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieCouponModel implements Serializable {

    public static final int TAG_MERCHANT = 1;
    /**
     * showUseful must equal 1 for a coupon to be selectable. Any other value, including the
     * default 0, marks it unusable.
     */
    public static final int SHOW_USEFUL = 1;

    public static final int CONVERT_ALL_COUPON = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public double value;

    /**
     * Minimum spend; a value of 0 or less produces no minimum-spend line.
     */
    public double minMoney;

    /**
     * Used as the coupon's identity for selection, matched against the chosen vouchers' codes.
     */
    public String code;

    public int source;

    public String title;

    public String limitDesc;

    public String subType;

    /**
     * In seconds; CouponViewHolder.bind multiplies it by 1000 before formatting.
     */
    public long endTime;

    public int tag;

    public String leftDesc;

    public String unUsefulReason;

    public int showUseful;

    public int type;

    /**
     * Every field keeps its Java default, so a fresh model is unusable, untagged and not
     * convert-all.
     */
    public MovieCouponModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe726d9b07d65bcd6fa689a98384db3e",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "fe726d9b07d65bcd6fa689a98384db3e", new Class[0], Void.TYPE);
        }
    }

    public boolean isShowTag() {
        return this.tag == TAG_MERCHANT;
    }

    public boolean isConvertAllCoupon() {
        return this.type == CONVERT_ALL_COUPON;
    }

    public boolean isShowUseful() {
        return this.showUseful == SHOW_USEFUL;
    }

}
