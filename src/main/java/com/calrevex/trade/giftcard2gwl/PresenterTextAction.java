/*
 * Rx action that passes each String it receives, with the captured presenter, to
 * GiftCardPage.showToastFor.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterTextAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound once in the constructor, so one instance always targets the same presenter.
     */
    private final GiftCardPage presenter;

    public PresenterTextAction(GiftCardPage presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(GiftCardPage presenter) {
        // Each call builds a new action, unless a patch dispatch returns one instead.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "8693b55f2bbd75513d26aa7d70817499", 4611686018427387904L, new Class[]{GiftCardPage.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "8693b55f2bbd75513d26aa7d70817499", new Class[]{GiftCardPage.class}, Action1.class) : new PresenterTextAction(presenter);
    }

    @Override
    public void call(Object obj) {
        // The patch check runs first on every call, and a match ends the call after dispatch.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "820332e00efc21bae0f94f860e503f1e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "820332e00efc21bae0f94f860e503f1e", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Only String or null items pass this cast. Anything else throws ClassCastException.
        GiftCardPage.showToastFor(this.presenter, (String) obj);
    }
}
