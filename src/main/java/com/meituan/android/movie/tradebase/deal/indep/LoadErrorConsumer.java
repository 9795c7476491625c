/*
 * Serves as an RxJava Action1 that casts each received value to Throwable and passes it, with the
 * presenter fixed at construction, to DealPresenter.showSubmitError. create makes a new instance
 * for each call. Both create and call hand off to PatchProxy.accessDispatch when the redirect in
 * changeQuickRedirect supports them.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadErrorConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealPresenter presenter;

    public LoadErrorConsumer(final DealPresenter presenterVal) {
        presenter = presenterVal;
    }

    public static rx.functions.Action1 create(final DealPresenter presenterVal) {
        return PatchProxy.isSupport(new Object[]{presenterVal}, null, changeQuickRedirect, true, "d9b297ff7f4d127d66b19f0ce77d225a", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenterVal}, null, changeQuickRedirect, true, "d9b297ff7f4d127d66b19f0ce77d225a", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new LoadErrorConsumer(presenterVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "9f21066fe45261704a6afd6166c6f195", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "9f21066fe45261704a6afd6166c6f195", new Class[]{Object.class}, Void.TYPE);
            // Returning here ensures the patched dispatch replaces the original body rather than
            // running alongside it.
            return;
        }
        // A null value passes the cast and reaches showSubmitError as null; any other
        // non-Throwable value throws ClassCastException.
        DealPresenter.showSubmitError(presenter, (Throwable) val);
    }
}
