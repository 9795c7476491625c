/*
 * Holds one coupon as deserialized data and derives its display from the numeric status field: the
 * color resource for the status label, the color resource for the code, whether the coupon is
 * unused, and the code split into groups of four characters. Status 0 is unused, 1 is used and 3
 * is expired; any other value is kept and only matters through the comparisons below. The
 * constructor and the three color and format getters ask PatchProxy first and use its dispatch
 * when isSupport answers true.
 */
package com.meituan.android.movie.tradebase.deal.model;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieCoupon implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String code;
    public String good;
    public String endTime;
    public int status;
    public String statusDesc;
    public long cid;
    public String detailUrl;
    public long usetime;
    public String refundUrl;
    public int isused;
    public boolean showQrcode;
    private static final int STATUS_USED = 1;
    private static final int STATUS_UNUSED = 0;
    private static final int STATUS_EXPIRED = 3;
    /**
     * Same value as STATUS_UNUSED, but only the code color check reads it.
     */
    private static final int COUPON_NOT_USED = 0;

    public MovieCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "42402a54e0188f801fb862355fe4ed6b", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "42402a54e0188f801fb862355fe4ed6b", new Class[0], Void.TYPE);
        }
    }

    public boolean isUnused() {
        // Unused means exactly status 0. Used (1), expired (3) and any other value all give false.
        return status == STATUS_UNUSED;
 }

    public int getStatusColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "66b793db80f51b18ba55fdd9e62434ed", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "66b793db80f51b18ba55fdd9e62434ed", new Class[0], Integer.TYPE)).intValue();
        }
        // Gray is chosen only for used (1) and expired (3). Unused (0) and any other status, for
        // example 2, get movie_color_ff9712.
        return isStatusDisplayGray() ? R.color.movie_color_999999 : R.color.movie_color_ff9712;
    }

    public int getCodeTextColorResId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "daefcbfe269fe491f886041545632647", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "daefcbfe269fe491f886041545632647", new Class[0], Integer.TYPE)).intValue();
        }
        // Unlike the status color, every status other than 0 grays the code. A status of 2
        // therefore shows gray code beside a label that is not gray.
        return isCodeDisplayGray() ? R.color.movie_color_999999 : R.color.movie_color_333333;
    }

    private boolean isCodeDisplayGray() {
        return status != COUPON_NOT_USED;//未使用的券信息用正常色显示

    }

    private boolean isStatusDisplayGray() {
        return status == STATUS_USED || status == STATUS_EXPIRED;
    }

    /**
     * Inserts a space after each run of four word characters that is followed by another word
     * character. "ABCDEFGHIJ" becomes "ABCD EFGH IJ", and a code of exactly four characters gets
     * no trailing space. Non-word characters such as "-" restart the grouping. A null code throws
     * NullPointerException.
     */
    public String getPrettyFormatCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "3dfcda0633c5638078123231035fc964", 4611686018427387904L, new Class[0],
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "3dfcda0633c5638078123231035fc964", new Class[0], String.class);
        } else {
            // String.replaceAll的第一个参数按正则表达式解析，$1引用第一个分组
            return code.replaceAll("([\\w]{4})(?=\\w)", "$1 ");
        }
    }

}
