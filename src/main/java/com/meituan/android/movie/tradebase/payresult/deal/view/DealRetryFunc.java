/*
 * Exposes DealPayStatusView.statusForRefresh as an RxJava Func1 tied to one view, so each Void
 * trigger in a stream is mapped to that method's result for the view. create returns either a
 * patched result or a new instance, and call likewise checks PatchProxy first.
 */
package com.meituan.android.movie.tradebase.payresult.deal.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealRetryFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealPayStatusView view;

    public DealRetryFunc(DealPayStatusView view) {
        this.view = view;
    }

    public static Func1 create(DealPayStatusView view) {
        return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "710fa5b6c17f26743ccb8752ee2edacc", 4611686018427387904L, new Class[]{DealPayStatusView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "710fa5b6c17f26743ccb8752ee2edacc", new Class[]{DealPayStatusView.class}, Func1.class) : new DealRetryFunc(view);
    }

    @Override
    public Object call(Object obj) {
        // Because of the Void cast, only null items are accepted; anything else throws
        // ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "af20dad93fb135be4d82a9a9f86e74b8", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "af20dad93fb135be4d82a9a9f86e74b8", new Class[]{Object.class}, Object.class) : DealPayStatusView.statusForRefresh(this.view, (Void) obj);
    }
}
