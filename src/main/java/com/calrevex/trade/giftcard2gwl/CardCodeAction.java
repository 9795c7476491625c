/*
 * Wraps a GiftCardPresenter as an RxJava Action1 so that a stream of card codes can be subscribed
 * straight to it. Each emitted value is cast to String and passed to the presenter's static
 * queryGiftCardFor. Both create and call first ask PatchProxy whether changeQuickRedirect supplies
 * a replacement, and run their own body only when it does not.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardCodeAction implements rx.functions.Action1 {
    /**
     * Static redirect handle given to every PatchProxy check in this class, so all instances share
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final GiftCardPresenter presenter;

    public CardCodeAction(final GiftCardPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory that returns the redirected result when one is registered, otherwise a new action
     * bound to the given presenter.
     */
    public static rx.functions.Action1 create(final GiftCardPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "264bb9cae288e3e7828c91db71286eaa", 4611686018427387904L, new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "264bb9cae288e3e7828c91db71286eaa", new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) : new CardCodeAction(presenter);
    }

    @Override
    public void call(final Object cardCode) {
        if (PatchProxy.isSupport(new Object[]{cardCode}, this, changeQuickRedirect, false, "8b44a0b9bbede839047cfa0d4f247e83", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cardCode}, this, changeQuickRedirect, false, "8b44a0b9bbede839047cfa0d4f247e83", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Action1 is used raw and receives Object, so an emission that is not a String throws
            // ClassCastException at this cast.
            GiftCardPresenter.queryGiftCardFor(this.presenter, (String) cardCode);
        }
    }
}
