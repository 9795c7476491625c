/*
 * Rx action that receives a List from a stream and passes it, with the captured presenter, to
 * GiftCardPage.renderCardsFor.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

public final class PresenterListAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardPage presenter;

    public PresenterListAction(GiftCardPage presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(GiftCardPage presenter) {
        // Each call builds a new action for this presenter, unless a patch supplies one.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "b596b79b76538c1cc1284ae01a5f1f63", 4611686018427387904L, new Class[]{GiftCardPage.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "b596b79b76538c1cc1284ae01a5f1f63", new Class[]{GiftCardPage.class}, Action1.class) : new PresenterListAction(presenter);
    }

    @Override
    public void call(Object obj) {
        // When a patch is installed it receives the list instead, and the early return skips the
        // forwarding.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "38f83100c4c3752a939258fc8aba9cce", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "38f83100c4c3752a939258fc8aba9cce", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast is to the raw List type, so element types are not checked here. Any mismatch
        // would only show up where renderCardsFor reads the elements.
        GiftCardPage.renderCardsFor(this.presenter, (List) obj);
    }
}
