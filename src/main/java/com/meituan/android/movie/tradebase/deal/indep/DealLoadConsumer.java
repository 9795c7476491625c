/*
 * Receives DealOrderParams values from an RxJava stream and forwards each one, with the presenter
 * fixed at construction, to DealPresenter.emitNonNullDeal. It takes the same input type as
 * DealDataConsumer but drives a different presenter method. Both create and call check PatchProxy
 * first; when a patch handles them they return its result or stop there.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealLoadConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealPresenter presenter;

    public DealLoadConsumer(final DealPresenter presenterVal) {
        presenter = presenterVal;
    }

    public static rx.functions.Action1 create(final DealPresenter presenterVal) {
        return PatchProxy.isSupport(new Object[]{presenterVal}, null, changeQuickRedirect, true, "54ccf642ca0c5ec8e2c71e056a84f96a", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenterVal}, null, changeQuickRedirect, true, "54ccf642ca0c5ec8e2c71e056a84f96a", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new DealLoadConsumer(presenterVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "62288f0ca6d8bdc01cd59496bbb2f0ba", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "62288f0ca6d8bdc01cd59496bbb2f0ba", new Class[]{Object.class}, Void.TYPE);
            // Returning here keeps the original body from running once the patch has handled the
            // call.
            return;
        }
        // Input that is not a DealOrderParams fails the cast with ClassCastException, so the
        // presenter is never called.
        DealPresenter.emitNonNullDeal(presenter, (DealOrderParams) val);
    }
}
