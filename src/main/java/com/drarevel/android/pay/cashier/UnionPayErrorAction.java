/*
 * Bridges an RxJava error callback to CardBinCheckActivity.handleUnionPayError: create builds an
 * action bound to one activity, and call forwards each emitted value together with that activity.
 * Both create and call first offer themselves to a patch through PatchProxy and run their own body
 * only when no patch claims the call.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Routes an error emitted by a stream to CardBinCheckActivity.handleError for the bound activity,
 * keeping that activity reachable while subscribed.
 */
public final class UnionPayErrorAction implements rx.functions.Action1 {
    /**
     * Static patch hook shared by the factory and every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CardBinCheckActivity activity;

    public UnionPayErrorAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    /**
     * Static factory; its PatchProxy calls pass null where the other methods pass this, since no
     * instance exists yet.
     */
    public static rx.functions.Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "002f5993d1994e96a8a1e940fa62aaa0", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "002f5993d1994e96a8a1e940fa62aaa0", new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) : new UnionPayErrorAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d1ceb6c279b913bae782838ff608a7c5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d1ceb6c279b913bae782838ff608a7c5", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only Throwable values are accepted; the cast fails for anything else.
            CardBinCheckActivity.handleUnionPayError(this.activity, (Throwable) obj);
        }
    }
}
