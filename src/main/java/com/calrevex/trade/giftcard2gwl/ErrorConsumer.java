/*
 * Adapts GiftCardPresenter error handling to an RxJava Action1. call casts the emitted object to
 * Throwable and forwards it, with the stored presenter, to the static
 * GiftCardPresenter.onCheckGiftCardErrorFor. The static create factory builds one instance per
 * presenter unless a PatchProxy redirect supplies the Action1.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorConsumer implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every error this consumer sees goes to this presenter.
     */
    private final GiftCardPresenter presenter;

    public ErrorConsumer(GiftCardPresenter giftCardPresenter) {
        this.presenter = giftCardPresenter;
    }

    public static Action1 create(GiftCardPresenter giftCardPresenter) {
        return PatchProxy.isSupport(new Object[]{giftCardPresenter}, null, changeQuickRedirect, true, "d3bead8cbabbda695cf52ae2459e0da5", 4611686018427387904L, new Class[]{GiftCardPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{giftCardPresenter}, null, changeQuickRedirect, true, "d3bead8cbabbda695cf52ae2459e0da5", new Class[]{GiftCardPresenter.class}, Action1.class) : new ErrorConsumer(giftCardPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d43e2dfbf7720b7bf5a0ab236a661337", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d43e2dfbf7720b7bf5a0ab236a661337", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Action1 is raw, so a non-Throwable argument compiles but throws ClassCastException
            // here.
            GiftCardPresenter.onCheckGiftCardErrorFor(this.presenter, (Throwable) obj);
        }
    }
}
