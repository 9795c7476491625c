/*
 * Action1 that routes failures on the pricing path to a GiftCardPresenter. Each received object is
 * cast to Throwable and handed, along with the bound presenter, to the static
 * onInvokePriceErrorFor. Both create and call are guarded by a PatchProxy check on
 * changeQuickRedirect, which can dispatch a replacement in place of their bodies.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound once in the constructor; identifies which presenter receives the pricing errors.
     */
    private final GiftCardPresenter presenter;

    public ErrorAction(final GiftCardPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(final GiftCardPresenter presenter) {
        // Returns the redirected Action1 if PatchProxy has one, otherwise a new ErrorAction.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "0cc4b1060bc4a0ce0603206d1a023cbc", 4611686018427387904L, new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "0cc4b1060bc4a0ce0603206d1a023cbc", new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) : new ErrorAction(presenter);
    }

    @Override
    public void call(final Object errorObj) {
        if (PatchProxy.isSupport(new Object[]{errorObj}, this, changeQuickRedirect, false, "25a6a878257cf70277db6802e409bdee", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorObj}, this, changeQuickRedirect, false, "25a6a878257cf70277db6802e409bdee", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Casting to Throwable means a value of any other type fails with ClassCastException.
            GiftCardPresenter.onInvokePriceErrorFor(this.presenter, (Throwable) errorObj);
        }
    }
}
