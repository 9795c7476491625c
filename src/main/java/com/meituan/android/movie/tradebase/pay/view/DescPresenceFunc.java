/*
 * Rx filter predicate for DiscountCardUnionPayView.errorMessage: it lets a click through only when
 * the card data bound to its view has a non-empty description.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DescPresenceFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * View whose cardData is checked on every call; setData must already have stored non-null
     * data, since hasDesc reads cardData.desc directly.
     */
    private final DiscountCardUnionPayView owner;

    public DescPresenceFunc(DiscountCardUnionPayView discountCardUnionPayView) {
        this.owner = discountCardUnionPayView;
    }

    /**
     * Builds a new predicate per call unless a PatchProxy redirect supplies one.
     */
    public static Func1 create(DiscountCardUnionPayView discountCardUnionPayView) {
        return PatchProxy.isSupport(new Object[]{discountCardUnionPayView}, null, patchRedirect, true, "777f9e45ea68f30bbdea3928cdc51197", 4611686018427387904L, new Class[]{DiscountCardUnionPayView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{discountCardUnionPayView}, null, patchRedirect, true, "777f9e45ea68f30bbdea3928cdc51197", new Class[]{DiscountCardUnionPayView.class}, Func1.class) : new DescPresenceFunc(discountCardUnionPayView);
    }

    @Override
    public Object call(Object obj) {
        // Returns a Boolean, as filter requires; the incoming click value is cast to Void and
        // otherwise ignored.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "5934d588778cb1a9673b457e0d3b885a", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "5934d588778cb1a9673b457e0d3b885a", new Class[]{Object.class}, Object.class) : DiscountCardUnionPayView.hasDesc(this.owner, (Void) obj);
    }
}
