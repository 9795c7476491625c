/*
 * Side-effect step that DealPurchaseView.payCancel installs with doOnNext. For each debounced
 * picker change it calls updateUnionPromotionState, so the view's union promotion flag and
 * listener are updated before the change is mapped to an event. create returns a new action bound
 * to one view.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.common.view.MovieNumberPicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PickerChangeAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * View whose union promotion state is updated; fixed at construction.
     */
    private final DealPurchaseView view;

    public static rx.functions.Action1 create(DealPurchaseView dealPurchaseView) {
        return PatchProxy.isSupport(new Object[]{dealPurchaseView}, null, patchRedirect, true, "bfc18610fc1950d9fd6df7e5bbe41826", 4611686018427387904L, new Class[]{DealPurchaseView.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealPurchaseView}, null, patchRedirect, true, "bfc18610fc1950d9fd6df7e5bbe41826", new Class[]{DealPurchaseView.class}, rx.functions.Action1.class) : new PickerChangeAction(dealPurchaseView);
    }

    public PickerChangeAction(DealPurchaseView dealPurchaseView) {
        this.view = dealPurchaseView;
    }

    @Override
    public void call(Object valueChange) {
        if (PatchProxy.isSupport(new Object[]{valueChange}, this, patchRedirect, false, "6365f605bc63ec53f90c93abb4efb954", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{valueChange}, this, patchRedirect, false, "6365f605bc63ec53f90c93abb4efb954", new Class[]{Object.class}, Void.TYPE);
        } else {
            DealPurchaseView.updateUnionPromotionState(this.view, (MovieNumberPicker.ValueChange) valueChange);
        }
    }
}
