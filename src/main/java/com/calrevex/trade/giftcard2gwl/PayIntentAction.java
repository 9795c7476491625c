/*
 * Rx action that takes each PayInfo item from a stream and hands it, with the presenter captured
 * by create, to GiftCardPage.showLoadingFor.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PayIntentAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter is fixed at construction and is the target of every forwarded item.
     */
    private final GiftCardPage presenter;

    public PayIntentAction(GiftCardPage presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(GiftCardPage presenter) {
        // Each call builds a new action for this presenter, unless a patch supplies one.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "11f75e417a46d61b01897a29ebf4b93e", 4611686018427387904L, new Class[]{GiftCardPage.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "11f75e417a46d61b01897a29ebf4b93e", new Class[]{GiftCardPage.class}, Action1.class) : new PayIntentAction(presenter);
    }

    @Override
    public void call(Object obj) {
        // A patch, when present, takes the item and the forwarding below does not run.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ef33f4f2cfdaf49aad828545688442f3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ef33f4f2cfdaf49aad828545688442f3", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Items that are not PayInfo throw ClassCastException at this cast. A null item is passed
        // through.
        GiftCardPage.showLoadingFor(this.presenter, (PayInfo) obj);
    }
}
