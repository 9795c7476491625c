/*
 * Action1 that delivers gift-info list data to a GiftCardContract rather than to a presenter. Each
 * received object is cast to GiftInfoListData and passed to the handler's showGiftInfoList. Both
 * create and call are guarded by PatchProxy checks on changeQuickRedirect, which can substitute a
 * registered replacement for their bodies.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.pay.model.GiftInfoListData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftInfoListAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receiver of every list this action is given, set once in the constructor.
     */
    private final GiftCardContract handler;

    public GiftInfoListAction(final GiftCardContract handler) {
        this.handler = handler;
    }

    public static rx.functions.Action1 create(final GiftCardContract handler) {
        // Returns the dispatched Action1 when PatchProxy has one registered, otherwise a new
        // action for this handler.
        return PatchProxy.isSupport(new Object[]{handler}, null, changeQuickRedirect, true, "49e24ad683c2057a91fd1556a9bfe720", 4611686018427387904L, new Class[]{GiftCardContract.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{handler}, null, changeQuickRedirect, true, "49e24ad683c2057a91fd1556a9bfe720", new Class[]{GiftCardContract.class}, rx.functions.Action1.class) : new GiftInfoListAction(handler);
    }

    @Override
    public void call(final Object giftInfoListData) {
        if (PatchProxy.isSupport(new Object[]{giftInfoListData}, this, changeQuickRedirect, false, "5dc5e04719986349b7ab7db65a5cf534", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{giftInfoListData}, this, changeQuickRedirect, false, "5dc5e04719986349b7ab7db65a5cf534", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An input of the wrong type fails the cast, and the handler is never called.
            this.handler.showGiftInfoList((GiftInfoListData) giftInfoListData);
        }
    }
}
