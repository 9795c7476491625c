/*
 * Binds a DealCinemasView into a Func1 that observeOrderRefresh hands to flatMap. Each
 * CinemaItemView the view emits then opens a stream from DealCinemasView.debouncedClicks, whose
 * throttled, main-thread clicks CinemaListFunc later maps to the cinema list.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DebouncedClickFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealCinemasView view;

    public DebouncedClickFunc(DealCinemasView view) {
        this.view = view;
    }

    /**
     * Builds a new instance per call, since each one keeps a reference to its view.
     */
    public static rx.functions.Func1 of(DealCinemasView view) {
        return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "4b7e502d2adfae4cfba94442a5e2278f", 4611686018427387904L, new Class[]{DealCinemasView.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "4b7e502d2adfae4cfba94442a5e2278f", new Class[]{DealCinemasView.class}, rx.functions.Func1.class) : new DebouncedClickFunc(view);
    }

    /**
     * The item must be a CinemaItemView or the cast throws; the result is an Observable that
     * flatMap subscribes to and merges.
     */
    @Override
    public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "195f1ae1fa61de98d80cb17c6559b2c7", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "195f1ae1fa61de98d80cb17c6559b2c7", new Class[]{Object.class}, Object.class) : DealCinemasView.debouncedClicks(this.view, (CinemaItemView) obj);
    }
}
