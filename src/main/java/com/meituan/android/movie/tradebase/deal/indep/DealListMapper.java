/*
 * Rx mapping function that converts an emitted List into the result of
 * DealOrderActivityPresenter.buildCouponParams for its bound presenter; it keeps no state besides
 * that presenter.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class DealListMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter given to buildCouponParams as its first argument.
     */
    private final DealOrderActivityPresenter presenter;

    public DealListMapper(DealOrderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 createListMapper(DealOrderActivityPresenter presenter) {
        // Returns a new mapper on each call unless PatchProxy routes the call through
        // accessDispatch.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "33cd131132ea6ffd16ddf6e249ce493d", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "33cd131132ea6ffd16ddf6e249ce493d", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Func1.class) : new DealListMapper(presenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The raw Func1 input is cast to List, so any other type throws ClassCastException; the
        // result is whatever buildCouponParams yields.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "4b9810e3c207f3e0ee482868c801ae93", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "4b9810e3c207f3e0ee482868c801ae93", new Class[]{Object.class}, Object.class) : DealOrderActivityPresenter.buildCouponParams(this.presenter, (List) obj);
    }
}
