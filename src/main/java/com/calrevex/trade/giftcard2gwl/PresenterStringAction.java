/*
 * Rx action that takes each String emitted by a stream and hands it, with the captured presenter,
 * to GiftCardPage.setCardCodeFor.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterStringAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardPage presenter;

    public PresenterStringAction(GiftCardPage presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(GiftCardPage presenter) {
        // Each call builds a new action for this presenter, unless a patch supplies the listener.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "14f35ad8f8f21c838528591f7c298672", 4611686018427387904L, new Class[]{GiftCardPage.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "14f35ad8f8f21c838528591f7c298672", new Class[]{GiftCardPage.class}, Action1.class) : new PresenterStringAction(presenter);
    }

    @Override
    public void call(Object obj) {
        // A patch, if installed, handles the string, and the return keeps the original forwarding
        // from also running.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "2acde5a18eed234871459d294c5f228a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "2acde5a18eed234871459d294c5f228a", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Non-String items throw ClassCastException here. A null item is forwarded as null.
        GiftCardPage.setCardCodeFor(this.presenter, (String) obj);
    }
}
