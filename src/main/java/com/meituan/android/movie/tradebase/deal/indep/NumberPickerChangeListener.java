/*
 * Rx action that passes each MovieNumberPicker.ValueChange to
 * DealOrderActivityPresenter.onQuantityChanging for the presenter it holds. createPickerListener
 * builds it, and PatchProxy.accessDispatch replaces any method that patchRedirect takes over.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.common.view.MovieNumberPicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NumberPickerChangeListener implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter receiving every value change; set in the constructor.
     */
    private final DealOrderActivityPresenter presenter;

    public NumberPickerChangeListener(DealOrderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 createPickerListener(DealOrderActivityPresenter presenter) {
        // Returns a new action on each call, tied to the given presenter.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "f6de0744be783e980e06c490f2ed38ec", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "f6de0744be783e980e06c490f2ed38ec", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new NumberPickerChangeListener(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "c2115ae47f79834992c7a0d367a4ca3b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "c2115ae47f79834992c7a0d367a4ca3b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The raw Action1 input is cast to ValueChange; other types throw ClassCastException,
            // and a null is forwarded as null.
            DealOrderActivityPresenter.onQuantityChanging(this.presenter, (MovieNumberPicker.ValueChange) obj);
        }
    }
}
