/*
 * Adapts DealCinemasView.getCinemaData into an RxJava Func1 so that observeOrderRefresh can turn
 * each view-more click into the cinema list the view holds. Each instance is bound to one view by
 * of. The list is read when call runs, not when the function is built, so it reflects the most
 * recent bindCinemas.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaListFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealCinemasView view;

    public CinemaListFunc(DealCinemasView view) {
        this.view = view;
    }

    public static rx.functions.Func1 of(DealCinemasView view) {
        // Unless PatchProxy reports a patch, this builds a new instance on every call, because
        // each instance keeps its own view.
        return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "7326fc681852642022ef164ccfd23ca9", 4611686018427387904L, new Class[]{DealCinemasView.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "7326fc681852642022ef164ccfd23ca9", new Class[]{DealCinemasView.class}, rx.functions.Func1.class) : new CinemaListFunc(view);
    }

    /**
     * The incoming item is cast to Void and ignored, so it must be Void or null or the cast throws
     * ClassCastException.
     */
    @Override
    public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "7129c0a8199b722a1f5f7fd24891908d", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "7129c0a8199b722a1f5f7fd24891908d", new Class[]{Object.class}, Object.class) : DealCinemasView.getCinemaData(this.view, (Void) obj);
    }
}
