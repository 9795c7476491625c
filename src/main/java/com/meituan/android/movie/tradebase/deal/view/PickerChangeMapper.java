/*
 * Mapping step that DealPurchaseView.payCancel installs with map. Each picker change becomes a
 * DealPickerEvent built by createPickerEvent, which adds the id of the bound deal. It runs after
 * PickerChangeAction in that chain. create returns a new mapper bound to one view.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.common.view.MovieNumberPicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PickerChangeMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Source of the deal id for each event; fixed at construction.
     */
    private final DealPurchaseView view;

    public static rx.functions.Func1 create(DealPurchaseView dealPurchaseView) {
        return PatchProxy.isSupport(new Object[]{dealPurchaseView}, null, patchRedirect, true, "4090e9135ac2d7ce16a45bbf36ec7bac", 4611686018427387904L, new Class[]{DealPurchaseView.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealPurchaseView}, null, patchRedirect, true, "4090e9135ac2d7ce16a45bbf36ec7bac", new Class[]{DealPurchaseView.class}, rx.functions.Func1.class) : new PickerChangeMapper(dealPurchaseView);
    }

    public PickerChangeMapper(DealPurchaseView dealPurchaseView) {
        this.view = dealPurchaseView;
    }

    @Override
    public Object call(Object valueChange) {
        return PatchProxy.isSupport(new Object[]{valueChange}, this, patchRedirect, false, "14ced7c3513a0756b4ef88780d8294b7", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{valueChange}, this, patchRedirect, false, "14ced7c3513a0756b4ef88780d8294b7", new Class[]{Object.class}, Object.class) : DealPurchaseView.createPickerEvent(this.view, (MovieNumberPicker.ValueChange) valueChange);
    }
}
