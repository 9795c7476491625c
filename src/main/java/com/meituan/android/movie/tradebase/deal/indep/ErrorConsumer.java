/*
 * An Action1 that casts each value it receives to Throwable and passes it, with the presenter
 * fixed at construction, to DealPresenter.logReleaseError. create returns a new instance for each
 * call. Like call, it first yields to a matching redirect held in changeQuickRedirect.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealPresenter presenter;

    public ErrorConsumer(final DealPresenter presenterVal) {
        presenter = presenterVal;
    }

    public static rx.functions.Action1 create(final DealPresenter presenterVal) {
        return PatchProxy.isSupport(new Object[]{presenterVal}, null, changeQuickRedirect, true, "6b5a5f4e021e92d45115e1102372cb59", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenterVal}, null, changeQuickRedirect, true, "6b5a5f4e021e92d45115e1102372cb59", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new ErrorConsumer(presenterVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "8c546b854b0ac2a6529095b2dacd7d3a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "8c546b854b0ac2a6529095b2dacd7d3a", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A value that is not a Throwable fails the cast; a null passes the cast and reaches
        // logReleaseError unchanged.
        DealPresenter.logReleaseError(presenter, (Throwable) val);
    }
}
