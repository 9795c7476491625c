/*
 * Wraps DealPayStatusView.currentStatus as an RxJava Func1 bound to one view, turning each Void
 * signal in a stream into whatever currentStatus returns for that view. As in the sibling
 * adapters, create and call each defer to a registered PatchProxy patch before running their own
 * code.
 */
package com.meituan.android.movie.tradebase.payresult.deal.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealReloadFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealPayStatusView view;

    public DealReloadFunc(DealPayStatusView dealPayStatusView) {
        this.view = dealPayStatusView;
    }

    public static Func1 create(DealPayStatusView dealPayStatusView) {
        return PatchProxy.isSupport(new Object[]{dealPayStatusView}, null, changeQuickRedirect, true, "f21df9780945ee5ae2f32a96853152c3", 4611686018427387904L, new Class[]{DealPayStatusView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{dealPayStatusView}, null, changeQuickRedirect, true, "f21df9780945ee5ae2f32a96853152c3", new Class[]{DealPayStatusView.class}, Func1.class) : new DealReloadFunc(dealPayStatusView);
    }

    @Override
    public final Object call(Object obj) {
        // The item is cast to Void, so only null passes. A non-null item of any type throws
        // ClassCastException instead of reaching currentStatus.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "88b47aa49b746ef0d9d520e2a948ea72", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "88b47aa49b746ef0d9d520e2a948ea72", new Class[]{Object.class}, Object.class) : DealPayStatusView.currentStatus(this.view, (Void) obj);
    }
}
