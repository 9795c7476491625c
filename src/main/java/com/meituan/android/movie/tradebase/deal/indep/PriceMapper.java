/*
 * Supplies the function that DealPresenter's switchMap applies to dealSubject. Each
 * DealOrderParams is mapped to the Observable returned by DealPresenter.requestPrice, and
 * switchMap forwards that Observable's emissions until newer params arrive.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriceMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final DealPresenter presenter;

    public PriceMapper(final DealPresenter dealPresenter) {
        this.presenter = dealPresenter;
    }

    public static rx.functions.Func1 create(final DealPresenter dealPresenter) {
        // Builds a new mapper bound to the given presenter unless PatchProxy supplies one through
        // accessDispatch.
        return (rx.functions.Func1) (PatchProxy.isSupport(new Object[]{dealPresenter}, null, patchRedirect, true, "0fbd85f5978ea8cae8bbf7673e2a95b4", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Func1.class) ? PatchProxy.accessDispatch(new Object[]{dealPresenter}, null, patchRedirect, true, "0fbd85f5978ea8cae8bbf7673e2a95b4", new Class[]{DealPresenter.class}, rx.functions.Func1.class) : new PriceMapper(dealPresenter));
    }

    @Override
    public Object call(Object obj) {
        // Returns the request Observable itself rather than a price, and switchMap subscribes to
        // it. An input that is not a DealOrderParams throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "70cab527a57a9b728bff90207c411c72", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "70cab527a57a9b728bff90207c411c72", new Class[]{Object.class}, Object.class) : DealPresenter.requestPrice(this.presenter, (DealOrderParams) obj);
    }
}
