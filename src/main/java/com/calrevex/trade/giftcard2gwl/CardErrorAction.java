/*
 * Error-side counterpart of the card-code action: it lets an RxJava subscription report failures
 * to a GiftCardPresenter. Each value it receives is cast to Throwable and forwarded to the static
 * onLoadGiftCardErrorFor together with the bound presenter. Both create and call defer to
 * PatchProxy when a replacement for them is registered through changeQuickRedirect.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction; every error this action receives is reported against this presenter.
     */
    private final GiftCardPresenter presenter;

    public CardErrorAction(final GiftCardPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(final GiftCardPresenter presenter) {
        // Builds a new instance unless PatchProxy supplies the Action1 to return instead.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "9d8c9cb118850e6516c4374ad21f8a10", 4611686018427387904L, new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "9d8c9cb118850e6516c4374ad21f8a10", new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) : new CardErrorAction(presenter);
    }

    @Override
    public void call(final Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "87f4bd8921d85e3fa101f8ea6408451e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "87f4bd8921d85e3fa101f8ea6408451e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Throwable value fails this cast with ClassCastException instead of reaching
            // the presenter.
            GiftCardPresenter.onLoadGiftCardErrorFor(this.presenter, (Throwable) throwable);
        }
    }
}
