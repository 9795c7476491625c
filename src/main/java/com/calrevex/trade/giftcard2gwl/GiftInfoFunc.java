/*
 * Rx mapping function that turns each GiftInfo into the value GiftCardPage.payIntentOf returns for
 * the captured presenter. The mapped value travels on through the stream as a plain Object.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class GiftInfoFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardPage presenter;

    public GiftInfoFunc(GiftCardPage presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(GiftCardPage presenter) {
        // Each call builds a new function bound to this presenter, unless a patch supplies the
        // result.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "593f415b4c3e52e26809de1e52b582d4", 4611686018427387904L, new Class[]{GiftCardPage.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "593f415b4c3e52e26809de1e52b582d4", new Class[]{GiftCardPage.class}, Func1.class) : new GiftInfoFunc(presenter);
    }

    @Override
    public Object call(Object obj) {
        // This method returns a value, so a patch's result is returned directly. Otherwise the
        // item is cast to GiftInfo, which throws for any other type, and mapped.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "53a5794aeebc2802e655f0141d4283bd", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "53a5794aeebc2802e655f0141d4283bd", new Class[]{Object.class}, Object.class) : GiftCardPage.payIntentOf(this.presenter, (GiftInfo) obj);
    }
}
