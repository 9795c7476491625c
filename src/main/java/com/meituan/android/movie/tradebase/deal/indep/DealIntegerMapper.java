/*
 * Rx mapping function that turns an Integer into whatever
 * DealOrderActivityPresenter.buildQuantityParams returns for the bound presenter. Because it
 * implements the raw Func1, input arrives as Object and is cast to Integer.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealIntegerMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter passed as the first argument of buildQuantityParams.
     */
    private final DealOrderActivityPresenter presenter;

    public DealIntegerMapper(DealOrderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 createMapper(DealOrderActivityPresenter presenter) {
        // Returns a new mapper bound to presenter unless PatchProxy dispatches the call.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "ef1c32ef8ac7b86e7352711efee72114", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "ef1c32ef8ac7b86e7352711efee72114", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Func1.class) : new DealIntegerMapper(presenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A non-Integer item throws ClassCastException here; a null item is passed through as a
        // null Integer.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "21e5bbeddda9dedc9ec65fa1e8a15810", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "21e5bbeddda9dedc9ec65fa1e8a15810", new Class[]{Object.class}, Object.class) : DealOrderActivityPresenter.buildQuantityParams(this.presenter, (Integer) obj);
    }
}
