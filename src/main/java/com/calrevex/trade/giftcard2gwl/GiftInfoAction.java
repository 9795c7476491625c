/*
 * Rx step that receives a GiftInfo from a stream and passes it to GiftCardPage.selectCard. It adds
 * the presenter and GiftCardView that were captured when create built it, so each instance serves
 * one page and view pair.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Raw Action1, so call takes Object and the GiftInfo type is enforced only by the cast below.
 */
public final class GiftInfoAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardPage presenter;
    private final GiftCardView model;

    public GiftInfoAction(GiftCardPage presenter, GiftCardView model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Action1 create(GiftCardPage presenter, GiftCardView model) {
        return PatchProxy.isSupport(new Object[]{presenter, model}, null, changeQuickRedirect, true, "8bcc1dc9c4c6133f67b432bd77076aa4", 4611686018427387904L, new Class[]{GiftCardPage.class, GiftCardView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter, model}, null, changeQuickRedirect, true, "8bcc1dc9c4c6133f67b432bd77076aa4", new Class[]{GiftCardPage.class, GiftCardView.class}, Action1.class) : new GiftInfoAction(presenter, model);
    }

    @Override
    public void call(Object obj) {
        // If a patch is installed, it handles the item and the forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f6f3c08170d6d30e27863bc432af37a3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f6f3c08170d6d30e27863bc432af37a3", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // An item that is not a GiftInfo throws ClassCastException here. A null item passes the
        // cast and reaches selectCard as null.
        GiftCardPage.selectCard(this.presenter, this.model, (GiftInfo) obj);
    }
}
