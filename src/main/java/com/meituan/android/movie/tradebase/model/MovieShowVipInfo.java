/*
 * Carries VIP display data for a showing as public serializable fields. getTitle turns the raw
 * title into a brace-wrapped form, and isCardSalesPromotion reads the integer isCardSales as a
 * flag.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieShowVipInfo implements Serializable {

    private static final int TYPE_CARD_PROMOTION = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String process;
    public String url;
    public String tag;
    /**
     * Only the value 1 (TYPE_CARD_PROMOTION) counts as a card-sales promotion; any other value,
     * including the default 0, does not.
     */
    public int isCardSales;

    public MovieShowVipInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ddb62121644d59588793ec5dcab6b10c", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ddb62121644d59588793ec5dcab6b10c", new Class[0], void.class);
        }
    }

    public boolean isCardSalesPromotion() {
        return isCardSales == TYPE_CARD_PROMOTION;
    }

    public String getTitle() {
        // A null title gives an empty string. A title that already contains '{' anywhere is
        // returned unchanged; otherwise it is wrapped, so "Gold" becomes "{Gold}" while "a{b"
        // stays as it is. A registered patch replaces this logic entirely.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d0a11adbf6c0d9d73f5b170b4bcc8ba", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d0a11adbf6c0d9d73f5b170b4bcc8ba", new Class[0], String.class) : title == null ? "" : title.contains("{") ? title : "{" + title + "}";
    }

    public String getProcess() {
        return process == null ? "" : process;
    }

}
