/*
 * Hands each MovieDealOrderSubmitResult emitted to it to the DealOrderView captured at
 * construction, through showOrderSubmitResult, acting as an RxJava Action1. The view is used
 * directly, with no presenter in between. create builds a new consumer for each call unless a
 * supported redirect in changeQuickRedirect answers instead, and call likewise hands off to
 * PatchProxy.accessDispatch before doing its own work.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitResultConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once, so every result this consumer handles goes to the same view.
     */
    private final DealOrderView handler;

    public SubmitResultConsumer(final DealOrderView handlerVal) {
        handler = handlerVal;
    }

    public static rx.functions.Action1 create(final DealOrderView handlerVal) {
        return PatchProxy.isSupport(new Object[]{handlerVal}, null, changeQuickRedirect, true, "cba935a7660576767c79052748ba7446", 4611686018427387904L, new Class[]{DealOrderView.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{handlerVal}, null, changeQuickRedirect, true, "cba935a7660576767c79052748ba7446", new Class[]{DealOrderView.class}, rx.functions.Action1.class) : new SubmitResultConsumer(handlerVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "bf2bee7d880cb17991d9ecc4e24a4db6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "bf2bee7d880cb17991d9ecc4e24a4db6", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any value that is not a MovieDealOrderSubmitResult throws ClassCastException at the
        // cast, before the view is called.
        handler.showOrderSubmitResult((MovieDealOrderSubmitResult) val);
    }
}
