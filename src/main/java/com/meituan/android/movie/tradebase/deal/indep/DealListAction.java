/*
 * Rx action that passes each emitted List to DealOrderActivityPresenter.onCouponsChanging for the
 * presenter it holds. The raw Action1 takes Object, so items are cast to a raw List before
 * forwarding.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class DealListAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter receiving every list; set once at construction.
     */
    private final DealOrderActivityPresenter presenter;

    public DealListAction(DealOrderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 createListAction(DealOrderActivityPresenter presenter) {
        // Factory returning a new action on each call, or the PatchProxy dispatch result when
        // patchRedirect handles it.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "8310384ac77e26b321e78882211e6702", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "8310384ac77e26b321e78882211e6702", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new DealListAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "c7d3c30b0fd752d6d976ebf49c9e31cd", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "c7d3c30b0fd752d6d976ebf49c9e31cd", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Items that are not Lists fail the cast with ClassCastException; element types are
            // not checked here.
            DealOrderActivityPresenter.onCouponsChanging(this.presenter, (List) obj);
        }
    }
}
