/*
 * Adapts an RxJava Action1 so each value it receives is cast to DealOrderParams and passed to
 * DealPresenter.emitDealPrice along with the presenter captured at construction. The create
 * factory builds one consumer per call. Both create and call first ask PatchProxy whether the
 * redirect in changeQuickRedirect handles them, and they run their own body only when it does not.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealDataConsumer implements rx.functions.Action1 {

    /**
     * Static hook that both PatchProxy checks in this class read; while it holds no matching
     * redirect, each method falls through to its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealPresenter presenter;

    public DealDataConsumer(final DealPresenter presenterVal) {
        presenter = presenterVal;
    }

    public static rx.functions.Action1 create(final DealPresenter presenterVal) {
        return PatchProxy.isSupport(new Object[]{presenterVal}, null, changeQuickRedirect, true, "643ddc2f322af7697e4c065e6467c3ef", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenterVal}, null, changeQuickRedirect, true, "643ddc2f322af7697e4c065e6467c3ef", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new DealDataConsumer(presenterVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "129cd8e32a1b4378d74cc3e2a4080c7c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "129cd8e32a1b4378d74cc3e2a4080c7c", new Class[]{Object.class}, Void.TYPE);
            // Returning here stops the original body from also running after the patch has handled
            // the call.
            return;
        }
        // A value that is not a DealOrderParams throws ClassCastException here, before the
        // presenter is reached.
        DealPresenter.emitDealPrice(presenter, (DealOrderParams) val);
    }
}
