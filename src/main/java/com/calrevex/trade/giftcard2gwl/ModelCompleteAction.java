/*
 * Rx action bound to one GiftCardView that calls GiftCardView.handleToggle for each event it
 * receives. The events are typed as Void, so they only signal that something happened, because
 * null is the only value a Void can hold.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ModelCompleteAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardView model;

    public ModelCompleteAction(GiftCardView model) {
        this.model = model;
    }

    public static Action1 create(GiftCardView model) {
        // Each call builds a new action tied to this view, unless a patch answers first.
        return PatchProxy.isSupport(new Object[]{model}, null, changeQuickRedirect, true, "6f7e8e331f42f00f651864c3001fd37e", 4611686018427387904L, new Class[]{GiftCardView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{model}, null, changeQuickRedirect, true, "6f7e8e331f42f00f651864c3001fd37e", new Class[]{GiftCardView.class}, Action1.class) : new ModelCompleteAction(model);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f9758d5b237e7aae80f8346dcc46fd68", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f9758d5b237e7aae80f8346dcc46fd68", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any non-null item makes the Void cast throw ClassCastException. Only null items get
        // through to handleToggle.
        GiftCardView.handleToggle(this.model, (Void) obj);
    }
}
