/*
 * Rx mapping function for DiscountCardUnionPayView.errorMessage that turns a click which passed
 * the description filter into the link string of the card bound to its view.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class LinkFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read on every call, so the link reflects the cardData stored by the latest non-null setData.
     */
    private final DiscountCardUnionPayView owner;

    public LinkFunc(DiscountCardUnionPayView discountCardUnionPayView) {
        this.owner = discountCardUnionPayView;
    }

    public static Func1 create(DiscountCardUnionPayView discountCardUnionPayView) {
        return PatchProxy.isSupport(new Object[]{discountCardUnionPayView}, null, patchRedirect, true, "d7d338b58314c2f1f3754e1369ea0d64", 4611686018427387904L, new Class[]{DiscountCardUnionPayView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{discountCardUnionPayView}, null, patchRedirect, true, "d7d338b58314c2f1f3754e1369ea0d64", new Class[]{DiscountCardUnionPayView.class}, Func1.class) : new LinkFunc(discountCardUnionPayView);
    }

    @Override
    public Object call(Object obj) {
        // The click value is cast to Void and not otherwise used; getLink returns cardData.link as
        // is, typed Object because Func1 is used raw.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "16bf847ce4bc2466b81e01aaf89a9f60", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "16bf847ce4bc2466b81e01aaf89a9f60", new Class[]{Object.class}, Object.class) : DiscountCardUnionPayView.getLink(this.owner, (Void) obj);
    }
}
