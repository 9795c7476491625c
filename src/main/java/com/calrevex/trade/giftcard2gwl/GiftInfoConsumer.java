/*
 * Adapts a GiftCardContract to an RxJava Action1. call casts each emitted object to GiftInfo and
 * passes it to the contract's showGiftInfo. The static create factory wraps the given contract in
 * a new consumer unless a PatchProxy redirect supplies the Action1.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class GiftInfoConsumer implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every GiftInfo this consumer receives is shown on this contract.
     */
    private final GiftCardContract view;

    public GiftInfoConsumer(GiftCardContract giftCardContract) {
        this.view = giftCardContract;
    }

    public static Action1 create(GiftCardContract giftCardContract) {
        return PatchProxy.isSupport(new Object[]{giftCardContract}, null, changeQuickRedirect, true, "a5688b336a35c5c6408570f563ea0b24", 4611686018427387904L, new Class[]{GiftCardContract.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{giftCardContract}, null, changeQuickRedirect, true, "a5688b336a35c5c6408570f563ea0b24", new Class[]{GiftCardContract.class}, Action1.class) : new GiftInfoConsumer(giftCardContract);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "a6bdd60917238e92ee9fa58034553c47", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "a6bdd60917238e92ee9fa58034553c47", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Action1 is raw, so any other type compiles but fails this cast; null passes the cast
            // and reaches showGiftInfo as null.
            this.view.showGiftInfo((GiftInfo) obj);
        }
    }
}
