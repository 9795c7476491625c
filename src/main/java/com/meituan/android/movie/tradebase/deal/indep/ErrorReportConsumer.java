/*
 * Forwards each Throwable it receives, together with the presenter captured at construction, to
 * DealPresenter.showPreOrderError, acting as an RxJava Action1. ErrorConsumer and
 * LoadErrorConsumer in this package route errors to logReleaseError and showSubmitError instead,
 * so choosing a class chooses the presenter reaction. Both create and call defer to a supported
 * PatchProxy redirect before running their own code.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorReportConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealPresenter presenter;

    public ErrorReportConsumer(final DealPresenter presenterVal) {
        presenter = presenterVal;
    }

    public static rx.functions.Action1 create(final DealPresenter presenterVal) {
        return PatchProxy.isSupport(new Object[]{presenterVal}, null, changeQuickRedirect, true, "7e1b86bf33cb6e3eb7e7f44ac15c75fb", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenterVal}, null, changeQuickRedirect, true, "7e1b86bf33cb6e3eb7e7f44ac15c75fb", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new ErrorReportConsumer(presenterVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "ff2dfbbc4307cfe2ef567a107b339b86", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "ff2dfbbc4307cfe2ef567a107b339b86", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Input that is not a Throwable fails the cast with ClassCastException before it reaches
        // the presenter.
        DealPresenter.showPreOrderError(presenter, (Throwable) val);
    }
}
