/*
 * Turns each card-number emission from the view into a load request: observeGiftCard subscribes
 * the instance built by forPresenter, and every item goes to the presenter's private loadGiftCard
 * through loadGiftCardFor.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadGiftCardAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardPresenter presenter;

    public LoadGiftCardAction(GiftCardPresenter giftCardPresenter) {
        this.presenter = giftCardPresenter;
    }

    /**
     * Returns a new action bound to the given presenter on each call.
     */
    public static rx.functions.Action1 forPresenter(GiftCardPresenter giftCardPresenter) {
        return PatchProxy.isSupport(new Object[]{giftCardPresenter}, null, changeQuickRedirect, true, "ebaa57836af29c0233dad2806c63677d", 4611686018427387904L, new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{giftCardPresenter}, null, changeQuickRedirect, true, "ebaa57836af29c0233dad2806c63677d", new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) : new LoadGiftCardAction(giftCardPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b1d8445167eb835fb44f9f5208cc0cba", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b1d8445167eb835fb44f9f5208cc0cba", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An item that is not a String throws ClassCastException here, inside the subscriber.
            GiftCardPresenter.loadGiftCardFor(this.presenter, (String) obj);
        }
    }
}
