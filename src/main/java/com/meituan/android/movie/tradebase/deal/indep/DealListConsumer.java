/*
 * Bridges an Rx stream of lists to DealDetailPage.openCinemaList for one page captured at
 * construction. create and call each check PatchProxy.isSupport first; when it returns true,
 * accessDispatch supplies the result and the normal construction or forwarding is skipped.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Action bound to one DealDetailPage that forwards each emitted List to openCinemaList; the raw
 * List type means element types are never checked here.
 */
public final class DealListConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final DealDetailPage target;

    public DealListConsumer(DealDetailPage dealDetailPage) {
        this.target = dealDetailPage;
    }

    public static rx.functions.Action1 create(DealDetailPage dealDetailPage) {
        // Factory used instead of calling the constructor directly, so the PatchProxy check also
        // covers construction.
        return PatchProxy.isSupport(new Object[]{dealDetailPage}, null, changeRedirect, true, "e66601b186b6ac97513eba61250e84bc", 4611686018427387904L, new Class[]{DealDetailPage.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPage}, null, changeRedirect, true, "e66601b186b6ac97513eba61250e84bc", new Class[]{DealDetailPage.class}, rx.functions.Action1.class) : new DealListConsumer(dealDetailPage);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "fd6d7fa79a642dd5c91627c91f5ca8d2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "fd6d7fa79a642dd5c91627c91f5ca8d2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Anything that is not a List fails the cast with ClassCastException; null passes
            // through to openCinemaList.
            DealDetailPage.openCinemaList(this.target, (List) obj);
        }
    }
}
