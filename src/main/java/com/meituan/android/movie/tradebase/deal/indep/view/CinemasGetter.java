/*
 * Wraps DealCinemasView.getCinemas as an RxJava Func1 so that viewMoreClicks can turn each
 * throttled click on the view-more row into the view's cinema list. The list is read from the view
 * each time call runs, not captured by of, so a later bindCinemas changes what the next click
 * yields.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemasGetter implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealCinemasView view;

    public CinemasGetter(DealCinemasView view) {
        this.view = view;
    }

    /**
     * Builds a fresh instance per call, since it holds the view.
     */
    public static rx.functions.Func1 of(DealCinemasView view) {
        return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "0bda2c6aecb19ef8eba7bb5fcb926b93", 4611686018427387904L, new Class[]{DealCinemasView.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "0bda2c6aecb19ef8eba7bb5fcb926b93", new Class[]{DealCinemasView.class}, rx.functions.Func1.class) : new CinemasGetter(view);
    }

    /**
     * The click value is cast to Void and discarded, so it must be Void or null.
     */
    @Override
    public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "45c9e1ea907793f7063c838de9a443d3", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "45c9e1ea907793f7063c838de9a443d3", new Class[]{Object.class}, Object.class) : DealCinemasView.getCinemas(this.view, (Void) obj);
    }
}
