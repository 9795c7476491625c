/*
 * Action1 that passes a pay order emitted by an RxJava stream to a GiftCardContract. Each value is
 * cast to MoviePayOrder and given to the handler's showPayOrder. Both create and call defer to
 * PatchProxy whenever changeQuickRedirect supplies a replacement, and run their own logic only
 * otherwise.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayOrderAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed handler that displays each order; it is not replaced after construction.
     */
    private final GiftCardContract handler;

    public PayOrderAction(final GiftCardContract handler) {
        this.handler = handler;
    }

    public static rx.functions.Action1 create(final GiftCardContract handler) {
        // Creates a new action for the handler unless PatchProxy returns a replacement.
        return PatchProxy.isSupport(new Object[]{handler}, null, changeQuickRedirect, true, "0c6e0cea825668c0e53c5d16c5a4d7a5", 4611686018427387904L, new Class[]{GiftCardContract.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{handler}, null, changeQuickRedirect, true, "0c6e0cea825668c0e53c5d16c5a4d7a5", new Class[]{GiftCardContract.class}, rx.functions.Action1.class) : new PayOrderAction(handler);
    }

    @Override
    public void call(final Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "0c0369a67269a35ce525ec5d4770c6c2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "0c0369a67269a35ce525ec5d4770c6c2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MoviePayOrder throws ClassCastException before showPayOrder
            // runs.
            this.handler.showPayOrder((MoviePayOrder) data);
        }
    }
}
